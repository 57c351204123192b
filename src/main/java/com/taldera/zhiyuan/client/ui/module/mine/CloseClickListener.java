/*
 * Turns an emitted click into a call to finishWithResult on ExchangeCouponActivity; the untyped
 * call casts each item to Void.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

class CloseClickListener implements rx.functions.Action1
{
    final ExchangeCouponActivity activity;

    CloseClickListener(ExchangeCouponActivity activity)
    {
        this.activity = activity;
    }

    public void onCloseClicked(Void aVoid)
    {
        activity.finishWithResult();
    }

    @Override
    public void call(Object click)
    {
        onCloseClicked((Void) click);
    }
}
