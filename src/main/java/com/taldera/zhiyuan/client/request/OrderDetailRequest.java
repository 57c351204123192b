/*
 * Request body that names a user and one order. Gson writes uid and order_id. The class has only
 * setters and is sent exactly as filled in.
 */
package com.taldera.zhiyuan.client.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the order detail request, shared by the three detail kinds (DD, YL, GB).
 */
public class OrderDetailRequest {
    @SerializedName("uid")
    private String uid;
    @SerializedName("order_id")
    private String orderId;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
