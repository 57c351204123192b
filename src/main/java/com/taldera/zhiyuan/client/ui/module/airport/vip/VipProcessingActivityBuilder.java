/*
 * Builds the intent that opens VipProcessingActivity_, carrying the order id under "mOrderID" and
 * the detail type under "mDetailType". startForResult launches through the support fragment if one
 * is set, else the platform fragment, else an Activity context for a result. Any other context
 * starts the screen without a result.
 */
package com.taldera.zhiyuan.client.ui.module.airport.vip;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

public class VipProcessingActivityBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<VipProcessingActivityBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public VipProcessingActivityBuilder(Context context) {
        super(context, VipProcessingActivity_.class);
    }

    /**
     * VipPayActivity calls this with the id from PayInfo, together with setDetailType(1).
     */
    public VipProcessingActivityBuilder setOrderId(String orderId) {
        return super.extra("mOrderID", orderId);
    }

    @Override
    public void startForResult(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            // The options bundle is passed only on API 16 and above, where that overload exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                fragment.startActivityForResult(intent, requestCode);
            }
        } else {
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(( (Activity) context ), intent, requestCode, lastOptions);
            } else {
                // Without an Activity there is nothing to receive a result, so the request code is
                // not used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    context.startActivity(intent, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
        }
    }

    public VipProcessingActivityBuilder setDetailType(int detailType) {
        return super.extra("mDetailType", detailType);
    }
}
