// Stand-in for the JPush Android SDK's JPushInterface (the SDK is not served by any registry).
// Only the members the app calls; the constants carry JPush's real string values. No push
// service is contacted: init and setDebugMode only record their state, setAlias records the alias.
package cn.jpush.android.api;

import android.content.Context;

/**
 * Keeps the debug flag, the init flag and the last alias in static fields for the whole process,
 * and only the alias is ever read back, through getAlias.
 */
public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static boolean debugMode;
    private static boolean initialized;
    private static String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    /**
     * The third argument is JPush's TagAliasCallback; the app always passes null. An empty alias
     * clears it.
     */
    public static void setAlias(Context context, String alias, Object callback) {
        JPushInterface.alias = alias;
    }

    /** The alias last set (stand-in only, for checking the login/logout flow). */
    public static String getAlias() {
        return alias;
    }
}
