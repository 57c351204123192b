/*
 * Fills in the coupon-exchange result screen. Before super.onCreate it loads three prompt strings
 * and two status drawables from resources. It also reads amount, success and errorCode from the
 * intent extras. setIntent re-reads the extras when the intent is replaced. Once
 * activity_exchange_coupon is set, the notifier calls onViewChanged, which binds seven views and
 * hands off to initView; no click listeners are attached in this file.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExchangeCouponActivity_
    extends ExchangeCouponActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    /**
     * Returns an ExchangeCouponIntentBuilder tied to the given Context for starting this screen.
     */
    public static ExchangeCouponIntentBuilder builder(Context context) {
        return new ExchangeCouponIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier during initialize and super.onCreate makes the registered
        // onViewChanged listener belong to this instance; the old notifier is restored after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Views are bound only once this layout is set, after all extras and resources are already
        // loaded.
        setContentView(R.layout.activity_exchange_coupon);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads extras from newIntent, which getIntent returns after super.setIntent.
        super.setIntent(newIntent);
        readExtras();
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = getResources();
        successMessage = resources_.getString(R.string.exchange_coupon_prompt_text);
        // pendingMessage takes the fail_already string and errorMessage the fail_no string.
        pendingMessage = resources_.getString(R.string.exchange_coupon_prompt_fail_already);
        errorMessage = resources_.getString(R.string.exchange_coupon_prompt_fail_no);
        errorDrawable = resources_.getDrawable(R.drawable.ic_exchange_fail);
        successDrawable = resources_.getDrawable(R.drawable.ic_exchange_success);
        readExtras();
    }

    private void readExtras() {
        // No extras at all leaves amount, success and errorCode untouched.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each key is read only when present, so a missing key keeps the field's current
            // value; for example, extras with mCount 5.0 and mStatus true set amount to 5.0 and
            // success to true and leave errorCode as it was.
            if (extras_.containsKey("mCount")) {
                amount = extras_.getDouble("mCount");
            }
            if (extras_.containsKey("mStatus")) {
                success = extras_.getBoolean("mStatus");
            }
            if (extras_.containsKey("mCode")) {
                errorCode = extras_.getInt("mCode");
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
    public void onViewChanged(HasViews hasViews) {
        // doneButton is a RelativeLayout and closeButton an ImageView; both are only looked up
        // here, with no listeners set.
        doneButton = ((RelativeLayout) hasViews.findViewById(R.id.common_bottom_button));
        amountLayout = ((LinearLayout) hasViews.findViewById(R.id.exchange_status_success_panel));
        closeButton = ((ImageView) hasViews.findViewById(R.id.close_panel_button));
        amountDescText = ((TextView) hasViews.findViewById(R.id.exchange_status_description));
        statusImage = ((ImageView) hasViews.findViewById(R.id.exchange_status_icon));
        amountText = ((TextView) hasViews.findViewById(R.id.exchange_status_amount));
        messageText = ((TextView) hasViews.findViewById(R.id.exchange_status_success_message));
        // initView runs after all seven lookups, so it can use any of them, and runs again on each
        // setContentView.
        initView();
    }

}
