/*
 * Starts SearchAirlineActivity_ for a result, trying the support fragment, the platform fragment,
 * an activity and a plain context, in that order.
 */
package com.taldera.zhiyuan.client.ui.module.airport.airline;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class SearchAirlineIntentBuilder
    extends ActivityIntentBuilder<SearchAirlineIntentBuilder>
{

    private android.app.Fragment nativeFragment;
    private android.support.v4.app.Fragment supportFragment;

    /**
     * 构造
     * @param context context
     */
    public SearchAirlineIntentBuilder(Context context) {
        // When context is an activity and neither fragment field is set, startForResult takes the
        // ActivityCompat path and the result returns to that activity.
        super(context, SearchAirlineActivity_.class);
    }

    /**
     * 开始回调
     * @param requestCode requestCode
     */
    @Override
    public void startForResult(int requestCode) {
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (nativeFragment!= null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    nativeFragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    nativeFragment.startActivityForResult(intent, requestCode);
                }
            } else {
                if (context instanceof Activity) {
                    // ChooseAirlineCompanyBase passes itself as context, so its request code 1000
                    // comes back to its subclass's onActivityResult.
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // The options bundle is accepted from Jelly Bean on; earlier levels drop
                        // it.
                        context.startActivity(intent, lastOptions);
                    } else {
                        context.startActivity(intent);
                    }
                }
            }
        }
    }

}
