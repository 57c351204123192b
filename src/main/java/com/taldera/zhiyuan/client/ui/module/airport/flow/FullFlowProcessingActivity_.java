/*
 * Binds this detail screen by swapping its own notifier in during creation. onCreate makes the
 * notifier current so initData can register this activity with it, then runs the superclass
 * onCreate and restores the previous notifier. The setContentView that follows fires the notifier,
 * which calls onViewChanged to look up views, attach click handlers and refresh. Any later
 * setContentView call repeats that binding, and setIntent rereads the two extras.
 */
package com.taldera.zhiyuan.client.ui.module.airport.flow;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.ui.widget.rowinfo.RowInfoView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Activity built on FullFlowDetailActivity that fills its fields from resources, intent extras and
 * the activity_pay_flow_info layout before handing control to refreshOrder.
 */
public final class FullFlowProcessingActivity_
        extends FullFlowDetailActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Receives this activity as its listener during initData, while onCreate has made it the
     * current notifier.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    /**
     * Returns a builder that opens this activity from the given context.
     */
    public static FullFlowProcessingBuilder newBuilder(Context context) {
        return new FullFlowProcessingBuilder(context);
    }

    private void initData(Bundle savedInstanceState) {
        FullFlowProcessingActivity_ .super.userEntity = new UserPreference(this);
        // The static call registers with whichever notifier is current, which onCreate has set to
        // this instance's notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
        // Both strings are assigned before super.onCreate runs.
        FullFlowProcessingActivity_ .super.deadlineSuffix = resources_.getString(R.string.deadline_suffix);
        FullFlowProcessingActivity_ .super.discountTemplate = resources_.getString(R.string.discount_template);
        readIntentExtras();
    }

    private void readIntentExtras() {
        Bundle bundleExtras_ = this.getIntent().getExtras();
        // Without extras, or without a given key, viewMode and orderId keep their current values;
        // nothing is reset.
        if (bundleExtras_!= null) {
            if (bundleExtras_ .containsKey("mDetailType")) {
                FullFlowProcessingActivity_ .super.viewMode = bundleExtras_ .getInt("mDetailType");
            }
            if (bundleExtras_ .containsKey("mOrderID")) {
                FullFlowProcessingActivity_ .super.orderId = bundleExtras_ .getString("mOrderID");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null when the layout lacks that id; only the three clickable views are
        // null-checked before use.
        deadlineRow = ((RowInfoView) hasViews.findViewById(R.id.deadlineRow));
        openTimeRow = ((RowInfoView) hasViews.findViewById(R.id.openTimeRow));
        userNameRow = ((RowInfoView) hasViews.findViewById(R.id.userNameRow));
        receptionRow = ((RowInfoView) hasViews.findViewById(R.id.receptionRow));
        addressRow = ((RowInfoView) hasViews.findViewById(R.id.addressRow));
        airportRow = ((RowInfoView) hasViews.findViewById(R.id.airportRow));
        discountText = ((TextView) hasViews.findViewById(R.id.discountText));
        qrStatusIcon = ((ImageView) hasViews.findViewById(R.id.qrStatusIcon));
        statusHint = ((TextView) hasViews.findViewById(R.id.statusHint));
        statusTitle = ((TextView) hasViews.findViewById(R.id.statusTitle));
        qrPlaceholder = ((ImageView) hasViews.findViewById(R.id.qrPlaceholder));
        payWayRow = ((RowInfoView) hasViews.findViewById(R.id.payWayRow));
        qrNumber = ((TextView) hasViews.findViewById(R.id.qrNumber));
        createdDateText = ((TextView) hasViews.findViewById(R.id.createdDateText));
        orderIdRow = ((RowInfoView) hasViews.findViewById(R.id.orderIdRow));
        phoneText = ((TextView) hasViews.findViewById(R.id.phoneText));
        qrImage = ((ImageView) hasViews.findViewById(R.id.qrImage));
        userPhoneRow = ((RowInfoView) hasViews.findViewById(R.id.userPhoneRow));
        paidText = ((TextView) hasViews.findViewById(R.id.paidText));
        qrReadyIcon = ((ImageView) hasViews.findViewById(R.id.qrReadyIcon));
        if (qrPlaceholder!= null) {
            // The placeholder and the ready icon both close the activity through closeActivity.
            qrPlaceholder.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FullFlowProcessingActivity_ .super.closeActivity();
                }

            }
            );
        }
        if (qrReadyIcon!= null) {
            qrReadyIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FullFlowProcessingActivity_ .super.closeActivity();
                }

            }
            );
        }
        if (phoneText!= null) {
            phoneText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FullFlowProcessingActivity_ .super.dialPhone();
                }

            }
            );
        }
        // Runs last, so refreshOrder can rely on every view field above being bound.
        refreshOrder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved and restored after initData and the superclass onCreate,
        // so other activities' registrations are left alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        initData(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the notifier is restored, but the setContentView overrides below still
        // fire this instance's own notifier, which triggers onViewChanged.
        setContentView(R.layout.activity_pay_flow_info);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the layout is set lets onViewChanged find the new views; each overload
        // reruns every binding and refreshOrder.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent updates only viewMode and orderId; views are not rebound and refreshOrder
        // is not called here.
        super.setIntent(newIntent);
        readIntentExtras();
    }

}
