package com.taldera.zhiyuan.client.ui.module.airport.vip;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.ui.widget.rowinfo.RowInfoView;

import net.rdrei.android.viewpagerindicator.CirclePageIndicator;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of VipOrderDetailActivity that fills in its views, title and message strings and intent
 * extras, then hands off to init(). Start it through intent(context).
 */
public final class VipProcessingActivity_
    extends VipOrderDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each instance has its own notifier, so view binding for this screen is not mixed with any
     * other screen's.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static VipProcessingActivityBuilder intent(Context context) {
        return new VipProcessingActivityBuilder(context);
    }

    /**
     * Runs before super.onCreate, so user, title, message, orderId and detailType are already set
     * while the parent's onCreate runs.
     */
    private void init(Bundle savedInstanceState) {
        user = new UserPreference(this);
        // Registers with whichever notifier is current. onCreate has swapped in
        // onViewChangedNotifier_, so the setContentView calls reach onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
        title = resources_.getString(R.string.title_vip_order);
        message = resources_.getString(R.string.message_vip_order_processing);
        readExtras();
    }

    /**
     * Null extras are skipped. A missing key leaves orderId or detailType at its previous value.
     */
    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("mOrderID")) {
                orderId = extras_.getString("mOrderID");
            }
            if (extras_.containsKey("mDetailType")) {
                detailType = extras_.getInt("mDetailType");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById gives null for an id the layout lacks. Click listeners below are attached
        // only to views that were found.
        statusView = ((TextView) hasViews.findViewById(R.id.text_view_status));
        flightRow = ((RowInfoView) hasViews.findViewById(R.id.row_info_view_flight));
        carrierRow = ((RowInfoView) hasViews.findViewById(R.id.row_info_view_carrier));
        roomRow = ((RowInfoView) hasViews.findViewById(R.id.row_info_view_room));
        nameView = ((TextView) hasViews.findViewById(R.id.text_view_name));
        pageIndicator = ((CirclePageIndicator) hasViews.findViewById(R.id.page_indicator));
        closeButton = ((ImageView) hasViews.findViewById(R.id.image_view_close));
        dateRow = ((RowInfoView) hasViews.findViewById(R.id.row_info_view_date));
        timeRow = ((RowInfoView) hasViews.findViewById(R.id.row_info_view_time));
        priceView = ((TextView) hasViews.findViewById(R.id.text_view_price));
        noteView = ((TextView) hasViews.findViewById(R.id.text_view_note));
        phoneRow = ((RowInfoView) hasViews.findViewById(R.id.row_info_view_phone));
        addressRow2 = ((RowInfoView) hasViews.findViewById(R.id.row_info_view_address));
        priceRow = ((RowInfoView) hasViews.findViewById(R.id.row_info_view_price));
        submitButton = ((TextView) hasViews.findViewById(R.id.text_view_submit));
        viewPager = ((ViewPager) hasViews.findViewById(R.id.view_pager));
        tipView = ((TextView) hasViews.findViewById(R.id.text_view_tip));
        ticketRow = ((RowInfoView) hasViews.findViewById(R.id.row_info_view_ticket));
        countRow = ((RowInfoView) hasViews.findViewById(R.id.row_info_view_count));
        backIcon = ((ImageView) hasViews.findViewById(R.id.image_view_back));
        if (submitButton != null) {
            submitButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // On this screen the submit button dials a phone number.
                    dialPhone();
                }

            }
            );
        }
        if (backIcon != null) {
            backIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    cancel();
                }

            }
            );
        }
        if (closeButton!= null) {
            closeButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    cancel();
                }

            }
            );
        }
        // Runs after every view field is bound, so init() can use all of them.
        init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is installed only for init and super.onCreate, then the previous one is
        // put back. Listener registrations made in that window land here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the notifier is restored. The setContentView override then binds the views and
        // calls init().
        setContentView(R.layout.activity_vip_order_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent re-reads the extras. Keys it lacks keep the old values.
        super.setIntent(newIntent);
        readExtras();
    }

}
