/*
 * String constants used across the app as action identifiers, plus one extra key; the class has no
 * behavior and no state beyond these values. Each value is its own literal, so editing
 * PACKAGE_NAME does not change the action strings that start with the same text.
 */
package notificationhistory.notisaver.app;

public class Actions {

    public static final String PACKAGE_NAME = "com.example.jdoe.noti";
    /**
     * This value contains a space, unlike the other action strings, so matching code should
     * reference the constant rather than retype the text.
     */
    public static final String ACTION_NEW_NOTI = "com.example.jdoe.notiaction new noti";

    /**
     * Plain key with no package prefix, unlike the action values around it.
     */
    public static final String EXTRA_WHO_IS = "who_is";

    /**
     * The four notify-change values differ only in their last word, so code telling them apart
     * must compare whole strings, not prefixes.
     */
    public static final String ACTION_NOTIFY_CHANGE_NEW_NOTI = "com.example.jdoe.notiaction_notify_data_set_changed_new_noti";
    public static final String ACTION_NOTIFY_CHANGE_SAVE_NOTI = "com.example.jdoe.notiaction_notify_data_set_changed_save_noti";
    public static final String ACTION_NOTIFY_CHANGE_GROUP_NOTI = "com.example.jdoe.notiaction_notify_data_set_changed_group_noti";
    public static final String ACTION_NOTIFY_CHANGE_WHATSAPP = "com.example.jdoe.notiaction_notify_data_set_changed_whatsapp";

    public static final String LONG_PRESSED_WHATSAPP = "com.example.jdoe.notilong_pressed_whatsapp";
    public static final String DELETE_WHATSAPP = "com.example.jdoe.notiaction_delete_whatsapp";
    public static final String SHARE_WHATSAPP = "com.example.jdoe.notiactions_share_wahtsapp";

    public static final String LONG_PRESSED_NOTI_CATEGORY = "com.example.jdoe.notiaction_long_pressed_noti_category";

    public static final String  LONG_PRESSED_READ_NOTI = "com.example.jdoe.notiaction_long_pressed_read_noti";
    public static final String DELETE_NOTI_READ = "com.example.jdoe.notiaction_delete_noti_read";
    public static final String COPY_NOTI_READ = "com.example.jdoe.notiaction_copy_noti_read";
    public static final String SHARE_READ_BY_SECTIONS = "com.example.jdoe.notiaction_share_read_by_sections";
    public static final String DELETE_READ_BY_SECTIONS = "com.example.jdoe.notiaction_delete_read_by_sections";
    public static final String DELETE_MAIN_ACTIVITY = "com.example.jdoe.notiaction_delete_main_activity";
}
