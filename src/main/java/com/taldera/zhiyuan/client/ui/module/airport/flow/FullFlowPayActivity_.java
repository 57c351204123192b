/*
 * Prepares the payment screen of the full flow on top of PayConfirmActivity. initData_ runs before
 * the base onCreate and fills the user preference, the title, priceTemplate and the extras for pay
 * info, passenger name and coupon amount. Setting activity_pay_full_flow afterwards makes
 * viewHelper call onViewChanged, which binds the price, coupon and passenger views and both result
 * dialogs, wires the left icon to goBack and the close icon to hideFailView, then calls initViews.
 * onKeyDown sends the back key to onBackPressed on API levels below 5.
 */
package com.taldera.zhiyuan.client.ui.module.airport.flow;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.ui.widget.rowinfo.RowInfoView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FullFlowPayActivity_
    extends PayConfirmActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier that ends up holding this activity as its listener and calls onViewChanged whenever
     * a content view is set.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public static FullFlowPayBuilder newBuilder(Context context) {
        return new FullFlowPayBuilder(context);
    }

    private void initData_(Bundle savedInstanceState) {
        this.userPreference = new UserPreference(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
        // title and priceTemplate come from string resources before any extras are read.
        this.title = resources_.getString(R.string.common_payment_order);
        this.priceTemplate = resources_.getString(R.string.coupon_minus_hint);
        // readIntentExtras copies extras into fields. It runs again from setIntent.
        this.readIntentExtras();
    }

    private void readIntentExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // payInfo must be a Parcelable and passengerName a String; an absent key keeps the
            // current field value.
            if (extras_.containsKey("mPayInfo")) {
                this.payInfo = extras_.getParcelable("mPayInfo");
            }
            if (extras_.containsKey("mPassengerName")) {
                this.passengerName = extras_.getString("mPassengerName");
            }
            if (extras_.containsKey("mCouponCount")) {
                // The value under mCouponCount is stored as couponAmount; Bundle gives 0.0 if the
                // key holds another type.
                this.couponAmount = extras_.getDouble("mCouponCount");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.priceText = ((TextView) hasViews.findViewById(R.id.coupon_tv));
        this.couponText = ((TextView) hasViews.findViewById(R.id.coupon_hint_tv));
        // The two result dialogs are kept as plain Views, so any layout type with these ids fits.
        this.failView = hasViews.findViewById(R.id.pay_result_failed_dialog);
        this.payLayout = ((RelativeLayout) hasViews.findViewById(R.id.pay_rl));
        this.couponRow = ((RowInfoView) hasViews.findViewById(R.id.person_count_view));
        this.passengerRow = ((RowInfoView) hasViews.findViewById(R.id.passenger_view));
        this.successView = hasViews.findViewById(R.id.pay_result_success_dialog);
        {
            View view = hasViews.findViewById(R.id.left_iv);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        FullFlowPayActivity_.this.goBack();
                    }

                }
                );
            }
        }
        {
            // The close icon only hides the failure view; going back is left to the left icon.
            View view = hasViews.findViewById(R.id.close_iv);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        FullFlowPayActivity_.this.hideFailView();
                    }

                }
                );
            }
        }
        // initViews runs after every field and click listener above is set.
        this.initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        this.initData_(savedInstanceState);
        // viewHelper stays the current notifier while the base onCreate runs; the old one is
        // restored before the layout is set.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        this.setContentView(R.layout.activity_pay_full_flow);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed exists only from API 5, so on older versions the first, non-repeated back
        // key press is routed to it by hand; the key is passed to super in every case.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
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
        // A new intent updates payInfo, passengerName and couponAmount, but only for the keys it
        // carries.
        this.readIntentExtras();
    }

}
