/*
 * Completes the logout started by SettingActivity.logout. Both outcomes hide loading and make the
 * logout button clickable again. Failure only toasts logoutFailedMessage, while success clears the
 * local session, posts a LOGOUT account event with no user and closes the settings screen.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import com.taldera.zhiyuan.client.event.AccountEvent;
import com.taldera.zhiyuan.client.transform.BaseSubscriber;
import com.taldera.zhiyuan.client.util.LoginManager;
import com.taldera.zhiyuan.client.util.Logger;
import com.taldera.zhiyuan.client.util.ToastUtils;

import de.greenrobot.event.EventBus;

class LogoutCallback extends BaseSubscriber<String> {

    final SettingActivity activity;

    LogoutCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code) {
        Logger.logInfo("logout onError : " + code);
        activity.hideLoading();
        activity.logoutButton.setClickable(true);
        ToastUtils.showToast(activity, activity.logoutFailedMessage);
    }

    @Override
    public void onSuccess(String userId) {
        Logger.logInfo("logout onSuccess: " + userId);
        activity.hideLoading();
        activity.logoutButton.setClickable(true);

        // The local session is cleared only after the server succeeds; a failed request leaves it
        // in place.
        LoginManager.logout(activity,activity.userSession);

        EventBus.getDefault().post(new AccountEvent(AccountEvent.LOGOUT, null));

        activity.finish();
    }
}
