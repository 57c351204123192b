/*
 * Reads this app's own version from the package manager and opens the dialer. Both version getters
 * go through getPackageInfo, which looks up the package by the context's own name. When that
 * lookup fails, they return a fallback value instead of passing null on.
 */
package com.taldera.zhiyuan.client;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Version of the installed package, and the dialer.
 */
public class AppInfoUtil {

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flag 0 asks for the basic PackageInfo fields only, and those already include
            // versionCode and versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Null is the failure signal: getVersionCode turns it into 0 and getVersionName into
            // an empty string.
            return null;
        }
    }

    /**
     * versionCode of this package, or 0 if the package info cannot be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * versionName of this package, or "" if the package info cannot be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * Opens the dialer with the number filled in; the user places the call. Ignored when no app
     * handles ACTION_DIAL.
     */
    public static void dial(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The tel: scheme is what routes the intent to a dialer. The phone string is appended
        // exactly as given, so 010-123 becomes tel:010-123.
        intent.setData(Uri.parse("tel:" + phone));
        // resolveActivity returns null when no activity can take the intent. Checking it first
        // avoids the ActivityNotFoundException that startActivity would throw.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
