/*
 * Completes the registration started by PhoneRegisterActivity.submitRegister. Both outcomes hide
 * loading and make submit clickable again. Failure passes the code and loginType to handleError,
 * while success toasts, stores the login, posts a LOGIN event with the new user, opens profile
 * editing and finishes the registration screen.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import com.taldera.zhiyuan.client.auth.Login;
import com.taldera.zhiyuan.client.event.AccountEvent;
import com.taldera.zhiyuan.client.transform.BaseSubscriber;
import com.taldera.zhiyuan.client.util.LoginManager;
import com.taldera.zhiyuan.client.util.Logger;
import com.taldera.zhiyuan.client.util.ToastUtils;

import de.greenrobot.event.EventBus;

class RegisterCallback extends BaseSubscriber<Login> {

    final PhoneRegisterActivity activity;

    RegisterCallback(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code) {
        Logger.logInfo("register onError : " + code);
        activity.hideLoading();
        activity.submitButton.setClickable(true);
        activity.handleError(code, activity.loginType);
    }

    @Override
    public void onSuccess(Login login) {
        Logger.logInfo("register onSuccess: " + login);
        activity.hideLoading();
        activity.submitButton.setClickable(true);

        ToastUtils.showToast(activity, activity.registerSuccessMessage);

        // The login is stored first, ahead of the event post and the profile screen start.
        LoginManager.login(activity,activity.loginType,login);

        EventBus.getDefault().post(new AccountEvent(AccountEvent.LOGIN, login.getUser()));

        EditProfileActivity_.intent(activity).start();
        activity.finish();
    }
}
