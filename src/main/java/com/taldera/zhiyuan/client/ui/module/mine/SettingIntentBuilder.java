/*
 * Launches SettingActivity_ from a support fragment, with the intent, context and lastOptions held
 * by the library superclass. Because the constructor stores the fragment, startForResult takes its
 * first branch. The other branches fall back to a platform fragment or the bare context.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class SettingIntentBuilder extends ActivityIntentBuilder<SettingIntentBuilder> {
    
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    
    /**
     * fragment must be attached when this runs, since its activity becomes the context. Keeping
     * fragment routes startForResult through it, so the fragment gets the result.
     */
    public SettingIntentBuilder(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), SettingActivity_.class);
        supportFragment = fragment;
    }

    @Override
    public void startForResult(int requestCode) {
        if (supportFragment != null) {
            // The support-library call here takes no options bundle, so lastOptions is not passed
            // on this path.
            supportFragment.startActivityForResult(intent, requestCode);
        } else
            if (fragment != null) {
            // The overload that takes options exists only from API 16.
            if (Build.VERSION.SDK_INT >= 16) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                fragment.startActivityForResult(intent, requestCode);
            }
        } else {
            // A non-Activity context starts the activity without a result, and requestCode is
            // dropped.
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
