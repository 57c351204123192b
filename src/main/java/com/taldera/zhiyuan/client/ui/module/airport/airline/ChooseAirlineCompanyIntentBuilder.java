/*
 * Starts ChooseAirlineCompanyActivity_ for a result from a support fragment, using the fragment's
 * activity to build the intent. startForResult uses the first available launcher in this order:
 * support fragment, platform fragment, activity, then plain context.
 */
package com.taldera.zhiyuan.client.ui.module.airport.airline;

import android.app.Activity;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class ChooseAirlineCompanyIntentBuilder
    extends ActivityIntentBuilder<ChooseAirlineCompanyIntentBuilder>
{

    private android.app.Fragment nativeFragment;
    private android.support.v4.app.Fragment supportFragment;

    /**
     * 构造回调
     * @param fragment fragment
     */
    public ChooseAirlineCompanyIntentBuilder(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), ChooseAirlineCompanyActivity_.class);
        supportFragment = fragment;
    }

    /**
     * 回调
     * @param requestCode requestCode
     */
    @Override
    public void startForResult(int requestCode) {
        if (supportFragment!= null) {
            // Starting through the fragment routes the result to the fragment's onActivityResult.
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (nativeFragment!= null) {
                // Options are passed only from Jelly Bean on, the first API level whose
                // Fragment.startActivityForResult accepts a Bundle.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    nativeFragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    nativeFragment.startActivityForResult(intent, requestCode);
                }
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A plain context cannot receive a result, so this branch just starts the
                    // activity.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        context.startActivity(intent, lastOptions);
                    } else {
                        context.startActivity(intent);
                    }
                }
            }
        }
    }

}
