/*
 * Gson envelope for server replies. code and data have no setters, so they come only from parsing.
 * A reply without a code key parses as 0, the same value as success.
 */
package com.taldera.zhiyuan.client.response;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every server reply: {"code": int, "data": T}. Code 0 is success; ResponseTransformer
 * turns any other code into an ApiException.
 */
public class ApiResponse<T> {
    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        // Example: code 2 with no data prints ApiResponse{code=2, data=null}.
        return "ApiResponse{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}
