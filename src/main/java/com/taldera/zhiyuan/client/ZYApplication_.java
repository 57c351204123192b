/*
 * Concrete application: onCreate records the instance, builds userPrefs and schedules push, then
 * runs the base library setup through super.onCreate.
 */
package com.taldera.zhiyuan.client;

import com.taldera.zhiyuan.client.prefs.UserPreference;

public final class ZYApplication_ extends BaseApplication {

    private static BaseApplication instance;

    private void init(){

        userPrefs = new UserPreference(this);

        startup();
    }

    @Override
    public void onCreate() {

        instance = this;

        init();

        super.onCreate();
    }
}
