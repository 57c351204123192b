/*
 * Click subscriber for the user-agreement link on the registration screen, which opens the
 * agreement page through the activity.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import rx.functions.Action1;

class UserAgreementClickListener implements Action1<Void> {

    final PhoneRegisterActivity activity;

    UserAgreementClickListener(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        activity.openUserAgreement();
    }
}
