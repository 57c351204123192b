package com.taldera.zhiyuan.client.coupon;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the coupon count request: how many coupons match the CheaperListRequest.
 */
public class CouponList implements Parcelable {
    public static final Creator<CouponList> CREATOR = new CouponList$1();
    @SerializedName("count")
    private int count;

    public CouponList() {
    }

    protected CouponList(Parcel in) {
        count = in.readInt();
    }

    public int getCount() {
        return count;
    }

    @Override
    public String toString() {
        return "CouponList{" +
                "count=" + count +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
    }
}
