/*
 * Reads and writes boolean settings in a single private preferences file, through one shared
 * instance created on first use.
 */
package notificationhistory.notisaver.database;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's boolean settings (first launch, lock-screen notification, vibration) in one preferences file.
 */
public class SharedPref {

    private static SharedPref sInstance;
    private final SharedPreferences mPreferences;

    private SharedPref(Context context) {
        mPreferences = context.getSharedPreferences("noti_saver_pref", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPref getInstance(Context context) {
        if (sInstance == null) {
            // The application context is stored, so the singleton never holds on to the activity
            // that first asked for it.
            sInstance = new SharedPref(context.getApplicationContext());
        }
        return sInstance;
    }

    public boolean getSpBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void setSpBoolean(String key, boolean value) {
        // apply() saves in the background, but getSpBoolean sees the new value immediately.
        mPreferences.edit().putBoolean(key, value).apply();
    }
}
