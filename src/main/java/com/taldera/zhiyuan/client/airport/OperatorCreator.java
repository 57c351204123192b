/*
 * Rebuilds Operator objects from a Parcel through Operator's Parcel constructor and allocates
 * empty Operator arrays for the framework.
 */
package com.taldera.zhiyuan.client.airport;

import android.os.Parcel;
import android.os.Parcelable;

final class OperatorCreator implements Parcelable.Creator<Operator> {
    @Override
    public Operator createFromParcel(Parcel source) {
        return new Operator(source);
    }

    @Override
    public Operator[] newArray(int size) {
        return new Operator[size];
    }
}
