/*
 * Parcelable holder for the pickup person's name and phone, read by Gson from the name and phone
 * keys and carried inside Order's parcel.
 */
package com.taldera.zhiyuan.client.airport;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 接机人信息
 */
public class Operator implements Parcelable {
    /**
     * Order's Parcel constructor reaches this creator through readParcelable when it rebuilds its
     * operator.
     */
    public static final Creator<Operator> CREATOR = new OperatorCreator();
    @SerializedName("name")
    private String name;                // 姓名
    @SerializedName("phone")
    private String phone;               // 电话

    public Operator() {
    }

    /**
     * Reads name, then phone, matching writeToParcel.
     */
    protected Operator(Parcel in) {
        name = in.readString();
        phone = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both strings may be null; writeString and readString carry a null through unchanged.
        dest.writeString(name);
        dest.writeString(phone);
    }
}
