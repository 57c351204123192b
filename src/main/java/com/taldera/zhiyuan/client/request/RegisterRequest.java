/*
 * Holds the phone, verification code and password for registration. It is serialized by Gson and
 * can pass between components as a Parcelable.
 */
package com.taldera.zhiyuan.client.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RegisterRequest implements Parcelable {
    public static final Creator<RegisterRequest> CREATOR = new RegisterRequestCreator();
    private String phone;
    /**
     * Only this field is renamed, to the JSON key code. phone and password keep keys from the Gson
     * naming policy in use.
     */
    @SerializedName("code")
    private String validateCode;
    private String password;

    public RegisterRequest() {
    }

    /**
     * The read order phone, validateCode, password must mirror writeToParcel. Values are
     * positional, so swapping two reads would put the verification code into password.
     */
    protected RegisterRequest(Parcel in) {
        this.phone = in.readString();
        this.validateCode = in.readString();
        this.password = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    @Override
    public String toString() {
        return "RegisterRequest{" +
                "phone='" + phone + '\'' +
                ", validateCode='" + validateCode + '\'' +
                ", password='" + password + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.phone);
        dest.writeString(this.validateCode);
        dest.writeString(this.password);
    }
}
