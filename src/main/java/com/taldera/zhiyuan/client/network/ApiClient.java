package com.taldera.zhiyuan.client.network;

import android.content.Context;

import com.taldera.zhiyuan.client.prefs.UserPreference;

import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Application-wide singleton of {@link ApiClientFactory}.
 */
public final class ApiClient extends ApiClientFactory {
	private static ApiClient instance;
	private Context appContext;

	private ApiClient(Context context) {
		this.appContext = context;
	}

	/**
	 * The first call builds the instance on the application context so no Activity is held. Later
	 * calls ignore the context argument.
	 */
	public static ApiClient getInstance(Context context) {
		if (instance == null) {
			// Clear the current notifier while the instance is built, then restore it
			OnViewChangedNotifier notifier = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier) null);

			instance = new ApiClient(context.getApplicationContext());
			instance.init();

			OnViewChangedNotifier.replaceNotifier(notifier);
		}
		return instance;
	}
    
    /**
     * Fills the inherited userPreference and context that createRetrofit's interceptor reads.
     */
    private void init() {
		userPreference = new UserPreference(appContext);
		context = appContext;
	}
}
