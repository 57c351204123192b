/*
 * Sets up the pet airline detail screen. init_ reads the call-phone format string and the
 * PetAirportEntity extra before super.onCreate, then the activity_pet_detail layout is set. Each
 * content change binds the call button, title, icon and WebView, hooks the back view and calls
 * setUp. onCreate installs its own notifier around init_ and super.onCreate and restores the
 * previous one afterwards. setIntent re-reads the extras, so a replaced intent can update
 * petEntity.
 */
package com.taldera.zhiyuan.client.ui.module.airport.pet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.city.parcel.PetAirportEntity;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PetDetailActivity_ extends PetDetailActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    /**
     * Takes any Context and returns the intent builder for this screen.
     */
    public static PetDetailIntentBuilder createBuilder(Context context) {
        return new PetDetailIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_pet_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        phoneFormat = getResources().getString(R.string.activity_pet_detail_call_phone);
        // Extras are read before super.onCreate and before the layout, so setUp already sees
        // petEntity.
        readIntentExtras();
    }

    @Override
    public void setContentView(int resId) {
        super.setContentView(resId);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Only petEntity is refreshed here; the views are not set up again until the next content
        // change.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    /**
     * Null extras or a missing key leave petEntity as it was, which is null on first launch.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("mPetAirportEntity")) {
                this.petEntity = ((PetAirportEntity) extras_.getParcelable("mPetAirportEntity"));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        phoneButton = ((Button) hasViews.findViewById(R.id.call_phone));
        titleView = ((TextView) hasViews.findViewById(R.id.airport_text));
        iconView = ((ImageView) hasViews.findViewById(R.id.airport_icon));
        webView = ((WebView) hasViews.findViewById(R.id.web_view));
        View view = hasViews.findViewById(R.id.back);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    closePage();
                }
            });
        }
        // Runs after all four views are assigned, and again on every later content change.
        setUp();
    }

}
