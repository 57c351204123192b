/*
 * Wraps the private "UserPreference" file holding the login flag, login token and user info
 * string, which read back as false and empty when unset. Reads go through the field getters, while
 * writes go through getEditor, whose key names match these fields.
 */
package com.taldera.zhiyuan.client.prefs;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class UserPreference extends SharedPreferencesHelper {

    public UserPreference(Context context) {
        super(context.getSharedPreferences("UserPreference", Context.MODE_PRIVATE));
    }

    public UserPreferenceEditor getEditor() {
        return new UserPreferenceEditor(getSharedPreferences());
    }

    public BooleanPrefField getHasLogin() {
        return booleanField("hasLogin", false);
    }

    public StringPrefField getLoginToken() {
        return stringField("loginToken", "");
    }

    public StringPrefField getUserInfo() {
        return stringField("userInfo", "");
    }
}
