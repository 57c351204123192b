/*
 * Runs the balance payment screen around VipPayActivity. onCreate registers this activity on
 * lifecycleHelper inside the notifier swap, loads the label, title and price format, reads the pay
 * info, amount and count extras, and then sets activity_vip_modal_pay. That fires onViewChanged,
 * which binds the price, count, success and failure views, wires the fail-header and back clicks,
 * and calls init.
 */
package com.taldera.zhiyuan.client.ui.module.airport.vip;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.airport.PayInfo;
import com.taldera.zhiyuan.client.ui.widget.rowinfo.RowInfoView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VipPayActivity_ extends VipPayActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

    public static VipPayActivityBuilder newIntentBuilder(Context context) {
        return new VipPayActivityBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
        // Everything initialize sets, the extras included, is in place before the base onCreate
        // runs.
        this.initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        this.setContentView(R.layout.activity_vip_modal_pay);
    }

    private void initialize(Bundle savedInstanceState) {
        this.currentUser = new UserPreference(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
        this.label = resources_.getString(R.string.vip_process);
        this.title = resources_.getString(R.string.balance_pay);
        this.priceFormat = resources_.getString(R.string.price_format);
        this.readIntentExtras();
    }

    private void readIntentExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        // Each key is checked on its own, so an intent can carry any subset; fields whose keys are
        // absent keep their prior values.
        if(extras_ != null) {
            if(extras_.containsKey("mPayInfo")) {
                this.payInfo = ((PayInfo)extras_.getParcelable("mPayInfo"));
            }

            if(extras_.containsKey("mCouponCount")) {
                // The amount comes from the "mCouponCount" key as a double; if that key holds
                // another type, Bundle returns 0.0 instead of throwing.
                this.payAmount = extras_.getDouble("mCouponCount");
            }

            if(extras_.containsKey("mPassageCount")) {
                // The passenger count is read as an int; a value stored as another type reads back
                // as 0.
                this.count = extras_.getInt("mPassageCount");
            }
        }

    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.payAmountText = ((TextView)hasViews.findViewById(R.id.youhuijuan_amount));
        this.failLayout = ((FrameLayout)hasViews.findViewById(R.id.payment_fail));
        this.labelRow = ((RowInfoView)hasViews.findViewById(R.id.order_passenger_info));
        this.priceText = ((TextView)hasViews.findViewById(R.id.flight_pay_amount));
        this.countRow = ((RowInfoView)hasViews.findViewById(R.id.youhuijuan_count));
        this.closeButton = ((Button)hasViews.findViewById(R.id.btn_close_failed));
        this.payButton = ((RelativeLayout)hasViews.findViewById(R.id.payment_pay));
        this.successLayout = ((FrameLayout)hasViews.findViewById(R.id.payment_success));
        // view_ is reused for the second lookup; each listener is set only if its id exists in the
        // layout.
        View view_ = hasViews.findViewById(R.id.btn_close_failed_head);
        if(view_ != null) {
            view_.setOnClickListener(new HideFailViewClickListener(this));
        }

        view_ = hasViews.findViewById(R.id.action_left);
        if(view_ != null) {
            view_.setOnClickListener(new CloseClickListener(this));
        }

        // init runs after both listeners are attached and every field above is assigned.
        this.init();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload fires onViewChanged, so a repeated call rebinds the views
        // and runs init again.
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
        // A replacement intent is read through the same per-key checks.
        this.readIntentExtras();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Devices below API 5 have no onBackPressed dispatch for the back key
        if(SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Only the first press counts, since repeats have a non-zero repeat count, and the
            // event is still passed to super afterwards.
            this.onBackPressed();
        }

        return super.onKeyDown(keyCode, event);
    }

    private static class HideFailViewClickListener implements View.OnClickListener {

        final VipPayActivity_ activity;

        HideFailViewClickListener(VipPayActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            this.activity.hideFailView();
        }
    }

    private static class CloseClickListener implements View.OnClickListener {

        final VipPayActivity_ activity;

        CloseClickListener(VipPayActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            this.activity.onCloseClicked();
        }
    }
}
