/*
 * Implements the login contract by building the matching request object for each call, sending it
 * through a Retrofit UserApi proxy and unwrapping the ApiResponse with a ResponseTransformer.
 * Login, registration and reset must hash passwords in exactly the same way, or a password set
 * through one flow will not match in another. loginService is set only by createService, which
 * needs retrofitClient, so both must be in place before any contract method runs.
 */
package com.taldera.zhiyuan.client.api.impl;

import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.util.Md5Utils;
import com.taldera.zhiyuan.client.auth.Login;
import com.taldera.zhiyuan.client.auth.User;
import com.taldera.zhiyuan.client.network.ApiClientFactory;
import com.taldera.zhiyuan.client.api.contract.LoginApi;
import com.taldera.zhiyuan.client.api2.UserApi;
import com.taldera.zhiyuan.client.request.FeedbackRequest;
import com.taldera.zhiyuan.client.request.GetCodeRequest;
import com.taldera.zhiyuan.client.request.LoginRequest;
import com.taldera.zhiyuan.client.request.LogoutRequest;
import com.taldera.zhiyuan.client.request.ModifyPwdRequest;
import com.taldera.zhiyuan.client.request.ModifyUserRequest;
import com.taldera.zhiyuan.client.request.RegisterRequest;
import com.taldera.zhiyuan.client.response.ApiResponse;
import com.taldera.zhiyuan.client.transform.ResponseTransformer;

public class LoginApiImpl implements LoginApi {

    /**
     * Null until createService runs; every contract method calls through it.
     */
    private UserApi loginService;
    ApiClientFactory retrofitClient;
    UserPreference localStore;

    @Override
    public rx.Observable<User> modifyUser(ModifyUserRequest modifyUserRequest) {
        // The caller-built ModifyUserRequest is sent unchanged, and the User carried in the
        // response is emitted.
        rx.Observable<ApiResponse<User>> observable = this.loginService.modifyUser(modifyUserRequest);
        return observable.flatMap(new ResponseTransformer());
    }

    /**
     * Send SMS verification code to the phone number
     * 发送手机短信验证码
     *
     * @param phoneNumber a valid phone number
     */
    @Override
    public rx.Observable<String> sendSmsCode(String phoneNumber) {
        // Wraps the bare phone number in a GetCodeRequest, the body the getVerifyCode endpoint
        // takes.
        GetCodeRequest getCodeRequest = new GetCodeRequest();
        getCodeRequest.setPhone(phoneNumber);
        rx.Observable<ApiResponse<String>> observable = loginService.getVerifyCode(getCodeRequest);
        return observable.flatMap(new ResponseTransformer());
    }

    /**
     * Login and retrieve account information
     * 用户登陆
     *
     * @param userName  a valid phone number
     * @param password  plain password, hashed with MD5 before sending
     * @return query results
     */
    @Override
    public rx.Observable<Login> loginByPassword(String userName, String password) {
        LoginRequest loginRequest = new LoginRequest();
        // userName goes into the phone field, the same field registerAccount fills.
        loginRequest.setPhone(userName);
        // registerAccount and resetPassword make the same digest call. Changing the algorithm here
        // alone would make logins fail for passwords set through those flows.
        loginRequest.setPassword(Md5Utils.hashString(password, "MD5"));
        rx.Observable<ApiResponse<Login>> observable = loginService.login(loginRequest);
        return observable.flatMap(new ResponseTransformer());
    }

    /**
     * Register a new account
     * 注册账户
     *
     * @param phoneNumber a valid phone number
     * @param smsCode     validation code
     * @param password    plain password, hashed with MD5 before sending
     * @return query results
     */
    @Override
    public rx.Observable<Login> registerAccount(String phoneNumber, String smsCode, String password) {
        RegisterRequest registerRequest = new RegisterRequest();
        registerRequest.setPhone(phoneNumber);
        // The SMS code is sent as validateCode, the same field resetPassword fills.
        registerRequest.setValidateCode(smsCode);
        registerRequest.setPassword(Md5Utils.hashString(password, "MD5"));
        rx.Observable<ApiResponse<Login>> observable = loginService.register(registerRequest);
        return observable.flatMap(new ResponseTransformer());
    }

    void createService() {
        // Builds a new Retrofit instance via the factory and a UserApi proxy from it. Throws
        // NullPointerException if retrofitClient has not been set.
        this.loginService = this.retrofitClient.createRetrofit().create(UserApi.class);
    }

    /**
     * Logout from server
     * 退出
     *
     * @param token Identify which account to logout
     */
    @Override
    public rx.Observable<String> logout(String token) {
        LogoutRequest logoutRequest = new LogoutRequest();
        // The token is sent as the request's uid.
        logoutRequest.setUid(token);
        rx.Observable<ApiResponse<String>> observable = this.loginService.logout(logoutRequest);
        return observable.flatMap(new ResponseTransformer());
    }

    /**
     * Submit feedback to server
     *
     * @param feedback    content of the feedback
     * @param phoneNumber contact of the user
     */
    @Override
    public rx.Observable<String> submitFeedback(String feedback, String phoneNumber) {
        FeedbackRequest feedbackRequest = new FeedbackRequest();
        // The second argument goes into contact and the first into content. The contract names
        // them description and username, but the order is the same.
        feedbackRequest.setContact(phoneNumber);
        feedbackRequest.setContent(feedback);
        rx.Observable<ApiResponse<String>> observable = this.loginService.submitFeedback(feedbackRequest);
        return observable.flatMap(new ResponseTransformer());
    }

    /**
     * Reset password of the given account
     * 重置密码
     *
     * @param phoneNumber  a valid phone number
     * @param captcha      validation code
     * @param password     new plain password, hashed with MD5 before sending
     * @return server response
     */
    @Override
    public rx.Observable<String> resetPassword(String phoneNumber, String captcha, String password) {
        ModifyPwdRequest modifyPwdRequest = new ModifyPwdRequest();
        modifyPwdRequest.setPhone(phoneNumber);
        modifyPwdRequest.setValidateCode(captcha);
        // Here the digest goes into newPassword, not the password field used by login and
        // registration.
        modifyPwdRequest.setNewPassword(Md5Utils.hashString(password, "MD5"));
        rx.Observable<ApiResponse<String>> observable = this.loginService.modifyPassword(modifyPwdRequest);
        return observable.flatMap(new ResponseTransformer());
    }
}
