/*
 * Profile of the logged-in user: uid, name, phone, plus the type and number of an identity
 * document, all parsed by Gson from the server's keys. It has two independent persistence paths.
 * The Parcel format is the fixed five-field sequence below, while Java serialization works from
 * the declared instance fields and serialVersionUID. A new field has to be added to the parcel
 * methods by hand, whereas serialization picks it up automatically.
 */
package com.taldera.zhiyuan.client.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The logged-in user. Serializable because LoginManager stores it Java-serialised in the
 * preferences, Parcelable because Login and the order details parcel it.
 */
public class User implements Serializable, Parcelable {
    /**
     * Keeping this value fixed lets serialized copies that are already stored still load after
     * compatible field changes. Changing it makes those copies unreadable.
     */
    private static final long serialVersionUID = 1L;

    public static final Creator<User> CREATOR = new UserCreator();

    @SerializedName("uid")
    private String uid;
    @SerializedName("name")
    private String name;
    @SerializedName("phone")
    private String phone;
    /**
     * 证件类型: 0 身份证, 1 护照/其他, -1 未填写
     */
    @SerializedName("id_type")
    private int idType;
    @SerializedName("id_num")
    private String idNum;

    public User() {
    }

    /**
     * Reads uid, name, phone, idType, idNum in the order writeToParcel writes them.
     */
    protected User(Parcel in) {
        uid = in.readString();
        name = in.readString();
        phone = in.readString();
        // idType is a plain int in the parcel, so the unfilled value -1 survives the round trip.
        idType = in.readInt();
        idNum = in.readString();
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getIdType() {
        return idType;
    }

    public String getIdNum() {
        return idNum;
    }

    @Override
    public String toString() {
        // Debug text listing all five fields in declaration order, each string field wrapped in
        // single quotes.
        return "User{" +
                "uid='" + uid + '\'' +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", idType=" + idType +
                ", idNum='" + idNum + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeInt(idType);
        dest.writeString(idNum);
    }
}
