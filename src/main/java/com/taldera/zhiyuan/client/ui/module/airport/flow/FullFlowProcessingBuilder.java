/*
 * Builds the Intent for FullFlowProcessingActivity_, with the order id under mOrderID and an int
 * detail type under mDetailType. Each setter returns the builder so calls chain. startForResult
 * chooses the launcher in this order: support fragment, platform fragment, Activity context, then
 * a plain startActivity.
 */
package com.taldera.zhiyuan.client.ui.module.airport.flow;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class FullFlowProcessingBuilder extends ActivityIntentBuilder<FullFlowProcessingBuilder> {


    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public FullFlowProcessingBuilder(Context context) {
        super(context, FullFlowProcessingActivity_.class);
    }

    /**
     * The key is spelled mOrderID with a capital ID, and the receiving activity must read exactly
     * that key.
     */
    public FullFlowProcessingBuilder setOrderId(String mOrderID) {
        return super.extra("mOrderID", mOrderID);
    }

    /**
     * Options reach the launch only on API 16 and later and not through the support fragment.
     * Without an Activity context no result comes back, whatever requestCode is.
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

    /**
     * Stored as an int extra; PayConfirmActivity passes 1 when opening the processing page.
     */
    public FullFlowProcessingBuilder setDetailType(int mDetailType) {
        return super.extra("mDetailType", mDetailType);
    }
}
