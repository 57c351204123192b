/*
 * Prepares and binds the order-processing screen in a fixed order. onCreate first installs this
 * instance's notifier and sets the fields the parent needs. It then runs the parent's onCreate,
 * restores the previous notifier and only then sets the layout. Every setContentView override
 * triggers onViewChanged, which binds views and attaches click handlers before calling init().
 * Extras are read both at creation and whenever setIntent replaces the intent.
 */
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
 * Subclass of VipProcessingActivity that fills in its views, deadline and discount strings and
 * intent extras, then hands off to init(). Start it through intent(context).
 */
public final class VipProcessingActivity_
    extends VipProcessingActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Kept per instance so that only this activity's view changes are reported through it; each
     * setContentView override notifies it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Returns a new builder bound to the caller's context.
     */
    public static VipProcessingActivityBuilder intent(Context context) {
        return new VipProcessingActivityBuilder(context);
    }

    /**
     * Runs before super.onCreate, so currentUser, deadlineSuffix, discountFormat, orderId and
     * detailType are already set
     * while the parent's onCreate runs.
     */
    private void init(Bundle savedInstanceState) {
        currentUser = new UserPreference(this);
        // Registers with whichever notifier is currently installed, which onCreate has just
        // swapped for onViewChangedNotifier_, so later notifications reach onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
        // Both strings are read from resources before any layout exists, so they are ready by the
        // time init() runs.
        deadlineSuffix = resources_.getString(R.string.deadline_suffix);
        discountFormat = resources_.getString(R.string.discount_template);
        readExtras();
    }

    private void readExtras() {
        // A missing bundle or key leaves orderId and detailType unchanged, so after setIntent an
        // absent key keeps the earlier value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("mOrderID")) {
                orderId = extras_.getString("mOrderID");
            }
            if (extras_.containsKey("mDetailType")) {
                // detailType is read only when the key is present, because getInt on a missing key
                // would return 0 and overwrite it.
                detailType = extras_.getInt("mDetailType");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any lookup can return null if the layout lacks that id; only the three clickable views
        // are checked for null before listeners are attached.
        statusText = ((TextView) hasViews.findViewById(R.id.text_view_status));
        airportRow = ((RowInfoView) hasViews.findViewById(R.id.row_info_view_flight));
        userNameRow = ((RowInfoView) hasViews.findViewById(R.id.row_info_view_carrier));
        vipRoomNameRow = ((RowInfoView) hasViews.findViewById(R.id.row_info_view_room));
        createdText = ((TextView) hasViews.findViewById(R.id.text_view_name));
        pageIndicator = ((CirclePageIndicator) hasViews.findViewById(R.id.page_indicator));
        qrImage = ((ImageView) hasViews.findViewById(R.id.image_view_close));
        deadlineRow = ((RowInfoView) hasViews.findViewById(R.id.row_info_view_date));
        openTimeRow = ((RowInfoView) hasViews.findViewById(R.id.row_info_view_time));
        paidText = ((TextView) hasViews.findViewById(R.id.text_view_price));
        discountText = ((TextView) hasViews.findViewById(R.id.text_view_note));
        userPhoneRow = ((RowInfoView) hasViews.findViewById(R.id.row_info_view_phone));
        addressRow = ((RowInfoView) hasViews.findViewById(R.id.row_info_view_address));
        payWayRow = ((RowInfoView) hasViews.findViewById(R.id.row_info_view_price));
        phoneText = ((TextView) hasViews.findViewById(R.id.text_view_submit));
        pager = ((ViewPager) hasViews.findViewById(R.id.view_pager));
        statusTip = ((TextView) hasViews.findViewById(R.id.text_view_tip));
        orderIdRow = ((RowInfoView) hasViews.findViewById(R.id.row_info_view_ticket));
        userCountRow = ((RowInfoView) hasViews.findViewById(R.id.row_info_view_count));
        qrPlaceholder = ((ImageView) hasViews.findViewById(R.id.image_view_back));
        if (phoneText != null) {
            phoneText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The phone text dials the VIP room's number.
                    dialPhone();
                }

            }
            );
        }
        // Tapping either qrPlaceholder or qrImage calls cancel().
        if (qrPlaceholder != null) {
            qrPlaceholder.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    cancel();
                }

            }
            );
        }
        if (qrImage!= null) {
            qrImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    cancel();
                }

            }
            );
        }
        // init() runs after every field is assigned and every listener attached. It runs again on
        // each later setContentView call.
        init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was installed before, so it can be put back
        // after super.onCreate. Anything registered in between attaches to onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previous notifier can be restored before the layout is set, because setContentView
        // notifies onViewChangedNotifier_ directly rather than the installed one.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last means views are bound, and init() runs, only after the parent's
        // onCreate has finished.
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
        super.setIntent(newIntent);
        // Re-reading here lets a new intent update orderId and detailType; views are not rebound.
        readExtras();
    }

}
