/*
 * Keeps the splash config in static fields shared across the process. It also wraps one private
 * SharedPreferences file, "splash_pref", with string and boolean getters and setters.
 */
package notificationhistory.notisaver.splace;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the splash screen reads from the app config (links, approval) and the preferences it is kept in.
 */
public class Common {

    /**
     * These statics are mutable and outlive any one screen, so AppTestBase puts them back to these
     * defaults before each test.
     */
    public static String privacyPolicy = "";
    public static String accountLink = "";
    public static boolean isApproved = false;

    private static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences("splash_pref", Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads as an empty string here, and as false in getPrefBoolean, so a caller
     * cannot tell an unset key from a stored default.
     */
    public static String getPrefString(Context context, String key) {
        return getPref(context).getString(key, "");
    }

    public static void setPrefString(Context context, String key, String value) {
        // apply() writes to disk asynchronously, but the next get already sees the new value in
        // memory.
        getPref(context).edit().putString(key, value).apply();
    }

    public static boolean getPrefBoolean(Context context, String key) {
        return getPref(context).getBoolean(key, false);
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        getPref(context).edit().putBoolean(key, value).apply();
    }
}
