/*
 * Gson target for an order status push, holding the order id and the new status code. It has no
 * setters, so the values come only from parsing, and a missing status parses as 0.
 */
package com.taldera.zhiyuan.client.event;

import com.google.gson.annotations.SerializedName;

/**
 * Status change of one order, pushed by the server (PushMessage type 1, its data parsed by Gson).
 */
public class OrderEvent {
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("status")
    private int status;

    public String getOrderId() {
        return orderId;
    }

    public int getStatus() {
        return status;
    }
}
