/*
 * Mutable pair of a Bundle and an action string; both stay null until their setters run, because
 * no constructor sets them.
 */
package notificationhistory.notisaver.events;

import android.os.Bundle;

public class NotiReadEvents {

    private Bundle mBundle;
    private String action;

    public void setAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }


    public Bundle getBundle() {
        return mBundle;
    }

    public void setBundle(Bundle bundle) {
        mBundle = bundle;
    }
}
