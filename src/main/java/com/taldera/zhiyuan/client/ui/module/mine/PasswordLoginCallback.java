/*
 * Handles the password login response for PasswordLoginActivity: both paths hide the loading
 * indicator and re-enable the login button. Failures go to the activity's handleError with the
 * session, while success stores the login, shows a toast and posts an account event carrying the
 * user.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.util.Logger;
import com.taldera.zhiyuan.client.util.LoginManager;
import com.taldera.zhiyuan.client.util.ToastUtils;
import com.taldera.zhiyuan.client.event.AccountEvent;
import com.taldera.zhiyuan.client.auth.Login;
import com.taldera.zhiyuan.client.transform.BaseSubscriber;

import de.greenrobot.event.EventBus;

class PasswordLoginCallback
        extends BaseSubscriber<Login>
{
    final PasswordLoginActivity owner;

    PasswordLoginCallback(PasswordLoginActivity owner){
        this.owner = owner;
    }
    @Override
    public void onFailure(int errorCode) {
        Logger.logInfo("loadData onError:" + errorCode);
        owner.hideLoading();
        owner.loginButton.setEnabled(true);
        owner.handleError(errorCode, owner.session);
    }

    @Override
    public void onSuccess(Login resp) {
        Logger.logInfo("loadData onSuccess");
        // Stores the login in the session before the event is posted, so listeners such as
        // MineFragment that reload the user from the session find it.
        LoginManager.login(owner, owner.session, resp);
        owner.hideLoading();
        owner.loginButton.setEnabled(true);
        ToastUtils.showToastResId(owner, R.string.login_success);
        //通知主界面刷新内容
        EventBus.getDefault().post(new AccountEvent(AccountEvent.LOGIN, resp.getUser()));
    }
}
