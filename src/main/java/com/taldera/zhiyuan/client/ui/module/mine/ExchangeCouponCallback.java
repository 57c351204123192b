/*
 * Handles a coupon exchange request for CheaperCouponActivity. Success posts a USER_COUPON_AMOUNT
 * account event with the current user, then hands the coupon to startExchange. Failure opens
 * ExchangeCouponActivity_ with the status and code, unless ErrorCodes.handleTokenInvalid reports
 * the code as handled.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import com.taldera.zhiyuan.client.coupon.Coupon;
import com.taldera.zhiyuan.client.event.AccountEvent;
import com.taldera.zhiyuan.client.response.ErrorCodes;
import com.taldera.zhiyuan.client.transform.BaseSubscriber;
import com.taldera.zhiyuan.client.util.LoginManager;
import com.taldera.zhiyuan.client.util.Logger;

import de.greenrobot.event.EventBus;

class ExchangeCouponCallback extends BaseSubscriber<Coupon> {

    final CheaperCouponActivity activity;

    ExchangeCouponCallback(CheaperCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code) {
        activity.hideLoading();
        // This is reset before the builder call, so withStatus always gets false on this path.
        activity.needsRefresh = false;

        if (!ErrorCodes.handleTokenInvalid(activity, code, activity.sessionHolder)) {
            ExchangeCouponActivity_.builder(activity).withStatus(activity.needsRefresh).withCode(code).start();
        }
    }

    @Override
    public void onSuccess(Coupon coupon) {
        activity.hideLoading();

        EventBus.getDefault().post(new AccountEvent(AccountEvent.USER_COUPON_AMOUNT, LoginManager.getLoginUser(activity.sessionHolder)));
        activity.startExchange(coupon);
        Logger.logInfo("onSuccess cheaperEntity:" + coupon);
    }

}
