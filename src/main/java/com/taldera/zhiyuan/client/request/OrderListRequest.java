/*
 * Gson model for a paged order-list query carrying uid, page, num, an order type and a time type,
 * each set through plain setters.
 */
package com.taldera.zhiyuan.client.request;

import com.google.gson.annotations.SerializedName;

public class OrderListRequest {
    /**
     * Nothing in this class reads these constants. orderType is a plain int stored without checks,
     * so an unset orderType is 0, which equals BOARDING_PASS.
     */
    public final static int ALL = -1;
    public final static int BOARDING_PASS = 0;
    public final static int FULL_LEAD = 1;
    public final static int VIP_ROOM = 2;
    private int num;
    @SerializedName("order_type")
    private int orderType;
    private int page;
    @SerializedName("time_type")
    private int timeType;
    private String uid;

    public int getNum() {
        return num;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getPage() {
        return page;
    }

    public int getTimeType() {
        return timeType;
    }

    public String getUid() {
        return uid;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
