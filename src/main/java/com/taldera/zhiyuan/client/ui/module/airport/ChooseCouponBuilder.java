/*
 * Builds the intent for ChooseCouponActivity_, with the use way stored under the "mUseway" extra,
 * and starts that activity for a result.
 */
package com.taldera.zhiyuan.client.ui.module.airport;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

/**
 * Intent builder for {@link ChooseCouponActivity_}.
 */
public class ChooseCouponBuilder
    extends org.androidannotations.api.builder.ActivityIntentBuilder<ChooseCouponBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public ChooseCouponBuilder(Context context) {
        super(context, ChooseCouponActivity_.class);
    }

    public ChooseCouponBuilder setUseway(int useway) {
        return super.extra("mUseway", useway);
    }

    @Override
    public void startForResult(int requestCode) {
        // Launch order is support fragment, then platform fragment (with launch options on Jelly
        // Bean and later), then an Activity context. Any other context starts the activity without
        // a request code, so no result comes back.
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                fragment.startActivityForResult(intent, requestCode);
            }
        } else if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            	context.startActivity(intent, lastOptions);
            } else {
            	context.startActivity(intent);
            }
        }
    }

}
