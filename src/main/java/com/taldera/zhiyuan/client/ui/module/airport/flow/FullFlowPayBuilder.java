/*
 * Builds the Intent that opens FullFlowPayActivity_. It puts the coupon count, PayInfo and
 * passenger name into extras under the keys mCouponCount, mPayInfo and mPassengerName, which the
 * receiving activity must read with the same keys. Each setter returns the builder, so calls
 * chain. startForResult picks the launcher in this order: support fragment, platform fragment,
 * Activity context, and finally a plain startActivity that returns no result.
 */
package com.taldera.zhiyuan.client.ui.module.airport.flow;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.taldera.zhiyuan.client.airport.PayInfo;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class FullFlowPayBuilder extends ActivityIntentBuilder<FullFlowPayBuilder> {


    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public FullFlowPayBuilder(Context context) {
        super(context, FullFlowPayActivity_.class);
    }

    /**
     * Stored as a double extra, so the receiver must read it as a double and not as an int.
     */
    public FullFlowPayBuilder setCouponCount(double mCouponCount) {
        return super.extra("mCouponCount", mCouponCount);
    }

    public FullFlowPayBuilder setPayInfo(PayInfo mPayInfo) {
        return super.extra("mPayInfo", mPayInfo);
    }

    public FullFlowPayBuilder setPassengerName(java.lang.String mPassengerName) {
        return super.extra("mPassengerName", mPassengerName);
    }

    /**
     * lastOptions are passed only on API 16 and later, where the overloads that take a Bundle
     * exist; the support-fragment branch drops them. A context that is not an Activity cannot
     * receive a result, so requestCode is unused in the last two branches.
     */
    @Override
    public void startForResult(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            if (Build.VERSION.SDK_INT >= 16) {
                fragment.startActivityForResult(intent, requestCode, this.lastOptions);
            } else {
                fragment.startActivityForResult(intent, requestCode);
            }
        } else if (this.context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) this.context, intent, requestCode,
                    this.lastOptions);
        } else if (Build.VERSION.SDK_INT >= 16) {
            context.startActivity(intent, this.lastOptions);
        } else {
            context.startActivity(this.intent);
        }
    }

}
