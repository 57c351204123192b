/*
 * Keeps one process-wide Context in a static field; getContext returns null until setContext has
 * stored one.
 */
package com.taldera.zhiyuan.client.util;

import android.content.Context;

public class AppContext {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        AppContext.context = context;
    }
}
