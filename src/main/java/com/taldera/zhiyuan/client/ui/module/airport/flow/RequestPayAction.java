/*
 * Click action that forwards each click to PayConfirmActivity.requestPay and ignores the Void
 * value.
 */
package com.taldera.zhiyuan.client.ui.module.airport.flow;

import rx.functions.Action1;

class RequestPayAction
        implements Action1<Void> {
    final PayConfirmActivity activity;

    RequestPayAction(PayConfirmActivity pay_confirm_activity_) {
        activity = pay_confirm_activity_;
    }

    public void call(Void v) {
        activity.requestPay();
    }
}
