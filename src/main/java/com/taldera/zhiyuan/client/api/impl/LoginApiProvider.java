package com.taldera.zhiyuan.client.api.impl;

import android.content.Context;

import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.network.ApiClient;

import e.a.a.c.c_2;

public final class LoginApiProvider extends LoginApiImpl {

    private Context appContext;
    private static LoginApiProvider instance;

    private LoginApiProvider(Context context) {
        this.appContext = context;
    }

    public static LoginApiProvider getInstance(Context context) {
        if (instance == null) {
            c_2 notifier = c_2.a((c_2) null);
            instance = new LoginApiProvider(context.getApplicationContext());
            instance.initialize();
            c_2.a(notifier);
        }
        return instance;
    }

    private void initialize() {
        super.localStore = new UserPreference(appContext);
        this.retrofitClient = ApiClient.getInstance(appContext);
        createService();
    }
}
