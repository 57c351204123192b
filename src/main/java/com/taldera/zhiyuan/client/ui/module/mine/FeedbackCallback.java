/*
 * Subscriber for the feedback request that works directly on the fields and methods of the
 * FeedbackActivity it was built with.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import com.taldera.zhiyuan.client.util.ToastUtils;
import com.taldera.zhiyuan.client.transform.BaseSubscriber;

/**
 * On failure, the submit button is re-enabled and the failure message shown. On success, the
 * success message is shown and the page closes.
 */
class FeedbackCallback extends BaseSubscriber
{
    final FeedbackActivity activity;

    FeedbackCallback(FeedbackActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errorCode)
    {
        // hideLoading comes first in both paths, undoing showLoading from sendFeedback.
        activity.hideLoading();
        activity.submitButton.setClickable(true);
        ToastUtils.showToast(activity, activity.failureMessage);
    }

    public void onFeedbackSent(String result)
    {
        activity.hideLoading();
        ToastUtils.showToast(activity, activity.successMessage);
        activity.finish();
    }

    @Override
    public void onSuccess(Object response)
    {
        // Casts the response to String; its value does not affect the message shown.
        onFeedbackSent((String) response);
    }
}
