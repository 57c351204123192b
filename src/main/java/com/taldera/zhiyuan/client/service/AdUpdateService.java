/*
 * Keeps a local copy of the homepage advertisement when an intent with the action
 * "InitService.UpdateAd" arrives. It fetches the current banner and compares its image URL with
 * the banner stored in the AdPreference. When they differ, it downloads the image into files/AD,
 * saves the banner JSON with that local path and deletes every other file in that folder. A
 * disabled banner, or one without an image, clears the stored JSON; a null banner changes nothing.
 * The cache and downloader fields must be set before intents are handled, as InitService_ does in
 * onCreate.
 */
package com.taldera.zhiyuan.client.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.taldera.zhiyuan.client.prefs.AdPreference;
import com.taldera.zhiyuan.client.util.JsonResultParser;
import com.taldera.zhiyuan.client.util.Logger;
import com.taldera.zhiyuan.client.banner.Banner;
import com.taldera.zhiyuan.client.api.ApiServices;
import com.taldera.zhiyuan.client.network.download.FileDownloader;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

public class AdUpdateService extends IntentService {

    private static final String TAG = AdUpdateService.class.getSimpleName();

    AdPreference cache;
    FileDownloader downloader;

    public AdUpdateService() {
        super(TAG);
    }

    private void updateAd() {
        Banner banner = ApiServices.getHomepageAdApi(this).getHomepageAd();
        if (banner != null) {
            if (banner.getStatus() != Banner.STATUS_DISABLE &&
                    !TextUtils.isEmpty(banner.getImage())) {
                Banner oldBanner = JsonResultParser.parseResult(cache);
                if (oldBanner == null || !oldBanner.getImage().equals(banner.getImage())) {
                    String cacheDirPath = getFilesDir().getAbsolutePath() + File.separator + "AD/";
                    // A millisecond timestamp gives each download a new file name, so the cleanup
                    // loop below can keep the new image by name and delete the rest.
                    String imageName = String.valueOf(System.currentTimeMillis());
                    String cachePath = cacheDirPath + imageName;
                    boolean ret = false;
                    try {
                        ret = downloader.download(banner.getImage(), cachePath);
                    } catch (IOException | IllegalArgumentException e) {
                        Logger.logDebug("updateAd Exception: " + e.getMessage());
                    }

                    // Only a successful download replaces the stored JSON and prunes the folder;
                    // on failure the old banner and its image stay as they were.
                    if (ret) {
                        banner.setImagePath(cachePath);
                        cache.getAdJson().put(new Gson().toJson(banner));
                        File cacheDir = new File(cacheDirPath);
                        for (File file : cacheDir.listFiles()) {
                            if (!file.getName().equals(imageName)) {
                                file.delete();
                            }
                        }
                    }
                }
            } else {
                cache.getAdJson().remove();
            }
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent.getAction().equals("InitService.UpdateAd")) {
            updateAd();
        }
    }
}
