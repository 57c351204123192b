/*
 * Pairs a uid with a special-offer code and can pass between Android components as a Parcelable.
 */
package com.taldera.zhiyuan.client.request;

import android.os.Parcel;
import android.os.Parcelable;

public class CodeRequest implements Parcelable {
    public static final Creator<CodeRequest> CREATOR = new CodeRequestCreator();
    /**
     * 特惠码
     */
    private String code;
    private String uid;

    public CodeRequest() {
    }

    /**
     * Reads uid and then code, matching writeToParcel. The fields are declared with code first,
     * but only the read/write order matters for the Parcel.
     */
    protected CodeRequest(Parcel in) {
        this.uid = in.readString();
        this.code = in.readString();
    }

    public CodeRequest(String uid, String code) {
        this.uid = uid;
        this.code = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCode() {
        return code;
    }

    public String getUid() {
        return uid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.code);
    }
}
