package com.taldera.zhiyuan.client.ui.module.mine;

/**
 * Posted by showStatus to close the page with its result after the delay.
 */
class FinishRunnable implements Runnable
{
    final PaymentResultActivity activity;

    FinishRunnable(PaymentResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.finishWithResult();
    }
}
