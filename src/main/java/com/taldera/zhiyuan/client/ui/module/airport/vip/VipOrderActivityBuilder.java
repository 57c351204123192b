/*
 * Builds the intent that opens VipOrderActivity_, carrying the VIP room under the extra key
 * "mVIPRoom". startForResult tries a support fragment first, then a platform fragment, then the
 * context if it is an Activity. Any other context starts the screen without a result, so the
 * request code is dropped.
 */
package com.taldera.zhiyuan.client.ui.module.airport.vip;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.taldera.zhiyuan.client.airport.VipRoom;

public class VipOrderActivityBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<VipOrderActivityBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public VipOrderActivityBuilder(Context context) {
        super(context, VipOrderActivity_.class);
    }

    /**
     * Returns this builder so that further setters and the start call can be chained.
     */
    public VipOrderActivityBuilder setVipRoom(VipRoom vipRoom) {
        return super.extra("mVIPRoom", vipRoom);
    }

    @Override
    public void startForResult(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            // Overloads that take an options bundle exist only from API 16, so older devices
            // launch without lastOptions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                fragment.startActivityForResult(intent, requestCode);
            }
        } else {
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(( (Activity) context ), intent, requestCode, lastOptions);
            } else {
                // A plain context cannot receive a result, so the screen is started and
                // requestCode is ignored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    context.startActivity(intent, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
        }
    }
}
