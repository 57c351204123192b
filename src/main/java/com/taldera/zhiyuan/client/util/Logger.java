/*
 * Wraps the orhanobut Logger: initLogger configures it, and each one-argument method forwards to
 * its two-argument form with a null title.
 */
package com.taldera.zhiyuan.client.util;

import com.orhanobut.logger.LogLevel;

public class Logger {

     public static final void initLogger() {
        // Enables every level and prints three stack-trace lines per message, offset by one frame.
        com.orhanobut.logger.Logger.init().setLogLevel(LogLevel.FULL).setMethodCount(3).setMethodOffset(1);
    }

    public static final void logVerbose(String msg) {
        logVerbose(null, msg);
    }

    public static final void logVerbose(String title, String msg) {
    }

    public static final void logInfo(String msg) {
        logInfo(null, msg);
    }

    public static final void logInfo(String title, String msg) {
    }

    public static final void logWarn(String msg) {
        logWarn(null, msg);
    }

    public static final void logWarn(String title, String msg) {
    }

    public static final void logDebug(String msg) {
        logDebug(null, msg);
    }

    public static final void logDebug(String title, String msg) {
        // The title goes to the library as a one-off tag, and the message goes with an empty
        // argument array.
        com.orhanobut.logger.Logger.t(title).d(msg, new Object[0]);
    }

}
