/*
 * Reports the SMS code request. Success only toasts codeSentMessage. Failure logs, toasts
 * codeErrorFormat filled with the error code, and cancels the countdown that requestValidateCode
 * started.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import com.taldera.zhiyuan.client.transform.BaseSubscriber;
import com.taldera.zhiyuan.client.util.Logger;
import com.taldera.zhiyuan.client.util.ToastUtils;

class ValidateCodeCallback extends BaseSubscriber<String> {

    final PhoneRegisterActivity activity;

    ValidateCodeCallback(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code) {
        Logger.logInfo("getValidateCode onError : "+code);
        // codeErrorFormat receives the int code as its only format argument.
        ToastUtils.showToast(activity, String.format(activity.codeErrorFormat,code));
        activity.codeCountDown.cancel();
    }

    @Override
    public void onSuccess(String validateCode) {
        Logger.logInfo("getValidateCode onSuccess");
        ToastUtils.showToast(activity,activity.codeSentMessage);
    }
}
