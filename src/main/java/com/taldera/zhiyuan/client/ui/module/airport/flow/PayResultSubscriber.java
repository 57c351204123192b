/*
 * Observes the pay result for PayConfirmActivity: a value is stored as paySuccess, an error counts
 * as failure, and both paths re-enable payLayout before updateResultView.
 */
package com.taldera.zhiyuan.client.ui.module.airport.flow;

import rx.Observer;

class PayResultSubscriber
        implements Observer<Boolean> {
    final PayConfirmActivity activity;

    PayResultSubscriber(PayConfirmActivity pay_confirm_activity_) {
        activity = pay_confirm_activity_;
    }

    /**
     * Completion needs no action; the result arrives through onNext.
     */
    public void onCompleted() {
    }

    public void onNext(Boolean result) {
        activity.paySuccess = result;
        activity.payLayout.setEnabled(true);
        activity.updateResultView();
    }

    public void onError(Throwable throwable) {
        activity.paySuccess = false;
        activity.payLayout.setEnabled(true);
        activity.updateResultView();
    }

}
