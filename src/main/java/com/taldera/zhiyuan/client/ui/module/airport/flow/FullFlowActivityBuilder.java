/*
 * Builds the intent that opens FullFlowActivity_ from a support fragment and starts it.
 * setAirportId stores the airport id under the extra key airport. startForResult chooses how to
 * start it: the support fragment first, then a platform fragment, then the context.
 */
package com.taldera.zhiyuan.client.ui.module.airport.flow;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class FullFlowActivityBuilder
        extends ActivityIntentBuilder<FullFlowActivityBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    /**
     * getActivity() is read here, so whatever activity hosts the fragment at construction becomes
     * the intent's context.
     */
    public FullFlowActivityBuilder(android.support.v4.app.Fragment supportFragment) {
        super(supportFragment.getActivity(), FullFlowActivity_.class);
        this.supportFragment = supportFragment;
    }

    public FullFlowActivityBuilder setAirportId(Long propertyValue) {
        return super.extra("airport", propertyValue);
    }

    @Override
    public void startForResult(int requestCode) {
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (fragment!= null) {
                    // Launch options are passed only on API 16 and above, where the overloads that
                    // take options exist.
                    if (Build.VERSION.SDK_INT >= 16) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                        // A non-Activity context cannot receive a result, so the request code is
                        // dropped and a plain start is used.
                        if (Build.VERSION.SDK_INT >= 16) {
                        context.startActivity(intent, lastOptions);
                    } else {
                        context.startActivity(intent);
                    }
                }
            }
        }
    }

}
