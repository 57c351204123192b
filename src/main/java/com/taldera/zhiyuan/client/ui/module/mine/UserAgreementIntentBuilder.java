/*
 * Builds the intent that opens UserAgreementActivity_, reusing the library superclass's intent,
 * context and lastOptions. startForResult checks the support fragment, then the platform fragment,
 * and otherwise launches from the context.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class UserAgreementIntentBuilder extends ActivityIntentBuilder<UserAgreementIntentBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public UserAgreementIntentBuilder(Context context) {
        super(context, UserAgreementActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else
            if (fragment != null) {
            // Below API 16 the fragment overload without options is used, so lastOptions is
            // ignored there.
            if (Build.VERSION.SDK_INT >= 16) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                fragment.startActivityForResult(intent, requestCode);
            }
        } else {
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                // Reached only for a non-Activity context, which cannot receive a result, so
                // requestCode goes unused and only a plain start happens. Options again need API
                // 16.
                if (Build.VERSION.SDK_INT >= 16) {
                    context.startActivity(intent, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
        }

    }


}
