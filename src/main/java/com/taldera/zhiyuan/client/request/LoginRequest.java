/*
 * Login body holding the phone and password. Gson serializes it under those keys, and it is also
 * Parcelable so it can travel in a Parcel or Intent. The parcel format is phone then password, in
 * both methods. Nothing here hashes the password, so the caller must set the already hashed hex
 * string.
 */
package com.taldera.zhiyuan.client.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the login request. The password is the MD5 hex of the typed one.
 */
public class LoginRequest implements Parcelable {
    /**
     * Used whenever a LoginRequest is rebuilt from a Parcel, for example out of an Intent extra.
     */
    public static final Creator<LoginRequest> CREATOR = new LoginRequestCreator();
    @SerializedName("phone")
    private String phone;
    @SerializedName("password")
    private String password;

    public LoginRequest() {
    }

    /**
     * Reads phone, then password, matching writeToParcel.
     */
    protected LoginRequest(Parcel in) {
        this.phone = in.readString();
        this.password = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.phone);
        dest.writeString(this.password);
    }
}
