/*
 * Parcelable factory behind VipRoomSubmitRequest.CREATOR, rebuilding requests through the
 * protected Parcel constructor.
 */
package com.taldera.zhiyuan.client.request;

import android.os.Parcel;
import android.os.Parcelable;

final class VipRoomSubmitRequestCreator implements Parcelable.Creator<VipRoomSubmitRequest> {
    @Override
    public VipRoomSubmitRequest createFromParcel(Parcel source) {
        return new VipRoomSubmitRequest(source);
    }

    @Override
    public VipRoomSubmitRequest[] newArray(int size) {
        // The new array has the given size with every slot null.
        return new VipRoomSubmitRequest[size];
    }
}
