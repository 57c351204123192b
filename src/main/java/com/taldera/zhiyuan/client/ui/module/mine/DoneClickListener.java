/*
 * Turns an emitted click into a call to finishWithResult on ExchangeCouponActivity; the untyped
 * call casts each item to Void.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

class DoneClickListener implements rx.functions.Action1
{
    final ExchangeCouponActivity activity;

    DoneClickListener(ExchangeCouponActivity activity)
    {
        this.activity = activity;
    }

    public void onDoneClicked(Void aVoid)
    {
        activity.finishWithResult();
    }

    @Override
    public void call(Object click)
    {
        onDoneClicked((Void) click);
    }
}
