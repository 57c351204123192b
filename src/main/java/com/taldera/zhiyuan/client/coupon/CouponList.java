/*
 * Carries the single number returned by the coupon count request. Gson parses it from the count
 * key, and it is parcelled as one int. If the key is missing, count stays at the Java default of
 * 0, which looks the same as a reply of zero coupons.
 */
package com.taldera.zhiyuan.client.coupon;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the coupon count request: how many coupons match the CheaperListRequest.
 */
public class CouponList implements Parcelable {
    /**
     * Rebuilds CouponList from a Parcel through its Parcel constructor.
     */
    public static final Creator<CouponList> CREATOR = new Creator<CouponList>() {
        @Override
        public CouponList createFromParcel(Parcel parcel) {
            // All reading happens in the Parcel constructor, which does one readInt.
            return new CouponList(parcel);
        }

        @Override
        public CouponList[] newArray(int n) {
            return new CouponList[n];
        }
    };
    @SerializedName("count")
    private int count;

    public CouponList() {
    }

    protected CouponList(Parcel in) {
        // This one readInt mirrors the single writeInt in writeToParcel, so adding a field means
        // changing both methods.
        count = in.readInt();
    }

    public int getCount() {
        return count;
    }

    @Override
    public String toString() {
        // Example: a count of 3 prints CouponList{count=3}.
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
