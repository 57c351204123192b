/*
 * Extends Order with the details of a lounge-service order: the lounge, the user, headcount, QR
 * codes, price, paid amount, expiry, discount and payment way, filled by Gson from snake_case keys
 * or by setters. Its parcel form is Order's fields followed by these nine fields in one fixed
 * order, which writeToParcel and the Parcel constructor both keep.
 */
package com.taldera.zhiyuan.client.airport;

import android.os.Parcel;
import android.os.Parcelable;

import com.taldera.zhiyuan.client.auth.User;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 机场和贵宾室服务订单详情
 */
public class OrderDetail extends Order implements Parcelable {
    /**
     * Declared here so unparcelling yields an OrderDetail; Order.CREATOR would build only the
     * base fields.
     */
    public static final Creator<OrderDetail> CREATOR = new Creator<OrderDetail>() {
        @Override
        public OrderDetail createFromParcel(Parcel in) {
            return new OrderDetail(in);
        }

        @Override
        public OrderDetail[] newArray(int size) {
            return new OrderDetail[size];
        }
    };
    @SerializedName("vip_room")
    private VipRoom vipRoom;              // 机场贵宾厅
    private User user;                    // 用户信息
    @SerializedName("user_count")
    private int userCount;                // 服务人数
    @SerializedName("qr_codes")
    private List<QrCode> qrCodes;  // 二维码信息
    private double price;                 // 价格
    private double paid;                  // 实际支付
    /**
     * Gson reads the JSON key expiry_date into this field; it is a long, and the class attaches no
     * unit to it.
     */
    @SerializedName("expiry_date")
    private long deadline;
    /**
     * Stored as its own value; nothing here derives price, paid or discount from one another.
     */
    private double discount;
    @SerializedName("pay_way")
    private String payWay;

    public OrderDetail() {
    }

    /**
     * super(in) must come first because writeToParcel writes the Order fields before these.
     */
    protected OrderDetail(Parcel in) {
        super(in);
        // readParcelable uses the class name stored by writeParcelable and VipRoom's class loader
        // to find the CREATOR; a null lounge comes back null.
        vipRoom = in.readParcelable(VipRoom.class.getClassLoader());
        user = in.readParcelable(User.class.getClassLoader());
        userCount = in.readInt();
        // A null list written by writeTypedList is restored as null, not as an empty list.
        qrCodes = in.createTypedArrayList(QrCode.CREATOR);
        price = in.readDouble();
        paid = in.readDouble();
        deadline = in.readLong();
        discount = in.readDouble();
        payWay = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written.
        return 0;
    }

    public long getDeadline() {
        return deadline;
    }

    public double getDiscount() {
        return discount;
    }

    public double getPaid() {
        return paid;
    }

    public String getPayWay() {
        return payWay;
    }

    public double getPrice() {
        return price;
    }

    public List<QrCode> getQrCodes() {
        return qrCodes;
    }

    public User getUser() {
        return user;
    }

    public int getUserCount() {
        return userCount;
    }

    public VipRoom getVipRoom() {
        return vipRoom;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setPaid(double paid) {
        this.paid = paid;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setQrCodes(List<QrCode> qrCodes) {
        this.qrCodes = qrCodes;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public void setVipRoom(VipRoom vipRoom) {
        this.vipRoom = vipRoom;
    }

    @Override
    public String toString() {
        // Output lists only this class's fields, not the inherited Order ones.
        return "GBOrderDetail{" +
                "vipRoom=" + vipRoom +
                ", user=" + user +
                ", userCount=" + userCount +
                ", qrCodes=" + qrCodes +
                ", price=" + price +
                ", paid=" + paid +
                ", deadline=" + deadline +
                ", discount=" + discount +
                ", payWay='" + payWay + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Removing or moving this call would leave the Parcel constructor reading Order's fields
        // from this class's values.
        super.writeToParcel(dest, flags);
        // Nested objects are written with flags 0 rather than the flags passed in, and a null
        // value is written as a null marker.
        dest.writeParcelable(vipRoom, 0);
        dest.writeParcelable(user, 0);
        dest.writeInt(userCount);
        dest.writeTypedList(qrCodes);
        dest.writeDouble(price);
        dest.writeDouble(paid);
        dest.writeLong(deadline);
        dest.writeDouble(discount);
        // Any new field goes after payWay here and after the payWay read in the Parcel
        // constructor.
        dest.writeString(payWay);
    }
}
