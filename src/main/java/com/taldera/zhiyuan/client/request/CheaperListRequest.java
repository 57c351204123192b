/*
 * Carries the uid plus a status filter and a use-way filter for querying the special-offer list.
 * The Parcelable form lets it pass between Android components, and the write and read orders
 * mirror each other.
 */
package com.taldera.zhiyuan.client.request;

import android.os.Parcel;
import android.os.Parcelable;

public class CheaperListRequest implements Parcelable {
    /**
     * 全部的特惠
     */
    public static final int STATUS_ALL = 0;
    /**
     * 当前可用的特惠
     */
    public static final int STATUS_AVAILABLE = 1;
    /**
     * Android finds the Parcelable factory through this public field name. It delegates to
     * CheaperListRequestCreator, which calls the protected Parcel constructor below.
     */
    public static final Creator<CheaperListRequest> CREATOR = new CheaperListRequestCreator();
    /**
     * 所有类型的特惠
     */
    public static final int USEWAY_ALL = -1;
    /**
     * 使用方式为全部提前的特惠
     */
    public static final int USEWAY_FULL_FLOW = 1;
    /**
     * 使用方式为休息室的特惠
     */
    public static final int USEWAY_VIP = 2;
    private String uid;
    /**
     * 特惠获取方式: 0全部, 1当前可用
     */
    private int status;
    /**
     * -1全部, 1全提前, 2休息室
     */
    private int useway;

    /**
     * A no-arg instance has uid null, status 0 (STATUS_ALL) and useway 0, and 0 matches none of
     * the USEWAY constants.
     */
    public CheaperListRequest() {
    }

    /**
     * Reads uid, status and useway in the same order writeToParcel writes them. Parcel values
     * carry no names, so reordering either side alone would move status into useway.
     */
    protected CheaperListRequest(Parcel in) {
        this.uid = in.readString();
        this.status = in.readInt();
        this.useway = in.readInt();
    }

    /**
     * No range check is made: status and useway are stored as given, even when they match no
     * constant above.
     */
    public CheaperListRequest(String uid, int status, int useway) {
        this.uid = uid;
        this.status = status;
        this.useway = useway;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getStatus() {
        return status;
    }

    public String getUid() {
        return uid;
    }

    public int getUseway() {
        return useway;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUseway(int useway) {
        this.useway = useway;
    }

    @Override
    public String toString() {
        return "CheaperListRequest{" +
                "uid='" + uid + '\'' +
                ", status=" + status +
                ", useway=" + useway +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeInt(this.status);
        dest.writeInt(this.useway);
    }
}
