/*
 * Lazily created singleton that wires PagedQueryApiImpl. It keeps the application context,
 * installs the shared ApiClient as the Retrofit factory and builds the CheaperTicketApi proxy
 * before returning the instance.
 */
package com.taldera.zhiyuan.client.api.impl;

import android.content.Context;

import com.taldera.zhiyuan.client.network.ApiClient;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PagedQueryApiProvider extends PagedQueryApiImpl {

    private Context appContext;
    private static PagedQueryApiProvider instance;

    private PagedQueryApiProvider(Context context) {
        this.appContext = context;
    }

    public static PagedQueryApiProvider getInstance(Context context) {
        if (instance == null) {
            // The current view notifier is swapped out for construction and swapped back in once
            // initialization finishes.
            OnViewChangedNotifier notifier = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier) null);
            instance = new PagedQueryApiProvider(context.getApplicationContext());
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
