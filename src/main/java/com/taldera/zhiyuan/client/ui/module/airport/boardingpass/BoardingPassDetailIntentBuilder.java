/*
 * Builds the Intent that opens the boarding-pass detail activity with an order id and a detail
 * type, and starts it from whichever caller the builder was made for.
 */
package com.taldera.zhiyuan.client.ui.module.airport.boardingpass;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class BoardingPassDetailIntentBuilder extends ActivityIntentBuilder<BoardingPassDetailIntentBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public BoardingPassDetailIntentBuilder(Context context) {
        super(context, BoardingPassDetailActivity_.class);
    }

    /**
     * The host activity becomes the context and the fragment is kept, so startForResult returns
     * the result to that fragment; the fragment must be attached for getActivity to return its
     * host.
     */
    public BoardingPassDetailIntentBuilder(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), BoardingPassDetailActivity_.class);
        supportFragment = fragment;
    }

    public BoardingPassDetailIntentBuilder withOrderId(String orderId) {
        // The started activity has to read the extras under these same keys, mOrderId here and
        // mDetailType below.
        return super.extra("mOrderId", orderId);
    }

    public BoardingPassDetailIntentBuilder withDetailType(int detailType) {
        return super.extra("mDetailType", detailType);
    }

    // Starts from the owning fragment if there is one, else from the context
    @Override
    public void startForResult(int requestCode) {
        if (supportFragment != null) {
            this.supportFragment.startActivityForResult(this.intent, requestCode);
        } else if (fragment != null) {
            if (android.os.Build.VERSION.SDK_INT >= 16) {
                this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else {
                this.fragment.startActivityForResult(this.intent, requestCode);
            }
        } else if (this.context instanceof Activity) {
            // Only an Activity context can get a result back; a plain Context falls through to
            // startActivity below, where requestCode is unused and lastOptions is passed only from
            // API 16, where that overload exists.
            ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
        } else if (Build.VERSION.SDK_INT >= 16) {
            this.context.startActivity(this.intent, this.lastOptions);
        } else {
            this.context.startActivity(this.intent);
        }
    }
}
