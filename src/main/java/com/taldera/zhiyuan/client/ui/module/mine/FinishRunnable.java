/*
 * Calls finishWithResult on ExchangeCouponActivity when run, so that finishing can be scheduled as
 * a task.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

class FinishRunnable implements Runnable
{
    final ExchangeCouponActivity activity;

    FinishRunnable(ExchangeCouponActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.finishWithResult();
    }
}
