/*
 * Single-field request body: Gson writes phone under the phone key, and a phone that was never set
 * stays null.
 */
package com.taldera.zhiyuan.client.request;

import com.google.gson.annotations.SerializedName;

/**
 * Asks the server to send an SMS verification code to phone.
 */
public class GetCodeRequest {
    @SerializedName("phone")
    private String phone;

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
