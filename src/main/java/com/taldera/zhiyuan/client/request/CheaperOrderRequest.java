/*
 * Gson model for one special-offer item of an order, tying an airport id, an offer id and an order
 * id to a uid. Unlike the Parcelable requests, it has no parcel form.
 */
package com.taldera.zhiyuan.client.request;

import com.google.gson.annotations.SerializedName;

/**
 * 下单特惠项
 */
public class CheaperOrderRequest {
    @SerializedName("airport_id")
    private long airportId;
    @SerializedName("cheaper_id")
    private long cheaperId;
    private String uid;
    /**
     * 旅率订单id
     */
    @SerializedName("yl_id")
    private long ylId;

    public long getAirportId() {
        return airportId;
    }

    public long getCheaperId() {
        return cheaperId;
    }

    public String getUid() {
        return uid;
    }

    public long getYlId() {
        return ylId;
    }

    public void setAirportId(long airportId) {
        this.airportId = airportId;
    }

    public void setCheaperId(long cheaperId) {
        this.cheaperId = cheaperId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setYlId(long ylId) {
        this.ylId = ylId;
    }
}
