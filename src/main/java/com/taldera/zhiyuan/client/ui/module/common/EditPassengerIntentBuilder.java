/*
 * Builds the intent for the passenger edit screen and starts it for a result from whichever caller
 * is set. startForResult tries a support fragment first, then a platform fragment, then an
 * activity context. With a plain context it can only start the screen, so no result comes back.
 */
package com.taldera.zhiyuan.client.ui.module.common;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class EditPassengerIntentBuilder extends ActivityIntentBuilder<EditPassengerIntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public EditPassengerIntentBuilder(Context context) {
        super(context, EditPassengerActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        if (supportFragment!=null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment!=null) {
            // Passing lastOptions needs the Bundle overloads that exist from API 16. Older devices
            // start the screen without options.
            if (Build.VERSION.SDK_INT>=16) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                fragment.startActivityForResult(intent, requestCode);
            }
        } else {
            if (context instanceof Activity) {
                // ActivityCompat handles the options bundle across API levels itself, so no
                // version check is needed on this path.
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                if (Build.VERSION.SDK_INT>=16) {
                    context.startActivity(intent, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
        }
    }
}
