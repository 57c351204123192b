/*
 * Builds and launches the intent that opens OrderListActivity_ from a support fragment.
 * startForResult picks a launcher in order: support fragment, platform fragment, activity context,
 * then plain startActivity on any other context, passing lastOptions where the API level allows.
 * The only constructor stores a support fragment, so the first branch is the one taken.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class OrderListIntentBuilder extends ActivityIntentBuilder<OrderListIntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public OrderListIntentBuilder(android.support.v4.app.Fragment fragment) {
        // The fragment's activity supplies the intent's context, so the fragment should be
        // attached when this builder is created.
        super(fragment.getActivity(), OrderListActivity_.class);
        supportFragment = fragment;
    }

    @Override
    public void startForResult(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            // The overload that takes an options bundle exists from JELLY_BEAN on; older levels
            // start without options.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                fragment.startActivityForResult(intent, requestCode);
            }
        } else if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((android.app.Activity) context), intent, requestCode, lastOptions);
        } else {
            // A non-activity context cannot receive a result, so the request code is dropped and
            // the activity is simply started.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                context.startActivity(intent, lastOptions);
            } else {
                context.startActivity(intent);
            }
        }
    }
}
