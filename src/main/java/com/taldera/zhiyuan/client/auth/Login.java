/*
 * Carries the result of a login: the token string and the User it belongs to, filled by Gson from
 * the keys token and user_info. The Parcel constructor reads the token and then the user, the same
 * order in which writeToParcel writes them.
 */
package com.taldera.zhiyuan.client.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Login implements Parcelable {

	private String token;
	@SerializedName("user_info")
	private User user;

	public Login() {
	}

    protected Login(Parcel in) {
        token = in.readString();
        user = in.readParcelable(User.class.getClassLoader());
    }

    public static final Creator<Login> CREATOR = new Creator<Login>() {
        @Override
        public Login createFromParcel(Parcel in) {
            return new Login(in);
        }

        @Override
        public Login[] newArray(int size) {
            return new Login[size];
        }
    };

    public String getToken() {
		return token;
	}

	public User getUser() {
		return user;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUser(User user) {
		this.user = user;
	}

	@Override
	public String toString() {
		return "Login{" +
				"token='" + token + '\'' +
				", user=" + user +
				'}';
	}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(token);
		// The caller's flags are passed through to User's own writeToParcel.
		dest.writeParcelable(user,flags);
    }
}
