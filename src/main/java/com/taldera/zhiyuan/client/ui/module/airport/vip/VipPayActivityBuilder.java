package com.taldera.zhiyuan.client.ui.module.airport.vip;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.taldera.zhiyuan.client.airport.PayInfo;

public class VipPayActivityBuilder extends e.a.a.a.a_2<VipPayActivityBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public VipPayActivityBuilder(Context context) {
        super(context, VipPayActivity_.class);
    }

    /**
     * Receives the applied coupon deduction (payAmount), not a number of coupons.
     */
    public VipPayActivityBuilder setCouponCount(double couponCount) {
        return super.a("mCouponCount", couponCount);
    }

    public VipPayActivityBuilder setPayInfo(PayInfo payInfo) {
        return super.a("mPayInfo", payInfo);
    }

    /**
     * Same launch order as the other builders. A non-Activity context gets no request code, so no
     * result returns.
     */
    @Override
    public void a(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(c, requestCode);
        } else if (fragment != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                fragment.startActivityForResult(c, requestCode, a);
            } else {
                fragment.startActivityForResult(c, requestCode);
            }
        } else {
            if (b instanceof Activity) {
                ActivityCompat.startActivityForResult(( (Activity) b ), c, requestCode, a);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    b.startActivity(c, a);
                } else {
                    b.startActivity(c);
                }
            }
        }
    }

    /**
     * Receives the passenger count chosen on the order screen.
     */
    public VipPayActivityBuilder setPassageCount(int passageCount) {
        return super.a("mPassageCount", passageCount);
    }
}
