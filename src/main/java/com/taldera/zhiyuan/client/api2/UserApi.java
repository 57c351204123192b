/*
 * Declares the account endpoints as Retrofit POST calls, each taking a request object as its body
 * and returning an RxJava Observable of ApiResponse. Verification code, logout, password change
 * and feedback return plain String data. Register and login return Login, and modifyUser returns a
 * User.
 */
package com.taldera.zhiyuan.client.api2;

import com.taldera.zhiyuan.client.auth.Login;
import com.taldera.zhiyuan.client.auth.User;
import com.taldera.zhiyuan.client.request.FeedbackRequest;
import com.taldera.zhiyuan.client.request.GetCodeRequest;
import com.taldera.zhiyuan.client.request.LoginRequest;
import com.taldera.zhiyuan.client.request.LogoutRequest;
import com.taldera.zhiyuan.client.request.ModifyPwdRequest;
import com.taldera.zhiyuan.client.request.ModifyUserRequest;
import com.taldera.zhiyuan.client.request.RegisterRequest;
import com.taldera.zhiyuan.client.response.ApiResponse;

import retrofit.http.Body;
import retrofit.http.POST;

/**
 * 获取验证码、注册、登录、退出登录、修改用户信息、修改登录密码、意见反馈
 */
public interface UserApi {

    /**
     * As with every method here, nothing is sent until the returned Observable is subscribed.
     */
    @POST("uweb/user/get_code/")
    rx.Observable<ApiResponse<String>> getVerifyCode(@Body GetCodeRequest getCodeRequest);

    @POST("uweb/user/register/")
    rx.Observable<ApiResponse<Login>> register(@Body RegisterRequest registerRequest);

    /**
     * register and login share the Login result type.
     */
    @POST("uweb/user/login/")
    rx.Observable<ApiResponse<Login>> login(@Body LoginRequest loginRequest);

    @POST("uweb/user/logout/")
    rx.Observable<ApiResponse<String>> logout(@Body LogoutRequest logoutRequest);

    @POST("uweb/user/modify/")
    rx.Observable<ApiResponse<User>> modifyUser(@Body ModifyUserRequest modifyUserRequest);

    @POST("uweb/user/modify_pwd/")
    rx.Observable<ApiResponse<String>> modifyPassword(@Body ModifyPwdRequest modifyPwdRequest);

    @POST("uweb/user/feedback/")
    rx.Observable<ApiResponse<String>> submitFeedback(@Body FeedbackRequest feedbackRequest);
}
