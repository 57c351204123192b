/*
 * Parcelable factory behind CheaperListRequest.CREATOR that rebuilds requests through the Parcel
 * constructor.
 */
package com.taldera.zhiyuan.client.request;

import android.os.Parcel;
import android.os.Parcelable;

final class CheaperListRequestCreator implements Parcelable.Creator<CheaperListRequest> {
    @Override
    public CheaperListRequest createFromParcel(Parcel source) {
        return new CheaperListRequest(source);
    }

    @Override
    public CheaperListRequest[] newArray(int size) {
        // Returns an array of the given size with every slot null.
        return new CheaperListRequest[size];
    }
}
