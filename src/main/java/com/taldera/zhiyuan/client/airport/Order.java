/*
 * Base model for an airport service order, filled by Gson from server JSON and passed between
 * components as a Parcelable. The order's kind can be read two ways. orderType holds one of the
 * VIP_ROOM, FULL_LEAD or BOARDING_PASS values, while the isXXOrder checks look only at the id
 * prefix, so the two can disagree. status and read are expected to hold the STATUS_ and MARK_
 * values, but the setters store any int. The Parcel constructor and writeToParcel define one fixed
 * field sequence that subclasses extend. Changing that base sequence shifts every subclass's own
 * fields.
 */
package com.taldera.zhiyuan.client.airport;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 基本信息
 */
public class Order implements Parcelable {
    /**
     * Id prefixes checked by the isXXOrder methods; those methods read the type from the order id,
     * independent of orderType.
     */
    public static final String PREFIX_GB = "GB";
    public static final String PREFIX_DD = "DD";
    public static final String PREFIX_YL = "YL";
    public static final String PREFIX_JJ = "JJ";
    /**
     * Values of orderType.
     */
    public static final int VIP_ROOM = 2;
    public static final int FULL_LEAD = 1;    // 保姆级
    public static final int BOARDING_PASS = 0;
    /**
     * Values of read.
     */
    public static final int MARK_UNREAD = 0;
    public static final int MARK_READ = 1;
    /**
     * Values of status. 0 has no constant, and it is what an order gets when JSON omits status.
     */
    public static final int STATUS_ALREADY_RESERVATION = 1;  // 保姆接单
    public static final int STATUS_IN_PROCESSING = 2;        // 接送中
    public static final int STATUS_COMPLETED = 3;            // 接送完成
    public static final int STATUS_CANCELLED = 4;            // 已取消
    public static final int STATUS_EXPIRED = 5;              // 已过期
    /**
     * Yields a plain Order; subclasses that add fields declare their own CREATOR.
     */
    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
    /**
     * There is no SerializedName here, so Gson maps this field to the JSON key id by its field
     * name. Renaming the field would silently stop it from being parsed. status, operator and read
     * rely on the same rule.
     */
    private String id;                               // 订单id
    @SerializedName("order_type")
    private int orderType;                       // 订单类型：登机牌0 保姆级1 贵宾室2
    private int status;                  // 订单状态
    @SerializedName("created_date")
    private long createdDate;               // 订单创建时间
    /**
     * Protected rather than private, so subclasses and classes in this package can read it
     * directly without the getter.
     */
    @SerializedName("flight_info")
    protected FlightInfo flightInfo;           // 航班信息
    protected Operator operator;               // 接机人信息
    @SerializedName("vip_room_address")
    protected String vipRoomAddress;
    private int read;                   // 阅读标记, 是否已阅读

    public Order() {
    }

    /**
     * Read order must match writeToParcel; subclasses read their own fields after calling this.
     */
    protected Order(Parcel in) {
        id = in.readString();
        orderType = in.readInt();
        status = in.readInt();
        createdDate = in.readLong();
        // The class loader lets readParcelable find FlightInfo's creator. A null written by
        // writeParcelable comes back as null.
        flightInfo = in.readParcelable(FlightInfo.class.getClassLoader());
        operator = in.readParcelable(Operator.class.getClassLoader());
        vipRoomAddress = in.readString();
        read = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public FlightInfo getFlightInfo() {
        return flightInfo;
    }

    public String getId() {
        return id;
    }

    public Operator getOperator() {
        return operator;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getRead() {
        return read;
    }

    public int getStatus() {
        return status;
    }

    public String getVipRoomAddress() {
        return vipRoomAddress;
    }

    /**
     * False for a null id. Matching is case-sensitive and checks only the leading characters.
     */
    public boolean isDDOrder() {
        // Example: an id of DD01 gives true, while dd01 and XDD01 both give false.
        return id != null && id.startsWith(PREFIX_DD);
    }

    public boolean isGBOrder() {
        return id != null && id.startsWith(PREFIX_GB);
    }

    public boolean isJJOrder() {
        return id != null && id.startsWith(PREFIX_JJ);
    }

    public boolean isYLOrder() {
        return id != null && id.startsWith(PREFIX_YL);
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setFlightInfo(FlightInfo flightInfo) {
        this.flightInfo = flightInfo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOperator(Operator operator) {
        this.operator = operator;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * No range check is made, so a value other than MARK_READ or MARK_UNREAD is stored and
     * parcelled as it is.
     */
    public void setRead(int read) {
        this.read = read;
    }

    /**
     * Any int is accepted here, including 0, which has no STATUS_ constant.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setVipRoomAddress(String vipRoomAddress) {
        this.vipRoomAddress = vipRoomAddress;
    }

    /**
     * Subclasses call this first and append their fields after read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(orderType);
        dest.writeInt(status);
        dest.writeLong(createdDate);
        // writeParcelable writes the object's class name before its fields, and readParcelable
        // needs that name to find the matching creator. A null operator or flightInfo is written
        // as a null marker.
        dest.writeParcelable(flightInfo, 0);
        dest.writeParcelable(operator, 0);
        dest.writeString(vipRoomAddress);
        dest.writeInt(read);
    }
}
