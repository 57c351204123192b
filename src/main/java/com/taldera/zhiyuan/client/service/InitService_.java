package com.taldera.zhiyuan.client.service;

import android.content.Context;

import com.taldera.zhiyuan.client.prefs.AdPreference;
import com.taldera.zhiyuan.client.network.download.SharedFileDownloader;

/**
 * Concrete service started through InitServiceBuilder. It assigns the cache and downloader that
 * AdUpdateService.updateAd reads.
 */
public final class InitService_ extends AdUpdateService {

    public static InitServiceBuilder builder(Context context) {
        return new InitServiceBuilder(context);
    }
    /**
     * The Android system calls this when the service is first created.
     * Do not call this method directly.
     */
    @Override
    public void onCreate() {
        // These fields must be set before any intent is handled, or updateAd would hit null
        // fields.
        init();
        super.onCreate();
    }

    private void init() {
        cache = new AdPreference(this);
        downloader = SharedFileDownloader.getInstance(this);
    }
}
