/*
 * Lazily created singleton that wires LoginApiImpl. It stores the application context, creates a
 * UserPreference from it, installs the shared ApiClient and builds the UserApi proxy, all before
 * the instance is returned.
 */
package com.taldera.zhiyuan.client.api.impl;

import android.content.Context;

import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.network.ApiClient;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginApiProvider extends LoginApiImpl {

    private Context appContext;
    private static LoginApiProvider instance;

    private LoginApiProvider(Context context) {
        this.appContext = context;
    }

    public static LoginApiProvider getInstance(Context context) {
        if (instance == null) {
            // Clears the current view notifier for construction and puts the saved one back
            // afterwards.
            OnViewChangedNotifier notifier = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier) null);
            instance = new LoginApiProvider(context.getApplicationContext());
            instance.initialize();
            OnViewChangedNotifier.replaceNotifier(notifier);
        }
        return instance;
    }

    private void initialize() {
        // localStore is set before the network service is built; neither step uses the other.
        super.localStore = new UserPreference(appContext);
        this.retrofitClient = ApiClient.getInstance(appContext);
        createService();
    }
}
