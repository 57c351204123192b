/*
 * Launch intent builder for RegisterActivity_, using the intent, context and lastOptions held by
 * the library superclass. startForResult tries the support fragment first, then the platform
 * fragment, then the context, using whichever is non-null.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class RegisterIntentBuilder extends ActivityIntentBuilder<RegisterIntentBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public RegisterIntentBuilder(Context context) {
        super(context, RegisterActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else
            if (fragment != null) {
            // The overload that accepts options arrived in API 16; below that, lastOptions is
            // skipped.
            if (Build.VERSION.SDK_INT >= 16) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                fragment.startActivityForResult(intent, requestCode);
            }
        } else {
            // ActivityCompat handles the options across API levels. A context that is not an
            // Activity cannot return a result, so it only starts the activity.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                if (Build.VERSION.SDK_INT >= 16) {
                    context.startActivity(intent, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
        }

    }


}
