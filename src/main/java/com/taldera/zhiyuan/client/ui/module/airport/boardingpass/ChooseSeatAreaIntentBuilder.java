/*
 * Builds the Intent that opens the seat-area chooser with the current SeatSelection as an extra
 * and starts it for a result.
 */
package com.taldera.zhiyuan.client.ui.module.airport.boardingpass;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.taldera.zhiyuan.client.airport.SeatSelection;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class ChooseSeatAreaIntentBuilder extends ActivityIntentBuilder<ChooseSeatAreaIntentBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public ChooseSeatAreaIntentBuilder(Context context) {
        super(context, ChooseSeatAreaActivity_.class);
    }

    public ChooseSeatAreaIntentBuilder withSeat(SeatSelection seat) {
        // The chooser must read the seat back under the same key, mSeat.
        return super.extra("mSeat", seat);
    }

    // Starts from the owning fragment if there is one, else from the context
    @Override
    public void startForResult(int requestCode) {
        if (this.supportFragment != null) {
            this.supportFragment.startActivityForResult(this.intent, requestCode);
        } else if (this.fragment != null) {
            // The overload that takes an options Bundle exists from API 16, so older versions
            // start without lastOptions.
            if (Build.VERSION.SDK_INT >= 16) {
                this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else {
                this.fragment.startActivityForResult(this.intent, requestCode);
            }
        } else if (this.context instanceof Activity) {
            // Only an Activity context reports a result back; with any other Context the chooser
            // starts normally and requestCode is dropped.
            ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
        } else if (Build.VERSION.SDK_INT >= 16) {
            this.context.startActivity(this.intent, this.lastOptions);
        } else {
            this.context.startActivity(this.intent);
        }
    }
}
