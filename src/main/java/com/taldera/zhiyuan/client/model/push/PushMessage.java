/*
 * Gson target for a custom push payload. type decides how data is read, and data is kept as a raw
 * JSON string so that it can be parsed a second time into the class that matches the type.
 */
package com.taldera.zhiyuan.client.model.push;

import com.google.gson.annotations.SerializedName;

/**
 * Custom push message carried in the JPush extra: {"type": int, "data": "<JSON string>"}. For type 1
 * the data string is an OrderEvent, {"order_id": .., "status": ..}.
 */
public class PushMessage {
    @SerializedName("type")
    private int type;
    @SerializedName("data")
    private String data;

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
