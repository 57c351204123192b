/*
 * Builds the launch intent for AboutUsActivity_; the library's ActivityIntentBuilder holds the
 * intent, context and lastOptions used here. startForResult uses the first launcher that is set:
 * the support fragment, then the platform fragment, then the context.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class AboutUsIntentBuilder extends ActivityIntentBuilder<AboutUsIntentBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public AboutUsIntentBuilder(Context context) {
        super(context, AboutUsActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else
            if (fragment != null) {
            // Fragment.startActivityForResult with an options bundle exists only from API 16, so
            // older devices launch without lastOptions.
            if (Build.VERSION.SDK_INT >= 16) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                fragment.startActivityForResult(intent, requestCode);
            }
        } else {
            // Only an Activity can deliver a result back; any other context just starts the
            // activity, and requestCode is lost.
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
