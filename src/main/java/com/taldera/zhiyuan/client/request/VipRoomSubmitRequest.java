/*
 * Carries a lounge booking: uid, airport id, lounge id, count, booking time and special-offer id.
 * Gson serializes it with snake_case keys, and as a Parcelable it passes between Android
 * components. The Parcel constructor and writeToParcel share one field order, which differs from
 * the declaration order.
 */
package com.taldera.zhiyuan.client.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VipRoomSubmitRequest implements Parcelable {
    /**
     * Android locates the factory by this field name. VipRoomSubmitRequestCreator then calls the
     * protected Parcel constructor.
     */
    public static final Creator<VipRoomSubmitRequest> CREATOR = new VipRoomSubmitRequestCreator();
    @SerializedName("airport_id")
    private long airportId;
    /**
     * 预约休息室时间
     */
    @SerializedName("booking_time")
    private String bookingTime;
    /**
     * 特惠id
     */
    @SerializedName("cheaper_id")
    private long cheaperId;
    /**
     * 购买休息室数量
     */
    private int count;
    private String uid;
    /**
     * 候机厅id
     */
    @SerializedName("vip_room_id")
    private long vipRoomId;

    /**
     * A new instance has every id, and count, at 0, with uid and bookingTime null until set.
     */
    public VipRoomSubmitRequest() {
    }

    /**
     * Reads uid, airportId, vipRoomId, count, bookingTime, cheaperId, exactly as writeToParcel
     * writes them. Each read type must also match its write, because reading a long where an int
     * was written would misalign every later value.
     */
    protected VipRoomSubmitRequest(Parcel in) {
        this.uid = in.readString();
        this.airportId = in.readLong();
        this.vipRoomId = in.readLong();
        this.count = in.readInt();
        this.bookingTime = in.readString();
        this.cheaperId = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getAirportId() {
        return airportId;
    }

    public String getBookingTime() {
        return bookingTime;
    }

    public long getCheaperId() {
        return cheaperId;
    }

    public int getCount() {
        return count;
    }

    public String getUid() {
        return uid;
    }

    public long getVipRoomId() {
        return vipRoomId;
    }

    public void setAirportId(long airportId) {
        this.airportId = airportId;
    }

    public void setBookingTime(String bookingTime) {
        this.bookingTime = bookingTime;
    }

    public void setCheaperId(long cheaperId) {
        this.cheaperId = cheaperId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVipRoomId(long vipRoomId) {
        this.vipRoomId = vipRoomId;
    }

    @Override
    public String toString() {
        return "VIPRoomSubmitReq{" +
                "uid='" + uid + '\'' +
                ", airportId=" + airportId +
                ", vipRoomId=" + vipRoomId +
                ", count=" + count +
                ", bookingTime='" + bookingTime + '\'' +
                ", cheaperId=" + cheaperId +
                '}';
    }

    /**
     * The write order here defines the Parcel layout, and the constructor above must follow it
     * field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeLong(this.airportId);
        dest.writeLong(this.vipRoomId);
        dest.writeInt(this.count);
        dest.writeString(this.bookingTime);
        dest.writeLong(this.cheaperId);
    }
}
