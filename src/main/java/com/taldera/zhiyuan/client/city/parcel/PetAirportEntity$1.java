package com.taldera.zhiyuan.client.city.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for PetAirportEntity. All reading is left to the PetAirportEntity(Parcel)
 * constructor.
 */
final class PetAirportEntity$1
implements Parcelable.Creator<PetAirportEntity> {
    PetAirportEntity$1() {
    }

    @Override
    public PetAirportEntity createFromParcel(Parcel parcel) {
        return new PetAirportEntity(parcel);
    }

    @Override
    public PetAirportEntity[] newArray(int n) {
        return new PetAirportEntity[n];
    }
}
