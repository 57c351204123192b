/*
 * Model of one airport VIP lounge, parsed by Gson from the snake_case keys in its annotations and
 * passed between components as a Parcelable. It carries display text, a unit price, opening and
 * closing times kept as strings, HTML details, a cover URL and a list of Picture objects. A Parcel
 * stores no field names, so the Parcel constructor and writeToParcel must visit the fields in the
 * same order and with the same types. A single mismatch corrupts every field that comes after it.
 */
package com.taldera.zhiyuan.client.airport;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 机场贵宾厅
 */
public class VipRoom implements Parcelable {
    /**
     * Parcel and Intent extras use this creator to rebuild a VipRoom. newArray supports typed
     * arrays of rooms.
     */
    public static final Creator<VipRoom> CREATOR = new Creator<VipRoom>() {
        @Override
        public VipRoom createFromParcel(Parcel in) {
            return new VipRoom(in);
        }

        @Override
        public VipRoom[] newArray(int size) {
            return new VipRoom[size];
        }
    };
    @SerializedName("id")
    private long id;                        // 贵宾厅id
    @SerializedName("airport_id")
    private long airportId;                 // 机场id
    @SerializedName("airport")
    private String airport;                 // 机场名
    @SerializedName("name")
    private String name;                    // 贵宾厅名称
    @SerializedName("phone")
    private String phone;                   // 服务电话
    @SerializedName("brief")
    private String brief;                   // 简介
    @SerializedName("price")
    private double price;                   // 单价
    @SerializedName("address")
    private String address;                 // 详细地址
    /**
     * openTime and closeTime are kept exactly as the server sends them, and nothing here parses or
     * compares them.
     */
    @SerializedName("open_time")
    private String openTime;                // 开放时间
    @SerializedName("close_time")
    private String closeTime;               // 闭馆时间
    @SerializedName("promotions")
    private String promotions;              // 优惠活动
    @SerializedName("desc")
    private String desc;                    // 详情, HTML
    @SerializedName("images")
    private List<Picture> images;           // 图片
    @SerializedName("cover_url")
    private String coverUrl;                // 封面图片地址

    public VipRoom() {
    }

    /**
     * Field order must match writeToParcel exactly; images is the only list.
     */
    protected VipRoom(Parcel in) {
        id = in.readLong();
        airportId = in.readLong();
        airport = in.readString();
        name = in.readString();
        phone = in.readString();
        brief = in.readString();
        // price is a double on both sides, and it sits between brief and address in the sequence.
        price = in.readDouble();
        address = in.readString();
        openTime = in.readString();
        closeTime = in.readString();
        promotions = in.readString();
        desc = in.readString();
        // createTypedArrayList rebuilds each element with Picture.CREATOR. A null list written by
        // writeTypedList reads back as null, and an empty list reads back as an empty list.
        images = in.createTypedArrayList(Picture.CREATOR);
        coverUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getId() {
        return id;
    }

    public long getAirportId() {
        return airportId;
    }

    public String getAirport() {
        return airport;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getBrief() {
        return brief;
    }

    public double getPrice() {
        return price;
    }

    public String getAddress() {
        return address;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public String getPromotions() {
        return promotions;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller's changes to it alter this
     * room.
     */
    public List<Picture> getImages() {
        return images;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(airportId);
        dest.writeString(airport);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(brief);
        dest.writeDouble(price);
        dest.writeString(address);
        dest.writeString(openTime);
        dest.writeString(closeTime);
        dest.writeString(promotions);
        dest.writeString(desc);
        // writeTypedList writes the element count and then each Picture's own fields, without
        // class names. That is why the reader has to name Picture.CREATOR explicitly.
        dest.writeTypedList(images);
        // coverUrl follows the list. Moving it ahead of images in only one of the two methods
        // would break both fields.
        dest.writeString(coverUrl);
    }
}
