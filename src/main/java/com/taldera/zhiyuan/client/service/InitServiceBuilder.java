package com.taldera.zhiyuan.client.service;

import android.content.Context;

import e.a.a.a.e_2;

/**
 * Builder that targets InitService_. Obtain it through InitService_.builder(context).
 */
public class InitServiceBuilder extends e_2<InitServiceBuilder> {

    public InitServiceBuilder(Context context) {
        super(context, InitService_.class);
    }
}
