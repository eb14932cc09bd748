/*
 * Broadcast receiver that forwards each broadcast to SplashScreen.onNetworkChanged, but only when
 * it was built with a SplashScreen Context. An instance made with the no-argument constructor does
 * nothing on receive.
 */
package notificationhistory.notisaver.splace;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import notificationhistory.notisaver.activities.SplashScreen;

public class NetworkChangeReceiver extends WakefulBroadcastReceiver {
    Context context;

    public NetworkChangeReceiver (Context context) {
        this.context = context;
    }

    public NetworkChangeReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if(this.context instanceof SplashScreen){
            ((SplashScreen)this.context).onNetworkChanged();
        }
    }


}
