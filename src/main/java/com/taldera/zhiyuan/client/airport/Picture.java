/*
 * Parcelable wrapper around one image URL, read by Gson from the url key. VipRoom's parcel stores
 * these in its images list.
 */
package com.taldera.zhiyuan.client.airport;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 图片
 */
public class Picture implements Parcelable {
    public static final Creator<Picture> CREATOR = new PictureCreator();
    @SerializedName("url")
    private String url;                 // 图片地址

    public Picture() {
    }

    protected Picture(Parcel in) {
        url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This single string is the whole parcel format, and the Parcel constructor reads it back.
        dest.writeString(url);
    }
}
