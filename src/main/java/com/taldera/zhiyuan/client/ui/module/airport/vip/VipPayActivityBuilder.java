/*
 * Builds the intent that opens VipPayActivity_, carrying the coupon deduction, the PayInfo and the
 * passenger count under the keys "mCouponCount", "mPayInfo" and "mPassageCount". startForResult
 * tries a support fragment, then a platform fragment, then an Activity context. If none of these
 * applies, it falls back to a plain start without a result.
 */
package com.taldera.zhiyuan.client.ui.module.airport.vip;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.taldera.zhiyuan.client.airport.PayInfo;

public class VipPayActivityBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<VipPayActivityBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public VipPayActivityBuilder(Context context) {
        super(context, VipPayActivity_.class);
    }

    /**
     * The order screen passes its applied coupon deduction here, not a number of coupons.
     */
    public VipPayActivityBuilder setCouponCount(double couponCount) {
        return super.extra("mCouponCount", couponCount);
    }

    public VipPayActivityBuilder setPayInfo(PayInfo payInfo) {
        return super.extra("mPayInfo", payInfo);
    }

    @Override
    public void startForResult(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            // Before API 16 the fragment overload without an options bundle is used, so
            // lastOptions is dropped there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                fragment.startActivityForResult(intent, requestCode);
            }
        } else {
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(( (Activity) context ), intent, requestCode, lastOptions);
            } else {
                // A non-Activity context cannot receive results, so this path starts the screen
                // and ignores requestCode.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    context.startActivity(intent, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
        }
    }

    public VipPayActivityBuilder setPassageCount(int passageCount) {
        return super.extra("mPassageCount", passageCount);
    }
}
