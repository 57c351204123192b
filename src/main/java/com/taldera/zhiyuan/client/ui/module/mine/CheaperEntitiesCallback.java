/*
 * Receives the coupon list for CheaperCouponActivity. Loading is hidden on both outcomes. Success
 * passes the list to showCoupons, while failure shows the error state and passes the code and
 * sessionHolder to handleError.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import java.util.ArrayList;

import com.taldera.zhiyuan.client.coupon.Coupon;
import com.taldera.zhiyuan.client.transform.BaseSubscriber;
import com.taldera.zhiyuan.client.util.Logger;

class CheaperEntitiesCallback extends BaseSubscriber<ArrayList<Coupon>> {

    final CheaperCouponActivity activity;

    CheaperEntitiesCallback(CheaperCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code) {
        activity.hideLoading();
        activity.showError(true);
        activity.handleError(code, activity.sessionHolder);
    }

    @Override
    public void onSuccess(ArrayList<Coupon> cheaperEntities) {
        Logger.logInfo("onSuccess cheaperEntities :" + cheaperEntities);
        activity.hideLoading();
        activity.showCoupons(cheaperEntities);

    }
}
