/*
 * Shared keys, group names, folder paths and file extensions used across the app. Most are string
 * literals; the two status-folder paths are computed when the class is first initialized, from the
 * external storage directory, so they hold that directory as it was at that moment. Only these two
 * path fields are not compile-time constants, so reading them triggers class initialization, while
 * the literal constants are inlined where they are used.
 */
package notificationhistory.notisaver.app;

import android.os.Environment;

import java.io.File;

public class Constants {

    /**
     * Absolute path ending in a slash, so a file name can be appended directly; it mixes
     * File.separator with literal slashes.
     */
    public static final String WA_STATUSES_PATH  = Environment.getExternalStorageDirectory().getAbsolutePath() +"/Noti" + File.separator+ "WhatsappStatus/";

    /**
     * Built with toString rather than getAbsolutePath and has no trailing slash, so callers must
     * add a separator before appending a file name.
     */
    public static final String WHATSAPP_STATUSES_LOCATION =
            Environment.getExternalStorageDirectory().toString()
                    + "/WhatsApp/Media/.Statuses";
    public static final String WA_PKG_NAME ="com.whatsapp";
    public static final String KEY_PKG_NAME="package_name";
    public static final String GROUP_NAME_NEW = "New";
    public static final String GROUP_NAME_ALL = "All";
    public static final String TAG_GROUP_SAVE_NOTI = "tag_group_save_noti";

    public static final String EMAIL = "email";
    public static final String TAG_GROUP_NEW_NOTI ="tag_group_new_noti";

    /**
     * Relative path with a trailing separator and no leading one; it must be joined to a base
     * directory before use.
     */
    public static final String SAVED_FILES_DIR = "SampleStudio"+File.separator+"SavedFiles"+File.separator;

    public static final String KEY_IS_VIBRATE_ALLOWED ="key_is_vibrate_allowed";

    public static final int SHOW  = 1212;
    public static final String KEY_ITEM_APP_CLICK_COUNTER = "key_item_app_click_counter";
    public static final String KEY_SHOW_NOTI_ON_LOCK_SCREEN = "key_show_noti_on_lock_screen";

    public static final String FLAG_DELETE_ALL_NOTI = "flag_delete_all_noti";
    public static final String FLAG_ALLOW_NOTI_ACCESS = "fkag_allow_noti_access";
    public static final String FLAG_RATE_US = "flag_rate_us";
    public static final String FLAG_ADD_GROUP = "flag_add_group";
    public static final String FLAG_DELETE_GROUP = "flag_delete_group";
    public static final String FLAG_IS_ADD_OR_EDIT_GROUP = "flag_is_add_or_edit_group";
    public static final String EXIT_DIALOG= "flag_exit_dialog";
    public static final String BUNDLE = "bundle";
    public static final String DATA = "data";
    public static final String GROUP_NAME = "group_name";
    public static final String NEW_NOTI = "new_noti";
    public static final String BACK_UP_PLAN = "back_up_plan";
    /**
     * Extensions are stored without a dot, so callers add the "." themselves when forming a file
     * name, e.g. name + "." + IMAGE_EXTENTION.
     */
    public static final java.lang.String IMAGE_EXTENTION = "jpg";
    public static final java.lang.String VIDEO_EXTENTION = "mp4";
    public static final java.lang.String IS_FIRST_LAUNCH = "is_first_launch";

}
