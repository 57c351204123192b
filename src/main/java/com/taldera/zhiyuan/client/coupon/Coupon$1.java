package com.taldera.zhiyuan.client.coupon;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator behind Coupon.CREATOR. newArray returns n null slots.
 */
final class Coupon$1
implements Parcelable.Creator<Coupon> {
    Coupon$1() {
    }

    @Override
    public Coupon createFromParcel(Parcel parcel) {
        return new Coupon(parcel);
    }

    @Override
    public Coupon[] newArray(int n) {
        return new Coupon[n];
    }
}
