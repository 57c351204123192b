/*
 * Keeps one FileDownloader per process, created lazily on the first getInstance call and returned
 * on every later call.
 */
package com.taldera.zhiyuan.client.network.download;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 共享单例模式
 * @see com.taldera.zhiyuan.client.network.download.FileDownloader
 */
public final class SharedFileDownloader extends FileDownloader {
    private static SharedFileDownloader instance;
	
	private Context context;

	private SharedFileDownloader(Context context) {
        super();
		this.context = context;
	}

	public static SharedFileDownloader getInstance(Context context) {
		if (instance == null) {
			// Clear the current notifier while the instance is built, then restore it
			OnViewChangedNotifier notifier = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier) null);
			
			// The application context is kept instead of the caller's context, so the singleton
			// does not hold an Activity alive.
			instance = new SharedFileDownloader(context.getApplicationContext());
			instance.init();
			
			OnViewChangedNotifier.replaceNotifier(notifier);
		}
		return instance;
	}

	private void init() {
	}
}
