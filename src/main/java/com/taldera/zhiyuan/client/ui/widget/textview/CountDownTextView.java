/*
 * start saves the label, disables the view and drives a CountDownTimer whose ticks call
 * showRemaining. onFinish and cancel both go through reset, which clears timer, restores the saved
 * label and enables the view. A null timer is what marks the idle state.
 */
package com.taldera.zhiyuan.client.ui.widget.textview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;

/**
 * The "get code" label of the register and password screens. While a countdown runs it is
 * disabled, so no second code can be asked for, and shows the seconds left through the count_down
 * format (one int). When the countdown ends or is cancelled, the label text it had before start is
 * restored and it is enabled again.
 */
public class CountDownTextView extends TextView {

    /**
     * Non-null exactly while a countdown runs, from start until reset.
     */
    private CountDownTimer timer;

    private CharSequence idleText;

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A countdown still running is replaced by the new one.
     */
    public void start(long totalMs, long intervalMs) {
        // The label is saved only when idle, so restarting mid-count keeps the original text
        // instead of a seconds string.
        if (timer != null) {
            timer.cancel();
        } else {
            idleText = getText();
        }
        setEnabled(false);
        // Shows the full time at once, for example 60 for 60000 ms, rather than waiting for the
        // first tick.
        showRemaining(totalMs);
        timer = new CountDownTimer(totalMs, intervalMs) {
            @Override
            public void onTick(long millisUntilFinished) {
                showRemaining(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                reset();
            }
        };
        timer.start();
    }

    /**
     * Safe to call when no countdown runs; then the label is left as it is.
     */
    public void cancel() {
        if (timer != null) {
            timer.cancel();
            reset();
        }
    }

    private void showRemaining(long millisUntilFinished) {
        // Rounded up to whole seconds, so 60000 ms shows 60 and the label never reads 0.
        long seconds = (millisUntilFinished + 999L) / 1000L;
        // Using the rounding above, 59001 ms gives (59001 + 999) / 1000 = 60 and 1 ms gives 1.
        setText(String.format(getContext().getString(R.string.count_down), seconds));
    }

    private void reset() {
        // Cleared first, so a later start treats the view as idle and saves the label again.
        timer = null;
        setText(idleText);
        setEnabled(true);
    }
}
