package com.taldera.zhiyuan.client.ui.module.airport.vip;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

public class VipProcessingActivityBuilder extends e.a.a.a.a_2<VipProcessingActivityBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public VipProcessingActivityBuilder(Context context) {
        super(context, VipProcessingActivity_.class);
    }

    /**
     * The pay screen passes the id from its PayInfo here.
     */
    public VipProcessingActivityBuilder setOrderId(String orderId) {
        return super.a("mOrderID", orderId);
    }

    /**
     * Support fragment first, then platform fragment, then the context. A non-Activity context
     * starts the screen without a request code, so no result returns.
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
     * The pay screen sends 1, and VipProcessingActivity swaps in its fixed image only for 1.
     */
    public VipProcessingActivityBuilder setDetailType(int detailType) {
        return super.a("mDetailType", detailType);
    }
}
