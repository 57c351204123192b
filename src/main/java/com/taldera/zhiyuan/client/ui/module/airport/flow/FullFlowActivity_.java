/*
 * Binds the full-flow airport screen onto BaseFlowActivity by copying string resources, the
 * airport id extra and views into inherited fields. onCreate installs viewHelper as the current
 * notifier, runs initData_ so this activity registers on it, calls the base onCreate, restores the
 * old notifier and then inflates activity_full_flow. Each setContentView overload notifies
 * viewHelper, whose callback onViewChanged looks up the views, wires the left icon to closePage
 * and calls initViews.
 */
package com.taldera.zhiyuan.client.ui.module.airport.flow;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.prefs.UserPreference;

import net.rdrei.android.viewpagerindicator.CirclePageIndicator;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FullFlowActivity_
    extends BaseFlowActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * registerOnViewChangedListener adds the listener to whichever notifier is current, which is
     * why onCreate installs viewHelper around initData_; notifyViewChanged on it later calls
     * onViewChanged.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public static FullFlowActivityBuilder newBuilder(Fragment fragment) {
        return new FullFlowActivityBuilder(fragment);
    }

    private void initData_(Bundle savedInstanceState) {
        this.userPreference = new UserPreference(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
        this.title = resources_.getString(R.string.airport_full_lead);
        this.priceTemplate = resources_.getString(R.string.format_yuan_per_time);
        // Extras are read before super.onCreate, so base-class setup already sees airportId.
        this.readIntentExtras();
    }

    private void readIntentExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // "airport" must be a Serializable Long. If the key is missing, airportId keeps its
            // current value.
            if (extras_.containsKey("airport")) {
                this.airportId = ((Long) extras_.getSerializable("airport"));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById gives null for an id missing from the layout, and the cast keeps that null,
        // so any of these fields may be null; only the left_iv listener is guarded.
        this.headerText = ((TextView) hasViews.findViewById(R.id.flow_name_tv));
        this.subtitleText = ((TextView) hasViews.findViewById(R.id.full_flow_info_tv));
        this.webView = ((WebView) hasViews.findViewById(R.id.full_service_wv));
        this.viewPager = ((ViewPager) hasViews.findViewById(R.id.full_flow_vp));
        this.receptionText = ((TextView) hasViews.findViewById(R.id.name_tv));
        this.priceText = ((TextView) hasViews.findViewById(R.id.price_tv));
        this.nextButton = ((Button) hasViews.findViewById(R.id.vip_booking_btn));
        this.tipText = ((TextView) hasViews.findViewById(R.id.service_not_open_tv));
        this.photoContainer = ((FrameLayout) hasViews.findViewById(R.id.images_fl));
        this.openTimeText = ((TextView) hasViews.findViewById(R.id.open_time_tv));
        this.addressText = ((TextView) hasViews.findViewById(R.id.address_tv));
        this.pageIndicator = ((CirclePageIndicator) hasViews.findViewById(R.id.full_flow_indicator));
        this.phoneText = ((TextView) hasViews.findViewById(R.id.phone_tv));
        {
            View view = hasViews.findViewById(R.id.left_iv);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        FullFlowActivity_.this.closePage();
                    }

                }
                );
            }
        }
        // initViews runs last, after every field above is assigned and after the base onCreate has
        // returned.
        this.initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is put back right after the base onCreate, so listeners registered
        // later by other objects do not land on this activity's helper.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        this.initData_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Inflating here goes through the overridden setContentView and so fires onViewChanged;
        // setting another layout later would bind the views and run initViews again.
        this.setContentView(R.layout.activity_full_flow);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent replaces the extras, so airportId is read again.
        this.readIntentExtras();
    }

}
