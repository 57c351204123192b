package com.taldera.zhiyuan.client.util;

import com.b.a.a_2;
import com.b.a.b_2;

public class Logger {

     public static final void initLogger() {
        b_2.a().a(a_2.FULL).a(3).b(1);
    }

    public static final void logVerbose(String msg) {
        // Sends a null title, so the two-argument form must accept null.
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
        b_2.a(title).a(msg, new Object[0]);
    }

}
