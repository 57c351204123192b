/*
 * One airline row on the pet page. It is built in code with the four-argument constructor and
 * handed to other components as a Parcelable. The fields have getters only, so an instance keeps
 * the values it was created or unparcelled with. The parcel format is name, phone, image, html, in
 * that order in both directions.
 */
package com.taldera.zhiyuan.client.city.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One airline on the pet page, built from local data: name, service phone, logo drawable and the
 * asset page with its pet rules.
 */
public class PetAirportEntity implements Parcelable {
    /**
     * Parcelable creator for PetAirportEntity. All reading is left to the PetAirportEntity(Parcel)
     * constructor.
     */
    public static final Creator<PetAirportEntity> CREATOR = new Creator<PetAirportEntity>() {
        // Hands all reading to the Parcel constructor. newArray only allocates an empty array of
        // the requested size.
        @Override
        public PetAirportEntity createFromParcel(Parcel parcel) {
            return new PetAirportEntity(parcel);
        }

        @Override
        public PetAirportEntity[] newArray(int n) {
            return new PetAirportEntity[n];
        }
    };
    private String name;        // 航空公司名称
    private String phone;       // 客服电话
    /**
     * A drawable resource id kept as a plain int and parcelled with writeInt like any other
     * number.
     */
    private int image;          // logo资源id
    private String html;        // 宠物托运说明页面地址

    /**
     * No checks are made: null strings are stored as null and parcelled as null.
     */
    public PetAirportEntity(String name, String phone, int image, String html) {
        this.name = name;
        this.phone = phone;
        this.image = image;
        this.html = html;
    }

    /**
     * Reads name, phone, image, html in the order writeToParcel writes them.
     */
    protected PetAirportEntity(Parcel in) {
        name = in.readString();
        phone = in.readString();
        // image is the only int in the sequence. It sits between phone and html, mirroring
        // writeToParcel.
        image = in.readInt();
        html = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getImage() {
        return image;
    }

    public String getHtml() {
        return html;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeInt(image);
        dest.writeString(html);
    }
}
