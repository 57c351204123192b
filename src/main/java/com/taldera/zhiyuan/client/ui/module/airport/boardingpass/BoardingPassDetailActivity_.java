/*
 * Extends BoardingPassDetailActivity and fills its fields, intent extras and views before control
 * passes to the parent's onInit. onCreate swaps in this activity's own notifier first. initialize
 * then registers this activity as the listener, loads preferences and the date format, and reads
 * the extras. After super.onCreate the layout is set, and setContentView fires onViewChanged. That
 * callback looks up the views, binds the close clicks and calls onInit last, so onInit always sees
 * bound views. setIntent rereads the extras, so a new intent changes orderId and detailType.
 */
package com.taldera.zhiyuan.client.ui.module.airport.boardingpass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.ui.widget.rowinfo.RowInfoView;

public final class BoardingPassDetailActivity_ extends BoardingPassDetailActivity
implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Belongs to this instance. Each setContentView variant notifies it, and that notify is what
     * runs onViewChanged.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    /**
     * Starting from a Context returns a builder that carries the target class and the extras for
     * this screen.
     */
    public static BoardingPassDetailIntentBuilder intentBuilder(Context context) {
        return new BoardingPassDetailIntentBuilder(context);
    }

    public static BoardingPassDetailIntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new BoardingPassDetailIntentBuilder(supportFragment);
    }

    /**
     * Runs before super.onCreate, so the parent's onCreate already sees the preference helper, the
     * date format and the extras.
     */
    private void initialize(Bundle bundle) {
        sessionHelper = new UserPreference(this);
        // Register for view-changed callbacks.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        createdTimeFormat = this.getResources().getString(R.string.flypay_date_format);
        showStamp();
    }

    /**
     * Reads "mOrderId" and "mDetailType" from the extras. A missing key, or a missing extras
     * bundle, leaves the field at its current value and does not reset it.
     */
    private void showStamp() {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("mOrderId")) {
                orderId = extras_.getString("mOrderId");
            }
            if (extras_.containsKey("mDetailType")) {
                detailType = extras_.getInt("mDetailType");
            }
        }
    }

    /**
     * A layout without one of these ids leaves that field null. Click handlers are attached only
     * to views that were found.
     */
    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        stampImage = ((ImageView) hasViews.findViewById(R.id.fly_stamp));
        userNameRow = ((RowInfoView) hasViews.findViewById(R.id.rowInfoView3));
        statusDescText = ((TextView) hasViews.findViewById(R.id.status_desc));
        userPhoneRow = ((RowInfoView) hasViews.findViewById(R.id.rowInfoView4));
        operatorRow = ((RowInfoView) hasViews.findViewById(R.id.rowInfoView1));
        contentImage = ((ImageView) hasViews.findViewById(R.id.fly_content));
        statusText = ((TextView) hasViews.findViewById(R.id.status_view));
        idRow = ((RowInfoView) hasViews.findViewById(R.id.rowInfoView2));
        titleText = ((TextView) hasViews.findViewById(R.id.flypay_title));
        createdTimeText = ((TextView) hasViews.findViewById(R.id.rowInfoView5));
        flightNoRow = ((RowInfoView) hasViews.findViewById(R.id.rowInfoView));
        flyTimeRow = ((RowInfoView) hasViews.findViewById(R.id.rowInfoView6));
        {
            // Tapping the content image or the stamp image closes the screen through onClose.
            if (contentImage!= null) {
                contentImage.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        BoardingPassDetailActivity_.this.onClose();
                    }

                }
                );
            }
        }
        {
            if (stampImage!= null) {
                stampImage.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        BoardingPassDetailActivity_.this.onClose();
                    }

                }
                );
            }
        }
        // Called only after every field is assigned, so the parent's setup code can use the views.
        onInit();
    }

    /**
     * replaceNotifier returns the notifier that was current before, so it can be put back once
     * creation ends.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route view callbacks to this activity's notifier while it is being created.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The old notifier is restored before setContentView. The callback still fires because
        // setContentView notifies the instance field and not the static current one.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_flypay_detail);
    }

    /**
     * All three setContentView overloads notify, so replacing the content later binds the fields
     * again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    /**
     * Without this reread, a later intent would update getIntent() but not orderId or detailType.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        showStamp();
    }

}
