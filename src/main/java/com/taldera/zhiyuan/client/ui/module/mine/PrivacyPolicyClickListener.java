/*
 * Click subscriber for the privacy-policy link on the registration screen; it opens the policy
 * page through the activity.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import rx.functions.Action1;

class PrivacyPolicyClickListener implements Action1<Void> {

    final PhoneRegisterActivity activity;

    PrivacyPolicyClickListener(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        activity.openPrivacyPolicy();
    }
}
