/*
 * Rebuilds Picture objects from a Parcel through Picture's Parcel constructor and allocates empty
 * Picture arrays for the framework.
 */
package com.taldera.zhiyuan.client.airport;

import android.os.Parcel;
import android.os.Parcelable;

final class PictureCreator implements Parcelable.Creator<Picture> {
    @Override
    public Picture createFromParcel(Parcel source) {
        return new Picture(source);
    }

    @Override
    public Picture[] newArray(int size) {
        return new Picture[size];
    }
}
