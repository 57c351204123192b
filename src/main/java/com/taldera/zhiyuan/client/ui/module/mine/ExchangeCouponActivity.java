/*
 * Coupon exchange result screen driven by initView. showStatus picks the success or error layout,
 * and bindClicks attaches the done and close listeners. The delayed FinishRunnable and both
 * listeners are handed this activity. initView must only run after the views and the success,
 * amount and errorCode fields are set, since showStatus reads them directly.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldera.zhiyuan.client.ui.base.StatusActivity;
import com.taldera.zhiyuan.client.ui.widget.ViewClicks;

/**
 * Shows the coupon exchange outcome and closes itself 2000 ms later.
 */
public class ExchangeCouponActivity extends StatusActivity
{
    RelativeLayout doneButton;

    ImageView closeButton;

    LinearLayout amountLayout;

    ImageView statusImage;

    TextView amountDescText;

    TextView amountText;

    TextView messageText;

    /**
     * Chooses both the layout branch and the result code.
     */
    boolean success;

    double amount;

    /**
     * Read only when success is false.
     */
    int errorCode;

    String successMessage;

    String errorMessage;

    String pendingMessage;

    Drawable errorDrawable;

    Drawable successDrawable;

    private void showStatus()
    {
        if (success)
        {
            showSuccess();
        }
        else
        {
            showError();
        }

        // A Handler built without a Looper argument binds to the calling thread's looper, so
        // initView must run on a thread that has one, such as the main thread.
        Handler handler = new Handler();
        // The Done and Close buttons can finish the page before this fires. All three paths go
        // through finishWithResult.
        handler.postDelayed(new FinishRunnable(this), 2000);
    }

    private void showSuccess()
    {
        amountLayout.setVisibility(View.VISIBLE);
        statusImage.setBackgroundDrawable(successDrawable);

        // The double is appended as is, so 12.5 shows as ￥12.5 and 10 as ￥10.0.
        amountText.setText("￥" + amount);
        // amount is the only format argument. With a %.2f placeholder, 12.5 becomes 12.50, while a
        // message with no placeholder is shown unchanged.
        amountDescText.setText(String.format(successMessage, amount));
    }

    private void showError()
    {
        // The amount layout is not touched here, so it keeps the visibility it has in the layout.
        statusImage.setBackgroundDrawable(errorDrawable);
        messageText.setVisibility(View.VISIBLE);

        // Only 2032 shows pendingMessage. Every other code, including 2031, shows errorMessage.
        switch (errorCode)
        {
            case 2031:
                messageText.setText(errorMessage);
                break;
            case 2032:
                messageText.setText(pendingMessage);
                break;
            default:
                messageText.setText(errorMessage);
                break;
        }
    }

    private void bindClicks()
    {
        // Each listener receives this activity so it can call finishWithResult.
        ViewClicks.debounceClicks(doneButton).subscribe(new DoneClickListener(this));

        ViewClicks.debounceClicks(closeButton).subscribe(new CloseClickListener(this));
    }

    final void finishWithResult()
    {
        // Only success sets RESULT_OK. Otherwise the caller gets Android's default
        // RESULT_CANCELED.
        if (success)
        {
            setResult(Activity.RESULT_OK);
        }

        finish();
    }

    /**
     * Shows the outcome before the buttons get their listeners.
     */
    void initView()
    {
        showStatus();

        bindClicks();
    }
}
