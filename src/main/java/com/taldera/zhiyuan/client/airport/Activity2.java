package com.taldera.zhiyuan.client.airport;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 活动, one entry of LoungeInfo.activities. Only carried along; no screen reads it yet.
 */
public class Activity2 implements Parcelable {
    public static final Creator<Activity2> CREATOR = new Creator<Activity2>() {
        @Override
        public Activity2 createFromParcel(Parcel in) {
            return new Activity2(in);
        }

        @Override
        public Activity2[] newArray(int size) {
            return new Activity2[size];
        }
    };
    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;                // 活动名称

    public Activity2() {
    }

    protected Activity2(Parcel in) {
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
