/*
 * Carries one account change, given as one of the four status codes, together with the User it
 * concerns, as a mutable value object.
 */
package com.taldera.zhiyuan.client.event;

import com.taldera.zhiyuan.client.auth.User;

public class AccountEvent {

    /**
     * Values meant for status. The constructor and setStatus accept any int, so callers must pass
     * one of these.
     */
    public static final int LOGIN = 0;
    public static final int LOGOUT = 1;
    public static final int USER_INFO_UPDATED = 2;
    public static final int USER_COUPON_AMOUNT = 3;

    private int status;
    private User user;

    public AccountEvent(int status, User user) {
        this.status = status;
        this.user = user;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "AccountEvent{" +
                "status=" + status +
                ", user=" + user +
                '}';
    }
}
