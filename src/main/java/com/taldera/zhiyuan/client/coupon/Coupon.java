/*
 * Models a coupon that Gson can fill from JSON and that Android can pass between components as a
 * Parcelable. writeToParcel and the Parcel constructor must write and read the fields in the same
 * order and with the same types, from id through useway. Otherwise every field after the first
 * mismatch comes back wrong. isChoose and useway carry no SerializedName annotation and are
 * changed through setChoose and setUseway.
 */
package com.taldera.zhiyuan.client.coupon;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Coupon implements Parcelable {

    /**
     * Values meant for useway. A new Coupon starts with useway 0, which matches
     * USEWAY_BROADING_PASS until setUseway is called.
     */
    public static final int USEWAY_BROADING_PASS = 0;
    public static final int USEWAY_FULL_FLOW = 1;
    public static final int USEWAY_VIP = 2;
    public static final int USEWAY_ALL = -1;
    public static final int USEWAY_COMMON = -2;

    /**
     * Values meant for status. The default of 0 equals STATUS_VALID, and STATUS_ALL is -1, so it
     * differs from each of the real states 0 to 3.
     */
    public static final int STATUS_VALID = 0;
    public static final int STATUS_ALREADY_USED = 1;
    public static final int STATUS_INVALID = 2;
    public static final int STATUS_EXPIRED = 3;
    public static final int STATUS_ALL = -1;

    private long id;
    private String desc;
    @SerializedName("start_time")
    private long startTime;
    @SerializedName("end_time")
    private long endTime;
    @SerializedName("activity_type")
    private int activityType;
    @SerializedName("cheaper_count")
    private double cheaperCount;
    private int status;

    private boolean isChoose;
    private int useway;

    public Coupon() {}

    /**
     * Reads the fields in exactly the order writeToParcel writes them. isChoose comes back from a
     * single byte, where any nonzero value means true.
     */
    protected Coupon(Parcel in) {
        id = in.readLong();
        desc = in.readString();
        startTime = in.readLong();
        endTime = in.readLong();
        activityType = in.readInt();
        cheaperCount = in.readDouble();
        status = in.readInt();
        isChoose = in.readByte() != 0;
        useway = in.readInt();
    }

    /**
     * Android finds this field by the name CREATOR, so it must stay public static final.
     * newArray returns n null slots.
     */
    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel parcel) {
            return new Coupon(parcel);
        }

        @Override
        public Coupon[] newArray(int n) {
            return new Coupon[n];
        }
    };

    public int getActivityType() {
        return activityType;
    }

    public double getCheaperCount() {
        return cheaperCount;
    }

    public String getDesc() {
        return desc;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getId() {
        return id;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public int getUseway() {
        return useway;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setCheaperCount(double cheaperCount) {
        this.cheaperCount = cheaperCount;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUseway(int useway) {
        this.useway = useway;
    }

    @Override
    public String toString() {
        // Builds a one-line dump of all nine fields for logging. desc is wrapped in single quotes
        // and prints as null when unset.
        return "CheaperEntity{" +
                "id=" + id +
                ", desc='" + desc + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", activityType=" + activityType +
                ", cheaperCount=" + cheaperCount +
                ", status=" + status +
                ", isChoose=" + isChoose +
                ", useway=" + useway +
                '}';
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not used. isChoose goes out as byte 1 or 0, which the Parcel constructor turns back
     * into a boolean.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(desc);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeInt(activityType);
        dest.writeDouble(cheaperCount);
        dest.writeInt(status);
        dest.writeByte((byte) (isChoose ? 1 : 0));
        dest.writeInt(useway);
    }
}
