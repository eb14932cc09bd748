package notificationhistory.notisaver;

import notificationhistory.notisaver.server.ConfigServer;

/**
 * Points the app's SecureEnvironment settings at a running config server and at the plain key
 * names its data file uses.
 */
final class ConfigServerSettings {

    private static final String[] KEYS = {"privacy", "account", "approve", "fb_banner", "fb_inter",
            "fb_native", "admob_inter", "admob_native", "admob_banner", "admob_video"};

    static void pointAppAt(ConfigServer server) {
        System.setProperty("securekeys.api_splash", server.splashUrl());
        System.setProperty("securekeys.api_gcm", server.gcmUrl());
        System.setProperty("securekeys.app_id", "101");
        for (String key : KEYS) {
            System.setProperty("securekeys." + key, key);
        }
    }
}
