/*
 * Chained editor for the "UserPreference" file, created only through UserPreference.getEditor
 * because the constructor is package-private. Each method returns a field for one key, and each
 * key name must stay equal to the matching reader key in UserPreference or written values would
 * not be read back.
 */
package com.taldera.zhiyuan.client.prefs;

import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;

public final class UserPreferenceEditor extends EditorHelper<UserPreferenceEditor> {

    UserPreferenceEditor(SharedPreferences sharedPreferences) {
        super(sharedPreferences);
    }

    public BooleanPrefEditorField<UserPreferenceEditor> hasLoginKey() {
        return booleanField("hasLogin");
    }

    public StringPrefEditorField<UserPreferenceEditor> loginTokenKey() {
        return stringField("loginToken");
    }

    public StringPrefEditorField<UserPreferenceEditor> userInfoKey() {
        return stringField("userInfo");
    }
}
