/*
 * Parcelable holder for one lounge activity, made of an id and a name. Gson fills it from the id
 * and name keys, and it travels between components inside a Parcel.
 */
package com.taldera.zhiyuan.client.airport;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 活动, one entry of LoungeInfo.activities. Only carried along; no screen reads it yet.
 */
public class LoungeActivityItem implements Parcelable {
    /**
     * Android looks up this static field to rebuild items from a Parcel, and uses newArray when it
     * needs typed arrays.
     */
    public static final Creator<LoungeActivityItem> CREATOR = new Creator<LoungeActivityItem>() {
        @Override
        public LoungeActivityItem createFromParcel(Parcel in) {
            return new LoungeActivityItem(in);
        }

        @Override
        public LoungeActivityItem[] newArray(int size) {
            return new LoungeActivityItem[size];
        }
    };
    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;                // 活动名称

    public LoungeActivityItem() {
    }

    /**
     * The read order has to mirror writeToParcel: first the long id, then the name string. If the
     * two sides were swapped, the bytes of the long would be read as string data.
     */
    protected LoungeActivityItem(Parcel in) {
        id = in.readLong();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
    }
}
