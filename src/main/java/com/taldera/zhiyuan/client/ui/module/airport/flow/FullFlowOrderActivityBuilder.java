/*
 * Builds the intent that opens FullFlowOrderActivity_ with the order's price and ylId stored as
 * the extras mPrice and mYlId, and starts it for a result through the first available starter.
 */
package com.taldera.zhiyuan.client.ui.module.airport.flow;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class FullFlowOrderActivityBuilder
        extends ActivityIntentBuilder<FullFlowOrderActivityBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public FullFlowOrderActivityBuilder(Context context) {
        super(context, FullFlowOrderActivity_.class);
    }

    public FullFlowOrderActivityBuilder setPrice(double price) {
        return super.extra("mPrice", price);
    }

    public FullFlowOrderActivityBuilder setYlId(long ylId) {
        return super.extra("mYlId", ylId);
    }

    @Override
    public void startForResult(int requestCode) {
        // The support fragment takes priority when set, so the result is delivered to that
        // fragment.
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (fragment!= null) {
                if (Build.VERSION.SDK_INT >= 16) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else {
                // An Activity context goes through ActivityCompat, which forwards the options and
                // delivers the result back to that activity.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // Any other context has nowhere to receive a result, so requestCode is ignored
                    // and options are used only from API 16.
                    if (Build.VERSION.SDK_INT >= 16) {
                        context.startActivity(intent, lastOptions);
                    } else {
                        context.startActivity(intent);
                    }
                }
            }
        }
    }

}
