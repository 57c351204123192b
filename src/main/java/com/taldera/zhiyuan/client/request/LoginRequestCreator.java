/*
 * Parcelable factory for LoginRequest that builds each instance through the LoginRequest(Parcel)
 * constructor.
 */
package com.taldera.zhiyuan.client.request;

import android.os.Parcel;
import android.os.Parcelable;

final class LoginRequestCreator implements Parcelable.Creator<LoginRequest> {
    @Override
    public LoginRequest createFromParcel(Parcel source) {
        return new LoginRequest(source);
    }

    @Override
    public LoginRequest[] newArray(int size) {
        return new LoginRequest[size];
    }
}
