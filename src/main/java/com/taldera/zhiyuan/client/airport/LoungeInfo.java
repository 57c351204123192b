/*
 * Describes one airport lounge: text details, a price, opening and closing times, an id, and lists
 * of pictures and activities. Gson fills it from JSON, with SerializedName mapping snake_case keys
 * such as sub_title onto the camelCase fields, and it can also be built by the full constructor or
 * by setters. For passing between Android components, writeToParcel and the Parcel constructor
 * walk the fields in the same order, handing the two lists to their element types' CREATORs. Lists
 * are kept and returned as the same objects, not copies.
 */
package com.taldera.zhiyuan.client.airport;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 机场贵宾厅(休息厅)主页面详情
 */
public class LoungeInfo implements Parcelable {
    /**
     * Android looks up this public static field by name to rebuild a LoungeInfo from a Parcel.
     */
    public static final Creator<LoungeInfo> CREATOR = new Creator<LoungeInfo>() {
        @Override
        public LoungeInfo createFromParcel(Parcel in) {
            return new LoungeInfo(in);
        }

        @Override
        public LoungeInfo[] newArray(int size) {
            return new LoungeInfo[size];
        }
    };
    private String name;                    // 机场贵宾厅(休息厅)名称
    /**
     * Without this annotation Gson would look for the JSON key subTitle and leave the field null.
     */
    @SerializedName("sub_title")
    private String subTitle;                // 副标题
    private List<Picture> image;   // 机场贵宾厅(休息厅)图片
    private String airport;                 // 机场代码
    @SerializedName("airport_name")
    private String airportName;                  // 机场名
    @SerializedName("reception_name")
    private String receptionName;                // 接待单位
    private String address;                 // 机场贵宾厅(休息厅)详细地址
    private double price;                // 单价
    private String phone;                   // 服务电话
    private List<LoungeActivityItem> activities;  //活动
    @SerializedName("open_time")
    private String openTime;                // 开放时间
    @SerializedName("close_time")
    private String closeTime;                // 闭馆时间
    /**
     * With no annotation, Gson matches this field to the JSON key id as is.
     */
    private int id;
    @SerializedName("provide_services")
    private String provideServices;        //服务内容

    public LoungeInfo() {
    }

    /**
     * Every read must sit at the same position as its write in writeToParcel; the stream carries
     * no field names, so one misplaced read shifts all later values.
     */
    protected LoungeInfo(Parcel in) {
        name = in.readString();
        subTitle = in.readString();
        // Reads the element count written by writeTypedList, then each Picture through
        // Picture.CREATOR; a list written as null comes back null rather than empty.
        image = in.createTypedArrayList(Picture.CREATOR);
        airport = in.readString();
        airportName = in.readString();
        receptionName = in.readString();
        address = in.readString();
        price = in.readDouble();
        phone = in.readString();
        // Same pattern for activities, so LoungeActivityItem must be Parcelable and expose
        // CREATOR.
        activities = in.createTypedArrayList(LoungeActivityItem.CREATOR);
        openTime = in.readString();
        closeTime = in.readString();
        id = in.readInt();
        provideServices = in.readString();
    }

    /**
     * Parameters follow the field order, and both lists are stored as passed.
     */
    public LoungeInfo(String name, String subTitle, List<Picture> image, String airport, String airportName,
                      String receptionName, String address, double price, String phone, List<LoungeActivityItem> activities,
                      String openTime, String closeTime, int id, String provideServices) {
        this.name = name;
        this.subTitle = subTitle;
        this.image = image;
        this.airport = airport;
        this.airportName = airportName;
        this.receptionName = receptionName;
        this.address = address;
        this.price = price;
        this.phone = phone;
        this.activities = activities;
        this.openTime = openTime;
        this.closeTime = closeTime;
        this.id = id;
        this.provideServices = provideServices;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<LoungeActivityItem> getActivities() {
        return activities;
    }

    public String getAddress() {
        return address;
    }

    public String getAirport() {
        return airport;
    }

    public String getAirportName() {
        return airportName;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public int getId() {
        return id;
    }

    public List<Picture> getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getPhone() {
        return phone;
    }

    public double getPrice() {
        return price;
    }

    public String getProvideServices() {
        return provideServices;
    }

    public String getReceptionName() {
        return receptionName;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setActivities(List<LoungeActivityItem> activities) {
        this.activities = activities;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAirport(String airport) {
        this.airport = airport;
    }

    public void setAirportName(String airportName) {
        this.airportName = airportName;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(List<Picture> image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProvideServices(String provideServices) {
        this.provideServices = provideServices;
    }

    public void setReceptionName(String receptionName) {
        this.receptionName = receptionName;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(subTitle);
        // writeTypedList writes the size, or -1 for a null list, then calls each element's own
        // writeToParcel.
        dest.writeTypedList(image);
        dest.writeString(airport);
        dest.writeString(airportName);
        dest.writeString(receptionName);
        dest.writeString(address);
        // price sits in the stream as a double between address and phone, so it must be read with
        // readDouble at that spot.
        dest.writeDouble(price);
        dest.writeString(phone);
        dest.writeTypedList(activities);
        dest.writeString(openTime);
        dest.writeString(closeTime);
        dest.writeInt(id);
        // New fields must be appended here and read at the matching spot in the Parcel
        // constructor.
        dest.writeString(provideServices);
    }
}
