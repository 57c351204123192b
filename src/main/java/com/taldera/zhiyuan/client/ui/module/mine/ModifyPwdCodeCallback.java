/*
 * Subscriber for sendSmsCode that works on its ModifyPwdActivity. Failure cancels getCodeButton's
 * countdown and passes the code to handleError with the activity's session, while success shows
 * codeSentMessage.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import com.taldera.zhiyuan.client.util.Logger;
import com.taldera.zhiyuan.client.util.ToastUtils;
import com.taldera.zhiyuan.client.transform.BaseSubscriber;

/** 获取验证码 回调 */
class ModifyPwdCodeCallback
    extends BaseSubscriber<String>
{

    final ModifyPwdActivity owner;

    ModifyPwdCodeCallback(ModifyPwdActivity owner) {
        this.owner = owner;
    }
    /**
     * 异常等错误
     * @param errorCode
     */
    @Override
    public void onFailure(int errorCode) {
        Logger.logInfo("getValidateCode onError : " + errorCode);
        // Stops the countdown started in requestValidateCode, so it does not keep running after a
        // failed request.
        owner.getCodeButton.cancel();
        // Cancelling first makes the label usable again before any error toast appears.
        owner.handleError(errorCode,owner.session);
    }

    /**
     * 成功返回
     * @param response
     */
    @Override
    public void onSuccess(String response) {
        Logger.logInfo("getValidateCode onSuccess");
        // On success the countdown keeps running.
        ToastUtils.showToast(owner, owner.codeSentMessage);
    }
}
