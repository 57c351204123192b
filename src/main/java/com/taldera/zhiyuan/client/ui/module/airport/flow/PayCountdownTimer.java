package com.taldera.zhiyuan.client.ui.module.airport.flow;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;

/**
 * When the countdown ends it closes the confirm page with RESULT_OK and opens the processing
 * page. Ticks do nothing.
 */
class PayCountdownTimer
        extends CountDownTimer {
    final PayConfirmActivity activity;

    PayCountdownTimer(PayConfirmActivity pay_confirm_activity_, long startMillis, long countDownInterval) {
        super(startMillis, countDownInterval);
        activity = pay_confirm_activity_;
    }

    public void onFinish() {
        // Hides the success view before closing if it is showing.
        if (activity.successView.getVisibility() == View.VISIBLE) {
            activity.successView.setVisibility(View.GONE);
        }
        // The result is set before finish so the caller receives it.
        activity.setResult(Activity.RESULT_OK);
        activity.startProcessingActivity();
        activity.finish();
    }

    public void onTick(long millisUntilFinished) {
    }

}
