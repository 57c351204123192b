/*
 * Holds the detail of one order, extending Order with the buyer, lounge info, QR codes, amounts,
 * an expiry value and a payment way. Gson fills the fields from JSON using the serialized names,
 * and Parcelable lets the object pass between Android components. writeToParcel and the Parcel
 * constructor must stay in step: Order's part comes first, then user, ylInfo, qrCode, price,
 * discount, paid, deadline and payWay, in that order.
 */
package com.taldera.zhiyuan.client.airport;

import android.os.Parcel;
import android.os.Parcelable;

import com.taldera.zhiyuan.client.auth.User;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class YlOrderDetail extends Order implements Parcelable {

	private User user;
	@SerializedName("yl_info")
	private LoungeInfo ylInfo;
	/**
	 * Gson maps the JSON array qr_codes onto this list; it stays null when the key is absent.
	 */
	@SerializedName("qr_codes")
	private List<QrCode> qrCode;
	private double price;
	private double discount;
	private double paid;
	/**
	 * Gson reads the JSON key expiry_date into this field; it travels through the parcel as a
	 * long.
	 */
	@SerializedName("expiry_date")
	private long deadline;
	@SerializedName("pay_way")
	private String payWay;

	public YlOrderDetail() {
	}

	/**
	 * Order's part is read first by super(in), then each field in exactly the order writeToParcel
	 * writes it. Changing one side without the other misreads every later field.
	 */
	protected YlOrderDetail(Parcel in) {
        super(in);
		// The class loader lets the Parcel find User's CREATOR while unmarshalling; a null written
		// by writeParcelable comes back as null.
		user = in.readParcelable(User.class.getClassLoader());
		ylInfo = in.readParcelable(LoungeInfo.class.getClassLoader());
		// Rebuilds the list that writeTypedList stored; a null list written there is read back as
		// null.
		qrCode = in.createTypedArrayList(QrCode.CREATOR);
		price = in.readDouble();
		discount = in.readDouble();
		paid = in.readDouble();
		deadline = in.readLong();
		payWay = in.readString();
	}

	/**
	 * Android's Parcelable contract requires this static CREATOR; createFromParcel delegates to
	 * the Parcel constructor, so the read order lives in one place.
	 */
	public static final Creator<YlOrderDetail> CREATOR = new Creator<YlOrderDetail>() {
		@Override
		public YlOrderDetail createFromParcel(Parcel in) {
			return new YlOrderDetail(in);
		}

		@Override
		public YlOrderDetail[] newArray(int size) {
			return new YlOrderDetail[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	public long getDeadline() {
		return deadline;
	}

	public double getDiscount() {
		return discount;
	}

	public double getPaid() {
		return paid;
	}

	public String getPayWay() {
		return payWay;
	}

	public double getPrice() {
		return price;
	}

	public List<QrCode> getQrCode() {
		return qrCode;
	}

	public User getUser() {
		return user;
	}

	public LoungeInfo getYlInfo() {
		return ylInfo;
	}

	public void setDeadline(long deadline) {
		this.deadline = deadline;
	}

	public void setDiscount(double discount) {
		this.discount = discount;
	}

	public void setPaid(double paid) {
		this.paid = paid;
	}

	public void setPayWay(String payWay) {
		this.payWay = payWay;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setQrCode(List<QrCode> qrCode) {
		this.qrCode = qrCode;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public void setYlInfo(LoungeInfo ylInfo) {
		this.ylInfo = ylInfo;
	}

	@Override
	public String toString() {
		return "YLOrderDetail{" +
				"user=" + user +
				", ylInfo=" + ylInfo +
				", qrCode=" + qrCode +
				", price=" + price +
				", discount=" + discount +
				", paid=" + paid +
				", deadline=" + deadline +
				", payWay='" + payWay + '\'' +
				'}';
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The Order part must be written first, because the Parcel constructor reads it first.
		super.writeToParcel(dest, flags);
		// Flags 0 is passed to User's and LoungeInfo's writeToParcel instead of the caller's
		// flags.
		dest.writeParcelable(user, 0);
		dest.writeParcelable(ylInfo, 0);
		dest.writeTypedList(qrCode);
		dest.writeDouble(price);
		dest.writeDouble(discount);
		dest.writeDouble(paid);
		dest.writeLong(deadline);
		dest.writeString(getPayWay());
	}
}
