/*
 * Batch editor for the "airlineList" string in the preferences it is given; the package-private
 * constructor means instances come from AirlinePreference.getAirlineListEditor.
 */
package com.taldera.zhiyuan.client.prefs;

import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;

public final class AirlineListEditor extends EditorHelper<AirlineListEditor> {

    AirlineListEditor(SharedPreferences sharedPreferences) {
        super(sharedPreferences);
    }

    public StringPrefEditorField<AirlineListEditor> airlineListKey() {
        return stringField("airlineList");
    }
}
