/*
 * Shows the logo, then fetches the app list either right away or once a connectivity broadcast
 * reports the network is up. When the list arrives, the token service is started if no token flag
 * is stored yet. The app then moves on to ChooserActivity and the splash closes.
 */
package notificationhistory.notisaver.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import notificationhistory.notisaver.R;
import notificationhistory.notisaver.splace.AppListJSONParser;
import notificationhistory.notisaver.splace.Common;
import notificationhistory.notisaver.splace.NetworkChangeReceiver;
import notificationhistory.notisaver.splace.TokenIntentService;
import notificationhistory.notisaver.utils.UtilMethods;

/**
 * Launcher: fetches the app config (waiting for the network when offline), registers the install
 * once, then goes on to the lock screen.
 */
public class SplashScreen extends AppCompatActivity implements AppListJSONParser.AppListListener {

    private NetworkChangeReceiver mNetworkChangeReceiver;
    /**
     * Set before the fetch starts so later connectivity broadcasts don't start a second fetch.
     */
    private boolean mIsFetching = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView logo = new ImageView(this);
        logo.setImageResource(R.mipmap.ic_logo);
        setContentView(logo);

        if (new UtilMethods(this).isConnected()) {
            fetchAppList();
        } else {
            // The receiver exists only when the screen started offline, which is why onDestroy
            // checks for null before unregistering.
            mNetworkChangeReceiver = new NetworkChangeReceiver(this);
            registerReceiver(mNetworkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public void onNetworkChanged() {
        // Ignores broadcasts that arrive while a fetch is already running or while the device is
        // still offline.
        if (!mIsFetching && new UtilMethods(this).isConnected()) {
            fetchAppList();
        }
    }

    private void fetchAppList() {
        mIsFetching = true;
        new AppListJSONParser().SelectAllApps(this);
    }

    @Override
    public void OnAppListReceived() {
        // A missing "isToken" preference reads as false, so the token service is started until
        // that flag is set.
        if (!Common.getPrefBoolean(this, "isToken")) {
            startService(new Intent(this, TokenIntentService.class));
        }
        startActivity(new Intent(this, ChooserActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        if (mNetworkChangeReceiver != null) {
            unregisterReceiver(mNetworkChangeReceiver);
        }
        super.onDestroy();
    }
}
