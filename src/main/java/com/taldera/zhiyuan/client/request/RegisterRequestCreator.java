/*
 * Parcelable factory behind RegisterRequest.CREATOR, delegating to the protected Parcel
 * constructor.
 */
package com.taldera.zhiyuan.client.request;

import android.os.Parcel;
import android.os.Parcelable;

final class RegisterRequestCreator implements Parcelable.Creator<RegisterRequest> {
    @Override
    public RegisterRequest createFromParcel(Parcel source) {
        return new RegisterRequest(source);
    }

    @Override
    public RegisterRequest[] newArray(int size) {
        return new RegisterRequest[size];
    }
}
