/*
 * Parcelable factory behind CodeRequest.CREATOR, delegating to the protected Parcel constructor.
 */
package com.taldera.zhiyuan.client.request;

import android.os.Parcel;
import android.os.Parcelable;

final class CodeRequestCreator implements Parcelable.Creator<CodeRequest> {
    @Override
    public CodeRequest createFromParcel(Parcel source) {
        return new CodeRequest(source);
    }

    @Override
    public CodeRequest[] newArray(int size) {
        return new CodeRequest[size];
    }
}
