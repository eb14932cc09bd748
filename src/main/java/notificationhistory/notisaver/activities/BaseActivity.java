package notificationhistory.notisaver.activities;

import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import notificationhistory.notisaver.app.SnackBarConfig;

/**
 * Base of the app's screens: shows snackbars for the screens and their holders.
 */
public class BaseActivity extends AppCompatActivity {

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
