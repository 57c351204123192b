/*
 * Subscriber for the resetPassword request that works on the ModifyPwdActivity it was built with.
 * Failure passes the code to the activity's handleError with its session. Success shows
 * registerSuccessMessage and finishes the activity.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import com.taldera.zhiyuan.client.util.Logger;
import com.taldera.zhiyuan.client.util.ToastUtils;
import com.taldera.zhiyuan.client.transform.BaseSubscriber;

/** 修改密码 回调 */
class ModifyPwdCallback
    extends BaseSubscriber<String>
{
    final ModifyPwdActivity owner;
    ModifyPwdCallback(ModifyPwdActivity owner){
        this.owner = owner;
    }
    /**
     * 异常等错误
     * @param errorCode
     */
    @Override
    public void onFailure(int errorCode) {
        Logger.logInfo("register onError : " + errorCode);
        // Both outcomes undo the loading view and the disabled button set in submitRegistration.
        owner.hideLoading();
        owner.registerButton.setEnabled(true);
        // The button is re-enabled before handleError, so the user can retry whatever it reports.
        owner.handleError(errorCode,owner.session);
    }

    /**
     * 成功返回
     * @param response
     */
    @Override
    public void onSuccess(String response) {
        // The response is only logged.
        Logger.logInfo("register onSuccess:" + " validateCod " + response);
        owner.hideLoading();
        owner.registerButton.setEnabled(true);
        ToastUtils.showToast(owner, owner.registerSuccessMessage);
        // Closes the screen after success. Nothing here stores a login.
        owner.finish();
    }
}
