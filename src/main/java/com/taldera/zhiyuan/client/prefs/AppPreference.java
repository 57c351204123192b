/*
 * Wraps the private "AppPreference" file and exposes the stored intro version as an int field; the
 * default -1 marks that nothing has been stored yet.
 */
package com.taldera.zhiyuan.client.prefs;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;

public final class AppPreference extends SharedPreferencesHelper {

    public AppPreference(Context context) {
        super(context.getSharedPreferences("AppPreference", Context.MODE_PRIVATE));
    }

    public IntPrefField  getIntroVersion() {
        return intField("introVersion", -1);
    }
}
