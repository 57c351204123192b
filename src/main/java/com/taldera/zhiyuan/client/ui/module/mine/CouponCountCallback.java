/*
 * Receives the result of the coupon count request made in MineFragment.loadCouponCount and pushes
 * it back into the fragment through updateCouponCount, so the badge and row text follow the
 * server's answer.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import com.taldera.zhiyuan.client.util.Logger;
import com.taldera.zhiyuan.client.coupon.CouponList;
import com.taldera.zhiyuan.client.transform.BaseSubscriber;

class CouponCountCallback
    extends BaseSubscriber<CouponList>
{
    final MineFragment owner;

    CouponCountCallback(MineFragment owner){
        this.owner = owner;
    }
    @Override
    public void onFailure(int errorCode) {
        Logger.logInfo("loadCouponData errorCode:" + errorCode);
        owner.updateCouponCount(false,-1);
    }

    @Override
    public void onSuccess(CouponList response) {
        Logger.logInfo("loadCouponData onSuccess:" + response);
        // A null list or a count of zero or less is handled like a failure: the badge is hidden
        // and the row text cleared.
        if ( null!= response && response.getCount() > 0){
            owner.updateCouponCount(true,response.getCount());
        } else {
            owner.updateCouponCount(false,-1);
        }
    }
}
