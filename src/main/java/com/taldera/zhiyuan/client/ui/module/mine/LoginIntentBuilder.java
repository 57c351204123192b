package com.taldera.zhiyuan.client.ui.module.mine;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

/**
 * Builds and launches LoginActivity_. startForResult(int) tries the support fragment first, then
 * the platform fragment, then an Activity, then any other Context.
 */
public class LoginIntentBuilder
    extends org.androidannotations.api.builder.ActivityIntentBuilder<LoginIntentBuilder>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public LoginIntentBuilder(Context context) {
        super(context, LoginActivity_.class);
    }

    /**
     * Built from a support fragment so the result goes to that fragment's onActivityResult. The
     * fragment must be attached, because getActivity() supplies the context.
     */
    public LoginIntentBuilder(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), LoginActivity_.class);
        supportFragment = fragment;
    }

    @Override
    public void startForResult(int requestCode) {
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (fragment!= null) {
                // The three-argument overload only exists from API 16 (Jelly Bean). Older devices
                // use the two-argument call without lastOptions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity)(context)), intent, requestCode, lastOptions);
                } else {
                    // A plain Context cannot receive a result, so requestCode is ignored here.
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
