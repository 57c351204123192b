/*
 * Supplies SplashActivity's preferences, skip label format and views, then starts the splash.
 * onCreate registers this class as a view-change listener, then setContentView fires
 * onViewChanged. onViewChanged looks up the views and calls startSplash.
 */
package com.taldera.zhiyuan.client.ui.module;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.prefs.AdPreference;
import com.taldera.zhiyuan.client.prefs.AirlinePreference;
import com.taldera.zhiyuan.client.prefs.AppPreference;
import com.taldera.zhiyuan.client.prefs.UserPreference;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WelcomeActivity_ extends SplashActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public WelcomeActivity_()
    {
    }

    /**
     * Must run while injector is the current notifier, because registerOnViewChangedListener adds
     * this listener to whichever notifier is current at that moment.
     */
    private void initialize(Bundle bundle)
    {
        adManager = new AdPreference(this);
        configStore = new AppPreference(this);
        airlineStore = new AirlinePreference(this);
        sessionStore = new UserPreference(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        jumpTimeFmt = getResources().getString(R.string.skip_format);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        animLayer = hasViews.findViewById(R.id.welcome_lt);
        img = (ImageView)hasViews.findViewById(R.id.ad_iv);
        imgCover = hasViews.findViewById(R.id.launch_lt);
        jumpBtn = (Button)hasViews.findViewById(R.id.skip_btn);
        // Called last because startSplash animates animLayer and subscribes to jumpBtn, so both
        // must already be found.
        startSplash();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Swaps in this class's notifier around initialization, and restores the previous one
        // afterwards so other notifiers are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        initialize(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier has been restored; the override below then notifies injector,
        // which leads to onViewChanged and so to startSplash.
        setContentView(R.layout.activity_welcome);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // onBackPressed only exists from API 5. On older platforms a first, non-repeated back key
        // press is routed to it by hand.
        if (SdkVersionHelper.getSdkInt() < 5)
        {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
            {
                onBackPressed();
            }
            return super.onKeyDown(keyCode, event);
        } else
        {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Every overload notifies injector, so each call looks the views up again and runs startSplash
     * again.
     */
    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }
}
