package com.taldera.zhiyuan.client.api.impl;

import android.content.Context;

import com.taldera.zhiyuan.client.network.ApiClient;

import e.a.a.c.c_2;

public final class PagedQueryApiProvider extends PagedQueryApiImpl {

    private Context appContext;
    private static PagedQueryApiProvider instance;

    private PagedQueryApiProvider(Context context) {
        this.appContext = context;
    }

    public static PagedQueryApiProvider getInstance(Context context) {
        if (instance == null) {
            c_2 notifier = c_2.a((c_2) null);
            instance = new PagedQueryApiProvider(context.getApplicationContext());
            instance.initialize();
            c_2.a(notifier);
        }
        return instance;
    }

    private void initialize() {
        this.retrofitClient = ApiClient.getInstance(appContext);
        createService();
    }
}
