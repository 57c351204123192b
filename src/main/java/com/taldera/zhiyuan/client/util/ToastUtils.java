/*
 * Shows short or custom-length toasts, and both shortcut methods end in showToastWithDuration.
 * Toast.makeText needs a Looper, so callers normally run on the main thread.
 */
package com.taldera.zhiyuan.client.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void showToastResId(Context context, int resId) {
        showToastWithDuration(context, context.getResources().getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, CharSequence text) {
        showToastWithDuration(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToastWithDuration(Context context, CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
