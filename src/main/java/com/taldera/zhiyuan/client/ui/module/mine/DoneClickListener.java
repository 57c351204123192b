package com.taldera.zhiyuan.client.ui.module.mine;

/**
 * The Done button closes the page with the same result as the timer.
 */
class DoneClickListener implements rx.c.b_2
{
    final PaymentResultActivity activity;

    DoneClickListener(PaymentResultActivity activity)
    {
        this.activity = activity;
    }

    public void onDoneClicked(Void aVoid)
    {
        activity.finishWithResult();
    }

    @Override
    public void call(Object obj)
    {
        onDoneClicked((Void) obj);
    }
}
