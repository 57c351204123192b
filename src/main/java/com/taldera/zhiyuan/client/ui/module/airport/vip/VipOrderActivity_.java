/*
 * Drives the order screen around VipOrderActivity. onCreate registers this activity on
 * lifecycleHelper during the notifier swap, loads the title, count and discount formats and the
 * VipRoom extra, then sets activity_vip_order, which fires onViewChanged to bind the count, price,
 * coupon and passenger views and call init. Results from screens it starts come back through
 * onActivityResult, which routes request codes 1, 2 and 3 to the passenger, coupon and payment
 * handlers.
 */
package com.taldera.zhiyuan.client.ui.module.airport.vip;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.airport.VipRoom;
import com.taldera.zhiyuan.client.coupon.Coupon;
import com.taldera.zhiyuan.client.ui.widget.rowinfo.RowInfoView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VipOrderActivity_ extends VipOrderActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

    public static VipOrderActivityBuilder newIntentBuilder(Context context) {
        return new VipOrderActivityBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
        this.initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        this.setContentView(R.layout.activity_vip_order);
    }

    private void initialize(Bundle savedInstanceState) {
        this.currentUser = new UserPreference(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
        // The three strings are loaded before the base onCreate, so they are already set when it
        // runs.
        this.discountFormat = resources_.getString(R.string.discount_format);
        this.title = resources_.getString(R.string.vip_order);
        this.countFormat = resources_.getString(R.string.vip_count);
        this.readIntentExtras();
    }

    private void readIntentExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if(extras_ != null && extras_.containsKey("mVIPRoom")) {
            // The room arrives as a Parcelable and is cast to VipRoom; a value of another type
            // under this key would throw ClassCastException here.
            this.vipRoom = ((VipRoom)extras_.getParcelable("mVIPRoom"));
        }

    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.countText = ((TextView)hasViews.findViewById(R.id.TVOrderCount));
        this.totalPriceText = ((TextView)hasViews.findViewById(R.id.payment_amount));
        this.remainderText = ((TextView)hasViews.findViewById(R.id.TVPay));
        this.couponLayout = ((RelativeLayout)hasViews.findViewById(R.id.youhuijuan_layout));
        this.submitButton = ((Button)hasViews.findViewById(R.id.btn_close));
        this.unitPriceText = ((TextView)hasViews.findViewById(R.id.vip_unit_price));
        this.passengerRow = ((RowInfoView)hasViews.findViewById(R.id.order_passenger_info));
        this.couponTitleText = ((TextView)hasViews.findViewById(R.id.youhuijuan_amount));
        this.priceRow = ((RowInfoView)hasViews.findViewById(R.id.price_sub_amount));
        this.couponDeductionText = ((TextView)hasViews.findViewById(R.id.TVOrderContent));
        this.countInput = ((VipCountView)hasViews.findViewById(R.id.passenger_count_input));
        this.payableText = ((TextView)hasViews.findViewById(R.id.vip_price));
        View view_ = hasViews.findViewById(R.id.action_left);
        if(view_ != null) {
            view_.setOnClickListener(new CancelClickListener(this));
        }

        // init runs once every field above is assigned; any id missing from the layout leaves its
        // field null.
        this.init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base handler sees every result before the routing below.
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            // Request codes other than 1, 2 and 3 are ignored here.
            case 1:
                this.onEditPassengerResult(resultCode);
                break;
            case 2:
                Bundle bundle;
                // A cancelled or empty result may carry no data; the empty Bundle then makes
                // getParcelable return null, so onCouponResult must accept a null coupon.
                if(data != null && data.getExtras() != null) {
                    bundle = data.getExtras();
                } else {
                    bundle = new Bundle();
                }

                this.onCouponResult(resultCode, (Coupon)bundle.getParcelable("cheaper_entity"));
                break;
            case 3:
                // Being the last case, this one needs no break.
                this.onPayResult(resultCode);
        }

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload fires onViewChanged, so calling one again rebinds the
        // views and runs init a second time.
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
        // Replacing the intent re-reads mVIPRoom, but vipRoom keeps its old value if the new
        // intent lacks that key.
        this.readIntentExtras();
    }

    private static class CancelClickListener implements View.OnClickListener {

        final VipOrderActivity_ activity;

        CancelClickListener(VipOrderActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            this.activity.cancel();
        }
    }
}
