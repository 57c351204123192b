/*
 * Builds service intents aimed at InitService_, the AdUpdateService subclass that creates its
 * cache and downloader in onCreate.
 */
package com.taldera.zhiyuan.client.service;

import android.content.Context;

import org.androidannotations.api.builder.ServiceIntentBuilder;

public class InitServiceBuilder extends ServiceIntentBuilder<InitServiceBuilder> {

    public InitServiceBuilder(Context context) {
        super(context, InitService_.class);
    }
}
