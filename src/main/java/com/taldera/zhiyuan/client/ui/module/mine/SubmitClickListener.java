/*
 * Click subscriber for the submit button; it only runs the immediate validator, whose success
 * listener starts registration.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import rx.functions.Action1;

class SubmitClickListener implements Action1<Void> {

    final PhoneRegisterActivity activity;

    SubmitClickListener(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        activity.immediateValidator.validate();
    }
}
