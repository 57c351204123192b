/*
 * Retry click action that hides the failure view before asking PayConfirmActivity to request
 * payment again.
 */
package com.taldera.zhiyuan.client.ui.module.airport.flow;

import android.view.View;

import rx.functions.Action1;

class RetryPayAction
        implements Action1<Void> {
    final PayConfirmActivity activity;

    RetryPayAction(PayConfirmActivity pay_confirm_activity_) {
        activity = pay_confirm_activity_;
    }

    public void call(Void v) {
        activity.failView.setVisibility(View.GONE);
        activity.requestPay();
    }
}
