/*
 * Supplies the Parcelable.Creator for User, building each instance through User's Parcel
 * constructor and sizing arrays for newArray.
 */
package com.taldera.zhiyuan.client.auth;

import android.os.Parcel;
import android.os.Parcelable;

final class UserCreator implements Parcelable.Creator<User> {
    @Override
    public User createFromParcel(Parcel in) {
        return new User(in);
    }

    @Override
    public User[] newArray(int size) {
        return new User[size];
    }
}
