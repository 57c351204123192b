/*
 * Result of an order submission: the order id plus the subject, body, price and notify URL needed
 * to build a payment. Gson fills it from the reply's data keys, and it is parcelled so that
 * another component can start payment with exactly these values. Both parcel methods walk one
 * field sequence, and price is the only field in it that is not a string.
 */
package com.taldera.zhiyuan.client.airport;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the submit calls: the new order and what AlipayHelper needs to build the payment.
 */
public class PayInfo implements Parcelable {
    public static final Creator<PayInfo> CREATOR = new Creator<PayInfo>() {
        @Override
        public PayInfo createFromParcel(Parcel in) {
            return new PayInfo(in);
        }

        @Override
        public PayInfo[] newArray(int size) {
            return new PayInfo[size];
        }
    };
    @SerializedName("id")
    private String id;                  // 订单id, 也是支付的商户订单号
    @SerializedName("subject")
    private String subject;             // 商品名称
    @SerializedName("body")
    private String body;                // 商品详情
    @SerializedName("price")
    private double price;               // 应付金额
    @SerializedName("notify_url")
    private String notifyUrl;           // 服务器异步通知地址

    public PayInfo() {
    }

    /**
     * Reads id, subject, body, price, notifyUrl in the order writeToParcel writes them.
     */
    protected PayInfo(Parcel in) {
        id = in.readString();
        subject = in.readString();
        body = in.readString();
        // price travels as a double in both directions. Reading it with any other width, or moving
        // it in just one of the two methods, would shift notifyUrl.
        price = in.readDouble();
        notifyUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    public double getPrice() {
        return price;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(subject);
        dest.writeString(body);
        dest.writeDouble(price);
        // notifyUrl is the last field, so a new field has to be appended after it in both methods.
        dest.writeString(notifyUrl);
    }
}
