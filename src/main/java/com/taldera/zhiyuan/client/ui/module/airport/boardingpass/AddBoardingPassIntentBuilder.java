/*
 * Builds the launch intent for AddBoardingPassActivity_ and starts it for a result from whichever
 * host is set. The base ActivityIntentBuilder holds the context, the intent and lastOptions.
 * startForResult uses the first host it finds in this order: support fragment, platform fragment,
 * Activity context. A plain context is started without a request code, so no result comes back.
 */
package com.taldera.zhiyuan.client.ui.module.airport.boardingpass;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

public class AddBoardingPassIntentBuilder
extends org.androidannotations.api.builder.ActivityIntentBuilder<AddBoardingPassIntentBuilder> {
    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public AddBoardingPassIntentBuilder(Context context) {
        super(context, AddBoardingPassActivity_.class);
    }


    @Override
    public void startForResult(int requestCode) {
        // The support fragment's call takes no options, so lastOptions is dropped on this path.
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (fragment!= null) {
                // Fragment.startActivityForResult with a Bundle of options exists only from API
                // 16, so older devices drop lastOptions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // The same API 16 limit applies to Context.startActivity with options.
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
