/*
 * Contract for account actions: profile edits, SMS codes, password login, registration, logout,
 * feedback and password reset, each answered through an Observable.
 */
package com.taldera.zhiyuan.client.api.contract;

import com.taldera.zhiyuan.client.auth.Login;
import com.taldera.zhiyuan.client.auth.User;
import com.taldera.zhiyuan.client.request.ModifyUserRequest;

public interface LoginApi {

    public abstract rx.Observable<User> modifyUser(ModifyUserRequest modifyUserRequest);

    public abstract rx.Observable<String> sendSmsCode(String phone);

    public abstract rx.Observable<Login> loginByPassword(String username, String password);

    public abstract rx.Observable<Login> registerAccount(String phone, String smsCode, String password);

    /**
     * The implementation sends authToken as the logout request's uid.
     */
    public abstract rx.Observable<String> logout(String authToken);

    /**
     * The implementation sends description as the feedback content and username as the contact.
     */
    public abstract rx.Observable<String> submitFeedback(String description, String username);

    public abstract rx.Observable<String> resetPassword(String phone, String smsCode, String password);
}
