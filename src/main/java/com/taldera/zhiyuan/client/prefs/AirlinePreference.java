/*
 * Wraps the private "AirlinePreference" file: getAirlineList reads the "airlineList" string, empty
 * if unset, and getAirlineListEditor returns an editor writing that same key in that same file.
 */
package com.taldera.zhiyuan.client.prefs;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class AirlinePreference extends SharedPreferencesHelper {

    public AirlinePreference(Context context) {
        super(context.getSharedPreferences("AirlinePreference", Context.MODE_PRIVATE));
    }

    public AirlineListEditor getAirlineListEditor() {
        return new AirlineListEditor(getSharedPreferences());
    }

    public StringPrefField getAirlineList() {
        return stringField("airlineList", "");
    }
}
