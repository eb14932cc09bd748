package notificationhistory.notisaver.activities;

import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.View;

import notificationhistory.notisaver.R;
import notificationhistory.notisaver.app.SnackBarConfig;

/**
 * Base of the app's screens: shows snackbars for the screens and their holders, and the selection
 * menu of the screens that have one.
 */
public class BaseActivity extends AppCompatActivity {

    protected Menu mMenu;

    /**
     * The copy, share and delete menu of the home and WhatsApp screens, each item hidden until a
     * selection shows it.
     */
    protected boolean createSelectionMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu, menu);
        mMenu = menu;
        hideShowMenuItem(false, false, false);
        return true;
    }

    public void hideShowMenuItem(boolean copy, boolean share, boolean delete) {
        if (mMenu == null) {
            return;
        }
        mMenu.findItem(R.id.menuItemCopy).setVisible(copy);
        mMenu.findItem(R.id.menuItemShare).setVisible(share);
        mMenu.findItem(R.id.menuItemDelete).setVisible(delete);
    }

    public void showSnackBar(String msg, int duration, View view) {
        showSnackBar(msg, SnackBarConfig.NO_ACTION, duration, "", "", view);
    }

    public void showSnackBar(String msg, String action, int duration, String actionText, String tag, View view) {
        Snackbar snackbar = Snackbar.make(view, msg, duration);
        if (!SnackBarConfig.NO_ACTION.equals(action)) {
            snackbar.setAction(actionText, v -> snackbar.dismiss());
        }
        snackbar.show();
    }
}
