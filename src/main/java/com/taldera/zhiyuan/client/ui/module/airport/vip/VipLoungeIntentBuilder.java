/*
 * Builds the intent for the VIP lounge screen from a support fragment, adding the airport id as a
 * long extra under airportID. The constructor stores that fragment, so startForResult launches
 * from it and the result returns to the fragment. The platform-fragment and context branches are
 * used only when supportFragment is null.
 */
package com.taldera.zhiyuan.client.ui.module.airport.vip;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class VipLoungeIntentBuilder
    extends ActivityIntentBuilder<VipLoungeIntentBuilder> {

    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public VipLoungeIntentBuilder(android.support.v4.app.Fragment fragment) {
        // The fragment's activity becomes the context, so the fragment should be attached when
        // this builder is created.
        super(fragment.getActivity(), VipLoungeActivity_.class);
        supportFragment = fragment;
    }

    public VipLoungeIntentBuilder setAirportId(long airportId) {
        return super.extra("airportID", airportId);
    }

    @Override
    public void startForResult(int requestCode) {
        if (supportFragment!= null) {
            // This call has no options argument, so lastOptions is not passed on the
            // support-fragment path.
            supportFragment.startActivityForResult(intent, requestCode);
        }
        else {
            if (fragment != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                }
                else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            }
            else {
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
