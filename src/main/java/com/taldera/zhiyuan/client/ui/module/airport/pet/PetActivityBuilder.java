/*
 * Builds the Intent for PetActivity_ from a support Fragment. It uses the fragment's activity as
 * the context and keeps the fragment, so startForResult launches through that fragment and the
 * result comes back to it. The other launch branches apply only while supportFragment is null.
 */
package com.taldera.zhiyuan.client.ui.module.airport.pet;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class PetActivityBuilder extends ActivityIntentBuilder<PetActivityBuilder> {


    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    /**
     * The fragment must be attached, because getActivity() is read during construction.
     */
    public PetActivityBuilder(android.support.v4.app.Fragment supportFragment) {
        super(supportFragment.getActivity(), PetActivity_.class);
        this.supportFragment = supportFragment;
    }

    /**
     * The constructor always sets supportFragment, so the first branch is the one taken here, and
     * lastOptions are not passed on it.
     */
    @Override
    public void startForResult(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            if (Build.VERSION.SDK_INT >= 16) {
                fragment.startActivityForResult(intent, requestCode, this.lastOptions);
            } else {
                fragment.startActivityForResult(intent, requestCode);
            }
        } else if (this.context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) this.context, intent, requestCode,
                    this.lastOptions);
        } else if (Build.VERSION.SDK_INT >= 16) {
            context.startActivity(intent, this.lastOptions);
        } else {
            context.startActivity(this.intent);
        }
    }

}
