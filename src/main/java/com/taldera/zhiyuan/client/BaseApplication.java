/*
 * Application base that sets up logging, leak detection, image loading and the shared AppContext
 * in onCreate, and offers a delayed push registration through startup. Subclasses must assign
 * userPrefs before startup's task runs, since that task reads it to decide whether to set or clear
 * the push alias. The push work runs 1.5 seconds later on an IO thread, so it does not hold up
 * onCreate.
 */
package com.taldera.zhiyuan.client;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.util.AppContext;
import com.taldera.zhiyuan.client.util.Logger;
import com.taldera.zhiyuan.client.util.LoginManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BaseApplication extends MultiDexApplication {

    private RefWatcher refWatcher;

    /**
     * Works only when the application object is a BaseApplication, otherwise the cast throws
     * ClassCastException; returns null before initLibraries has run.
     */
    public static RefWatcher getRefWatcher(Context context) {
        BaseApplication application = (BaseApplication) context.getApplicationContext();
        return application.refWatcher;
    }

    /**
     * Package-private and never set here; a subclass in this package assigns it.
     */
    UserPreference userPrefs;

    private void initLibraries(){

        Logger.initLogger();

        // LeakCanary install
        refWatcher = LeakCanary.install(this);

        // Fresco init
        Fresco.initialize(this);

        Logger.logVerbose("density = " + getResources().getDisplayMetrics().density);
        Logger.logVerbose("density dpi = " + getResources().getDisplayMetrics().densityDpi);
        Logger.logVerbose("widthPixels = " + getResources().getDisplayMetrics().widthPixels);
        Logger.logVerbose("heightPixels = " + getResources().getDisplayMetrics().heightPixels);

        AppContext.setContext(this);
    }

    private void schedulePush(){
        // Emits one dummy value after 1500 ms; the computation scheduler hosts the delay and
        // delivery moves to the IO scheduler for the push calls.
        rx.Observable.just("").delay(1500L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.computation()).observeOn(Schedulers.io())
                .subscribe(new Action1() {
                    public void initPush(String str) {
                        JPushInterface.setDebugMode(false);
                        JPushInterface.init(getApplicationContext());

                        // A logged-in user gets their uid as the push alias; otherwise any alias
                        // set earlier on this device is cleared.
                        if (LoginManager.isLogon(userPrefs)) {
                            LoginManager.setAlias(getApplicationContext(), LoginManager.getLoginUid(userPrefs));
                        } else {
                            LoginManager.clearAlias(getApplicationContext());
                        }
                    }

                    @Override
                    public void call(Object o) {
                        // The raw Action1 hands over an Object, so it is cast back to the String
                        // emitted above.
                        initPush((String) o);
                    }
                });
    }

    protected void startup(){

        schedulePush();
    }

    @Override
    public void onCreate() {

        super.onCreate();

        initLibraries();
    }
}
