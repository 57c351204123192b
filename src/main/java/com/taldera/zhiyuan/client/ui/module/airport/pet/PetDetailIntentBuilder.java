/*
 * Builds the Intent that opens PetDetailActivity_, carries the pet entity under the extra key
 * "mPetAirportEntity", and starts it from whichever host is set.
 */
package com.taldera.zhiyuan.client.ui.module.airport.pet;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.taldera.zhiyuan.client.city.parcel.PetAirportEntity;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class PetDetailIntentBuilder extends ActivityIntentBuilder<PetDetailIntentBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public PetDetailIntentBuilder(Context context) {
        super(context, PetDetailActivity_.class);
    }

    public PetDetailIntentBuilder withPetEntity(PetAirportEntity petEntity) {
        return super.extra("mPetAirportEntity", petEntity);
    }

    @Override
    public void startForResult(int requestCode) {
        // Launch order is support fragment, then framework fragment, then an Activity context;
        // only these three branches deliver a result to onActivityResult.
        if(supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if(fragment != null) {
            // The overload that takes an options Bundle exists from API 16, so older devices drop
            // lastOptions.
            if(Build.VERSION.SDK_INT >= 16) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                fragment.startActivityForResult(intent, requestCode);
            }
        } else if(context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
        } else if(Build.VERSION.SDK_INT >= 16) {
            // A non-Activity context cannot receive a result, so requestCode is ignored here and
            // the activity just starts.
            context.startActivity(intent, lastOptions);
        } else {
            context.startActivity(intent);
        }

    }
}
