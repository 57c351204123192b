/*
 * Parcelable factory behind ModifyPwdRequest.CREATOR, delegating to the protected Parcel
 * constructor.
 */
package com.taldera.zhiyuan.client.request;

import android.os.Parcel;
import android.os.Parcelable;

final class ModifyPwdRequestCreator implements Parcelable.Creator<ModifyPwdRequest> {
    @Override
    public ModifyPwdRequest createFromParcel(Parcel source) {
        return new ModifyPwdRequest(source);
    }

    @Override
    public ModifyPwdRequest[] newArray(int size) {
        return new ModifyPwdRequest[size];
    }
}
