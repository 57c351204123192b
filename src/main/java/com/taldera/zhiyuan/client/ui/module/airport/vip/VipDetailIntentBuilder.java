/*
 * Builds the intent that opens the VIP detail screen and starts it with whatever launcher is
 * available. startForResult tries a support fragment first, then a platform fragment, then an
 * Activity context. It finally falls back to a plain startActivity, where no result can come back.
 */
package com.taldera.zhiyuan.client.ui.module.airport.vip;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class VipDetailIntentBuilder
    extends ActivityIntentBuilder<VipDetailIntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public VipDetailIntentBuilder(Context context) {
        super(context, VipDetailActivity_.class);
    }

    public VipDetailIntentBuilder setVipDetailId(long id) {
        // The id is stored as a long extra under mVipDetailID, and the receiving screen has to
        // read that same key.
        return super.extra("mVipDetailID", id);
    }

    @Override
    public void startForResult(int requestCode) {
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(intent, requestCode);
        }
        else {
            if (fragment != null) {
                // Launch options are passed only from JELLY_BEAN on, where the three-argument
                // overload exists. On earlier versions lastOptions is dropped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                }
                else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            }
            else {
                // A context that is not an Activity cannot start for a result, so requestCode is
                // ignored on the branches below.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                }
                else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        context.startActivity(intent, lastOptions);
                    }
                    else {
                        context.startActivity(intent);
                    }
                }
            }
        }
    }
}
