/*
 * Body for changing the user's profile. Gson serializes the fields under the same keys that User
 * reads. idType is an int, so one that was never set is sent as 0, which is the 身份证 value.
 */
package com.taldera.zhiyuan.client.request;

import com.google.gson.annotations.SerializedName;

/**
 * 修改用户信息. The keys match the User model that the server sends back.
 */
public class ModifyUserRequest {
    @SerializedName("uid")
    private String uid;
    @SerializedName("name")
    private String name;
    @SerializedName("phone")
    private String phone;
    /**
     * 证件类型: 0 身份证, 1 护照/其他
     */
    @SerializedName("id_type")
    private int idType;
    @SerializedName("id_num")
    private String idNum;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }
}
