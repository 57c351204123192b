package com.taldera.zhiyuan.client.ui.module.mine;

import rx.functions.Action1;

/**
 * Only the length is checked. Exactly 11 characters submits the exchange; any other count,
 * including empty, shows codeHint as the error.
 */
class SendCodeClickListener implements Action1<Void> {

    final CheaperCouponActivity activity;

    SendCodeClickListener(CheaperCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        int length = activity.codeEdit.getText().toString().length();
        if (length == 11) {
            activity.submitExchange();
        } else {
            activity.codeEdit.setError(activity.codeHint);
        }

    }
}
