/*
 * Logout body carrying only the user's uid, which Gson writes under the uid key.
 */
package com.taldera.zhiyuan.client.request;

import com.google.gson.annotations.SerializedName;

public class LogoutRequest {
    @SerializedName("uid")
    private String uid;

    public void setUid(String uid) {
        this.uid = uid;
    }
}
