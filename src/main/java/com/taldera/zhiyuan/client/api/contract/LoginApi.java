package com.taldera.zhiyuan.client.api.contract;

import com.taldera.zhiyuan.client.auth.Login;
import com.taldera.zhiyuan.client.auth.User;
import com.taldera.zhiyuan.client.request.ModifyUserRequest;

public interface LoginApi {

    public abstract rx.a_2<User> loginByPhone(ModifyUserRequest modifyUserRequest);

    public abstract rx.a_2<String> sendSmsCode(String phone);

    public abstract rx.a_2<Login> loginByPassword(String username, String password);

    public abstract rx.a_2<Login> registerAccount(String phone, String smsCode, String password);

    public abstract rx.a_2<String> logout(String authToken);

    public abstract rx.a_2<String> submitFeedback(String description, String username);

    public abstract rx.a_2<String> resetPassword(String phone, String smsCode, String password);
}
