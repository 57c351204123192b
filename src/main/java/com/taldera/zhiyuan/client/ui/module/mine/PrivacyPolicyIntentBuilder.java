/*
 * Builds and launches the intent that opens PrivacyPolicyActivity_ from a Context. startForResult
 * tries a support fragment, a platform fragment, an activity context, then any context. The
 * constructor sets neither fragment, so launching goes through ActivityCompat when the context is
 * an Activity and through plain startActivity otherwise.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class PrivacyPolicyIntentBuilder extends ActivityIntentBuilder<PrivacyPolicyIntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public PrivacyPolicyIntentBuilder(Context context) {
        super(context, PrivacyPolicyActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                fragment.startActivityForResult(intent, requestCode);
            }
        } else if (context instanceof Activity) {
            // ActivityCompat passes the options bundle on API levels that support it and starts
            // without it on older ones.
            ActivityCompat.startActivityForResult(((android.app.Activity) context), intent, requestCode, lastOptions);
        } else {
            // Without an activity no result can come back, so the request code is dropped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                context.startActivity(intent, lastOptions);
            } else {
                context.startActivity(intent);
            }
        }
    }
}
