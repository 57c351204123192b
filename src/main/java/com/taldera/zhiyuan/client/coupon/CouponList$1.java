package com.taldera.zhiyuan.client.coupon;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CouponList from a Parcel through its Parcel constructor.
 */
final class CouponList$1
implements Parcelable.Creator<CouponList> {
    CouponList$1() {
    }

    @Override
    public CouponList createFromParcel(Parcel parcel) {
        return new CouponList(parcel);
    }

    @Override
    public CouponList[] newArray(int n) {
        return new CouponList[n];
    }
}
