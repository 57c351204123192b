/*
 * Holds one QR redemption code: id, code number, image and link URLs, validity text and a numeric
 * status, with Gson mapping the snake_case JSON keys onto fields. The QRINFO_STATUS constants name
 * status values 0 to 4, but setCodeStatus and parsing accept any int. Its parcel form is the long
 * id, then four strings, then the status int.
 */
package com.taldera.zhiyuan.client.airport;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 二维码信息
 */
public class QrCode implements Parcelable {
    /**
     * Statuses run 0 to 4 with no gaps; since an unset int is 0, a new QrCode reports
     * QRINFO_STATUS_NOT_USED until a status is set.
     */
    public static final int QRINFO_STATUS_NOT_USED = 0;   // 未使用
    public static final int QRINFO_STATUS_USED = 1;       // 已使用
    public static final int QRINFO_STATUS_LOCKED = 2;     // 已锁定
    public static final int QRINFO_STATUS_CANCELLED = 3;  // 已取消
    public static final int QRINFO_STATUS_EXPIRED = 4;    // 已过期
    public static final Creator<QrCode> CREATOR = new Creator<QrCode>() {
        @Override
        public QrCode createFromParcel(Parcel in) {
            return new QrCode(in);
        }

        @Override
        public QrCode[] newArray(int size) {
            return new QrCode[size];
        }
    };
    /**
     * id is a long, so it takes readLong and writeLong; reading it as an int would desynchronise
     * every later field.
     */
    private long id;                    // 主键
    private String number;              // 兑换码
    @SerializedName("image_url")
    private String imageUrl;            // 二维码图片地址
    @SerializedName("link_url")
    private String linkUrl;             // 二维码链接
    @SerializedName("term_of_validity")
    private String termOfValidity;      // 有效期
    /**
     * Gson reads the JSON key code_status here, and the value is not checked against the
     * constants.
     */
    @SerializedName("code_status")
    private int codeStatus;             // 二维码状态

    public QrCode() {
    }

    /**
     * The read order must match writeToParcel exactly, because the Parcel stores bare values.
     */
    protected QrCode(Parcel in) {
        id = in.readLong();
        number = in.readString();
        imageUrl = in.readString();
        linkUrl = in.readString();
        termOfValidity = in.readString();
        codeStatus = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCodeStatus() {
        return codeStatus;
    }

    public long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getNumber() {
        return number;
    }

    public String getTermOfValidity() {
        return termOfValidity;
    }

    public void setCodeStatus(int codeStatus) {
        this.codeStatus = codeStatus;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setTermOfValidity(String termOfValidity) {
        this.termOfValidity = termOfValidity;
    }

    @Override
    public String toString() {
        // Null strings print as 'null' in quotes, for example number='null' for an unset code.
        return "QRInfo{" +
                "id=" + id +
                ", number='" + number + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", termOfValidity='" + termOfValidity + '\'' +
                ", codeStatus=" + codeStatus +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(number);
        dest.writeString(imageUrl);
        dest.writeString(linkUrl);
        dest.writeString(termOfValidity);
        // codeStatus is written last, matching its read as the final readInt.
        dest.writeInt(codeStatus);
    }
}
