/*
 * Lazily created singleton that wires AccountApiImpl. On first use it stores the application
 * context, installs the shared ApiClient as the factory and builds the OrderApi service, all
 * before the instance is handed out.
 */
package com.taldera.zhiyuan.client.api.impl;

import android.content.Context;

import com.taldera.zhiyuan.client.network.ApiClient;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccountApiProvider extends AccountApiImpl {

    private Context appContext;
    private static AccountApiProvider instance;

    private AccountApiProvider(Context context) {
        this.appContext = context;
    }

    public static AccountApiProvider getInstance(Context context) {
        if (instance == null) {
            // replaceNotifier returns the notifier it replaces. Clearing it for construction and
            // restoring it afterwards leaves any notifier already in place unchanged.
            OnViewChangedNotifier notifier = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier) null);
            instance = new AccountApiProvider(context.getApplicationContext());
            instance.initialize();
            OnViewChangedNotifier.replaceNotifier(notifier);
        }
        return instance;
    }

    private void initialize() {
        this.retrofitClient = ApiClient.getInstance(appContext);
        createService();
    }
}
