/*
 * Handles the result of modifyUser. A failure hides the loading state and passes the error code to
 * the activity's handleError. A success shows a toast, stores the returned User as the login user
 * and closes the page.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.util.LoginManager;
import com.taldera.zhiyuan.client.util.ToastUtils;
import com.taldera.zhiyuan.client.auth.User;
import com.taldera.zhiyuan.client.transform.BaseSubscriber;

class IdentitySaveCallback extends BaseSubscriber
{
    final IdentityInfoActivity activity;

    IdentitySaveCallback(IdentityInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errorCode)
    {
        activity.hideLoading();
        activity.handleError(errorCode, activity.sessionHolder);
    }

    public void onUserSaved(User user)
    {
        activity.hideLoading();
        ToastUtils.showToastResId(activity, R.string.toast_modify_user_info_success);
        // The user is saved before finish, so later reads of the login user see the edited values.
        LoginManager.saveLoginUser(activity.sessionHolder, user);
        activity.finish();
    }

    @Override
    public void onSuccess(Object response)
    {
        // The response is cast to User, so the request must emit a User.
        onUserSaved((User) response);
    }
}
