/*
 * Wraps the private "AdPreference" file, exposing the stored ad JSON as a string field that reads
 * back empty when never written.
 */
package com.taldera.zhiyuan.client.prefs;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class AdPreference extends SharedPreferencesHelper {

    public AdPreference(Context context) {
        super(context.getSharedPreferences("AdPreference", Context.MODE_PRIVATE));
    }

    public StringPrefField getAdJson() {
        return stringField("adJson", "");
    }
}
