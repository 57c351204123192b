/*
 * Receives a FlyTimeOrder result for BoardingPassDetailActivity. When silent is false, it hides
 * the loading state, and on failure it also shows the error view and passes the code to
 * handleError. When silent is true, failures are ignored and the loading UI is left alone.
 */
package com.taldera.zhiyuan.client.ui.module.airport.boardingpass;

import com.taldera.zhiyuan.client.airport.FlyTimeOrder;
import com.taldera.zhiyuan.client.transform.BaseSubscriber;

class FlyTimeOrderSubscriber
extends BaseSubscriber<FlyTimeOrder> {
    final BoardingPassDetailActivity activity;
    /**
     * Set for background refreshes where no loading indicator was shown.
     */
    final boolean silent;

    FlyTimeOrderSubscriber(BoardingPassDetailActivity activity, boolean silent) {
        this.activity = activity;
        this.silent = silent;
    }

    @Override
    public void onFailure(int errorCode) {
        if (!silent) {
            activity.hideLoading();
            activity.showError(false);
            activity.handleError(errorCode, activity.sessionHelper);
        }
    }

    @Override
    public void onSuccess(FlyTimeOrder order) {
        if (!silent) {
            activity.hideLoading();
        }
        // Binding does not depend on silent, so a silent refresh still updates the screen with the
        // new order.
        activity.bindBoardingPass(order);
    }

}
