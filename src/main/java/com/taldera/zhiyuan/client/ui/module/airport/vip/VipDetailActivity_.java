/*
 * Sets up the detail screen around VipRoomDetailActivity. onCreate makes lifecycleHelper the
 * current notifier so initialize can register this activity with it, then restores the previous
 * notifier and sets activity_vip_details as content. Every setContentView overload fires the
 * helper, which runs onViewChanged to bind the detail views, wire the back action and call
 * initData. The room id arrives as a long extra and is read again whenever setIntent replaces the
 * intent.
 */
package com.taldera.zhiyuan.client.ui.module.airport.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.prefs.UserPreference;

import net.rdrei.android.viewpagerindicator.CirclePageIndicator;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Fills the user, title and vipRoomId fields before the base onCreate. Binds the detail views
 * and then calls initData.
 */
public final class VipDetailActivity_ extends VipRoomDetailActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

    public static VipDetailIntentBuilder newIntentBuilder(Context context) {
        return new VipDetailIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
        // initialize must run inside the swap: registering outside it would attach the listener to
        // the previous notifier, and onViewChanged would never fire for this activity.
        this.initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // setContentView comes after the notifier is restored and triggers the view binding, so
        // the views and initData are ready only once onCreate returns; base onCreate code runs
        // before them and cannot use the bound views.
        this.setContentView(R.layout.activity_vip_details);
    }

    private void initialize(Bundle savedInstanceState) {
        this.user = new UserPreference(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.title = this.getResources().getString(R.string.vip_lounge);
        this.readIntentExtras();
    }

    private void readIntentExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        // A missing extra leaves vipRoomId unchanged, so a new intent without the key keeps the
        // old id.
        if(extras_ != null && extras_.containsKey("mVipDetailID")) {
            this.vipRoomId = extras_.getLong("mVipDetailID");
        }

    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.phoneView = ((TextView)hasViews.findViewById(R.id.VipChargePhone));
        this.container = ((FrameLayout)hasViews.findViewById(R.id.vip_fragment_container));
        this.viewPager = ((ViewPager)hasViews.findViewById(R.id.pager));
        this.addressView = ((TextView)hasViews.findViewById(R.id.VipChargeAddress));
        this.priceView = ((TextView)hasViews.findViewById(R.id.price));
        this.briefView = ((TextView)hasViews.findViewById(R.id.description));
        this.soldOutView = ((TextView)hasViews.findViewById(R.id.vip_sold_out));
        this.pageIndicator = ((CirclePageIndicator)hasViews.findViewById(R.id.pager_indicator));
        this.openTimeView = ((TextView)hasViews.findViewById(R.id.VipChargeTime));
        this.descView = ((WebView)hasViews.findViewById(R.id.web_view));
        this.orderButton = ((Button)hasViews.findViewById(R.id.order));
        this.promotionView = ((TextView)hasViews.findViewById(R.id.promotion));
        this.nameView = ((TextView)hasViews.findViewById(R.id.VipChargeName));
        this.infoLayout = ((LinearLayout)hasViews.findViewById(R.id.info));
        View view_ = hasViews.findViewById(R.id.action_left);
        if(view_ != null) {
            view_.setOnClickListener(new CloseClickListener(this));
        }

        // initData runs after every view field is assigned; a layout without one of these ids
        // leaves that field null, which initData then sees.
        this.initData();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each call rebinds the views and calls initData again, so a second setContentView repeats
        // the whole setup.
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        this.readIntentExtras();
    }

    private static class CloseClickListener implements View.OnClickListener {

        final VipDetailActivity_ activity;

        CloseClickListener(VipDetailActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            this.activity.closeActivity();
        }
    }
}
