/*
 * Carries a phone number, a verification code and a new password for a password change. Gson
 * serializes it, and the Parcelable form lets it move between components.
 */
package com.taldera.zhiyuan.client.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ModifyPwdRequest implements Parcelable {
    public static final Creator<ModifyPwdRequest> CREATOR = new ModifyPwdRequestCreator();
    private String phone;
    /**
     * The JSON key differs from the field name: Gson writes validateCode as verify_code, and
     * newPassword below as new_pwd.
     */
    @SerializedName("verify_code")
    private String validateCode;
    @SerializedName("new_pwd")
    private String newPassword;

    /**
     * There is no constructor that takes values, so all three fields stay null until the setters
     * run.
     */
    public ModifyPwdRequest() {
    }

    /**
     * Reads phone, validateCode and newPassword in the exact order writeToParcel writes them, so
     * both sides must change together.
     */
    protected ModifyPwdRequest(Parcel in) {
        this.phone = in.readString();
        this.validateCode = in.readString();
        this.newPassword = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getNewPassword() {
        return newPassword;
    }


    public String getPhone() {
        return phone;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    @Override
    public String toString() {
        return "ModifyPwdRequest{" +
                "phone='" + phone + '\'' +
                ", validateCode='" + validateCode + '\'' +
                ", newPassword='" + newPassword + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.phone);
        dest.writeString(this.validateCode);
        dest.writeString(this.newPassword);
    }
}
