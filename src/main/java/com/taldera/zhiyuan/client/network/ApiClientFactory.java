/*
 * Builds one Retrofit client on first use and caches it in a static field shared by every
 * instance, so later calls return the same client unchanged. The userPreference and context fields
 * must be set before the first call, because the cache location, the base URL and the token header
 * all come from them. Changing those fields later does not affect a client that is already built.
 * Each request passes through an interceptor that adds headers before it is sent.
 */
package com.taldera.zhiyuan.client.network;

import android.content.Context;
import android.os.Build;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.util.Logger;
import com.taldera.zhiyuan.client.util.LoginManager;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

/**
 * Builds and caches the shared Retrofit instance.
 */
public class ApiClientFactory {

	private static Retrofit retrofit;

	UserPreference userPreference;
	Context context;

	public Retrofit createRetrofit() {
		if ( retrofit != null )
			return retrofit;
		// Kept in the app's private cache folder: responses carry account data.
		File cacheFile = new File(context.getCacheDir(), "CacheResponse.tmp");
		// 20 × 1024 × 1024 = 20,971,520 bytes, a 20 MiB disk cache limit.
		int cacheSize = 20 * 1024 * 1024;
		Cache cache = new Cache(cacheFile, cacheSize);

		OkHttpClient okHttpClient = new OkHttpClient();
		okHttpClient.setConnectTimeout(5000, TimeUnit.MILLISECONDS);
		okHttpClient.setCache(cache);

		okHttpClient.interceptors().add(new Interceptor() {
			@Override
			public Response intercept(Chain chain) throws IOException {
				Request original = chain.request();

				// Request customization: add request headers
				Request.Builder requestBuilder = original.newBuilder();
				requestBuilder.addHeader("User-Agent", Build.MODEL);
				// The token is looked up on every request rather than once when the client is
				// built.
				requestBuilder.addHeader("token", LoginManager.getLoginToken(userPreference));
				// Asks caches to treat responses as fresh for 60 seconds.
				requestBuilder.addHeader("Cache-Control", "public, max-age=" + 60);
				Request request = requestBuilder.build();

				return chain.proceed(request);
			}
		});

		// The base URL (the server_address setting) ends in "/", so relative endpoint paths resolve under api/1/.
		String serverAddress = context.getString(R.string.server_address);
		Logger.logVerbose("serverAddress:" + serverAddress);
		retrofit = new Retrofit
				.Builder()
				.baseUrl(serverAddress)
				.client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.addConverterFactory(GsonConverterFactory.create())
				.build();

		return retrofit;
	}
}
