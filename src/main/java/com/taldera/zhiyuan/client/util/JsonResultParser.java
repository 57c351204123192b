/*
 * Reads the advertisement JSON stored in an AdPreference and maps it with Gson to a Banner,
 * returning null when nothing is stored.
 */
package com.taldera.zhiyuan.client.util;

import com.taldera.zhiyuan.client.prefs.AdPreference;
import com.taldera.zhiyuan.client.banner.Banner;
import com.google.gson.Gson;

public class JsonResultParser {

    public static Banner parseResult(AdPreference pref) {
        String json = pref.getAdJson().get();
        if (json == null) return null;
        return new Gson().fromJson(json, Banner.class);
    }
}
