/*
 * Prepares the order-confirmation screen of the full flow on top of BaseOrderActivity. Before the
 * base onCreate, initData_ sets the user preference, the resource strings and the ylId and
 * totalPrice extras, and registers this activity on viewHelper. The layout is set afterwards,
 * which makes onViewChanged bind the views, wire the left icon to goBack and call initPage.
 * Results from the screens it starts come back through onActivityResult, which dispatches them by
 * request code.
 */
package com.taldera.zhiyuan.client.ui.module.airport.flow;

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
import com.taldera.zhiyuan.client.coupon.Coupon;
import com.taldera.zhiyuan.client.ui.widget.rowinfo.RowInfoView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FullFlowOrderActivity_
    extends BaseOrderActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier that this activity registers on during initData_; each setContentView overload asks
     * it to run onViewChanged.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public static FullFlowOrderActivityBuilder newBuilder(Context context) {
        return new FullFlowOrderActivityBuilder(context);
    }

    private void initData_(Bundle savedInstanceState) {
        this.userPreference = new UserPreference(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
        // Three resource strings are resolved before super.onCreate: the title and the two coupon
        // templates.
        this.title = resources_.getString(R.string.vip_confirm_order);
        this.discountTemplate = resources_.getString(R.string.coupon_actual_count);
        this.countTemplate = resources_.getString(R.string.coupon_available_amount);
        // Extras must be read before super.onCreate so that base setup sees ylId and totalPrice.
        this.readIntentExtras();
    }

    private void readIntentExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // Each field changes only when its key is present; a present key that holds another
            // type makes Bundle return the default, 0 or 0.0.
            if (extras_.containsKey("mYlId")) {
                this.ylId = extras_.getLong("mYlId");
            }
            if (extras_.containsKey("mPrice")) {
                this.totalPrice = extras_.getDouble("mPrice");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup for an id absent from the layout leaves that field null.
        this.amountRow = ((RowInfoView) hasViews.findViewById(R.id.vip_fee_view));
        this.remainingAmountText = ((TextView) hasViews.findViewById(R.id.order_commit_tv));
        this.totalText = ((TextView) hasViews.findViewById(R.id.fee_tv));
        this.submitButton = ((Button) hasViews.findViewById(R.id.order_commit_btn));
        this.discountText = ((TextView) hasViews.findViewById(R.id.coupon_actual_hint_tv));
        this.couponCountText = ((TextView) hasViews.findViewById(R.id.coupon_available_amount_tv));
        this.couponRow = ((RelativeLayout) hasViews.findViewById(R.id.coupon_rl));
        this.discountAmountText = ((TextView) hasViews.findViewById(R.id.coupon_count_tv));
        this.couponText = ((TextView) hasViews.findViewById(R.id.coupon_tv));
        this.totalLabelText = ((TextView) hasViews.findViewById(R.id.fee_prompt_tv));
        this.remainingText = ((TextView) hasViews.findViewById(R.id.actual_price_tv));
        this.passengerRow = ((RowInfoView) hasViews.findViewById(R.id.passenger_view));
        {
            // The clickable view is optional. If it is absent, goBack is never wired.
            View view = hasViews.findViewById(R.id.left_iv);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        FullFlowOrderActivity_.this.goBack();
                    }

                }
                );
            }
        }
        // initPage runs only after all the fields above are bound.
        this.initPage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class sees every result first, including request codes not handled below.
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 3, 1 and 2 go to the pay, passenger and coupon handlers. The screens must be
        // started with these same codes.
        switch (requestCode) {
            case  3:
                this.onPayResult(resultCode);
                break;
            case  1:
                this.onPassengerResult(resultCode);
                break;
            case  2:
            {
                // The coupon screen may return no Intent or no extras, for example when cancelled;
                // an empty Bundle is used then, so getParcelable returns null and onCouponResult
                // gets a null coupon along with the result code.
                Bundle bundle = ((data!= null)&&(data.getExtras()!= null))?data.getExtras():new Bundle();
                // The chosen coupon must come back as a Parcelable under the key cheaper_entity.
                Coupon selected = bundle.getParcelable("cheaper_entity");
                this.onCouponResult(resultCode, selected);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // viewHelper is current only while initData_ and the base onCreate run; the earlier
        // notifier is then restored.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        this.initData_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Setting the layout last fires onViewChanged, and through it initPage, after the base
        // onCreate has finished.
        this.setContentView(R.layout.activity_full_flow_order);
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
        // A new intent is read again, updating ylId and totalPrice.
        this.readIntentExtras();
    }

}
