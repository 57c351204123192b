package com.taldera.zhiyuan.client.airport;

import com.taldera.zhiyuan.client.auth.User;
import com.google.gson.annotations.SerializedName;

/**
 * Adds a flight time and user to Order but keeps Order's parcel layout, so neither field travels
 * in a Parcel.
 */
public class FlyTimeOrder extends Order {
    @SerializedName("fly_time")
    private String flyTime;
    private User user;  // 用户信息

    public String getFlyTime() {
        return flyTime;
    }

    public User getUser() {
        return user;
    }

    public void setFlyTime(String flyTime) {
        this.flyTime = flyTime;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
