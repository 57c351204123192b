/*
 * Lets the user pay for a submitted VIP order through Alipay and shows the outcome. init fills the
 * title, count and passenger rows and wires the pay and close buttons, both of which run
 * queryPayment. The Boolean from AlipayHelper sets isSuccess, and updateResult then swaps the
 * success and failure views. On success an account event is posted and a three-second timer calls
 * finishWithResult, which returns RESULT_OK and opens the processing screen for the order. Back
 * and close both go through handleExit.
 */
package com.taldera.zhiyuan.client.ui.module.airport.vip;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldera.zhiyuan.client.airport.PayInfo;
import com.taldera.zhiyuan.client.auth.User;
import com.taldera.zhiyuan.client.event.AccountEvent;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.ui.base.StatusActivity;
import com.taldera.zhiyuan.client.ui.widget.ViewClicks;
import com.taldera.zhiyuan.client.ui.widget.rowinfo.RowInfoView;
import com.taldera.zhiyuan.client.util.AlipayHelper;
import com.taldera.zhiyuan.client.util.FormatUtils;
import com.taldera.zhiyuan.client.util.LoginManager;
import com.taldera.zhiyuan.client.util.Logger;

public class VipPayActivity extends StatusActivity {

    private static final String TAG = VipPayActivity.class.getSimpleName();

    UserPreference currentUser;

    TextView priceText;

    TextView payAmountText;

    RowInfoView labelRow;

    RowInfoView countRow;

    RelativeLayout payButton;

    FrameLayout successLayout;

    FrameLayout failLayout;

    Button closeButton;

    PayInfo payInfo;

    int count;

    /**
     * Coupon deduction passed in from the order screen and shown through priceFormat.
     */
    double payAmount;

    String title;

    String priceFormat;

    String label;

    // Leaves the success view after a short delay
    private CountDownTimer countdownTimer = new CountDownTimer(3000L, 1000L) {

        @Override
        public void onTick(long millisUntilFinished) {

        }

        // Runs 3000 ms after start; only updateResult starts the timer, and only on success.
        @Override
        public void onFinish() {
            finishWithResult();
        }
    };

    /**
     * Result of the last payment attempt; it stays false until a payment returns true.
     */
    boolean isSuccess;

    void init() {
        setTitleText(title);
        countRow.setVisibility(View.VISIBLE);
        labelRow.setLabel(label);

        ViewClicks.debounceClicks(payButton)
                .subscribe(new rx.functions.Action1<Void>() {
                    @Override
                    public void call(Void dummy) {
                        queryPayment();
                    }
                });

        ViewClicks.debounceClicks(closeButton)
                .subscribe(new rx.functions.Action1<Void>() {
                    @Override
                    public void call(Void dummy) {
                        // Hides the failure view before retrying, so only the fresh result decides
                        // which view is shown.
                        failLayout.setVisibility(View.GONE);
                        queryPayment();
                    }
                });

        bindData();
    }

    private void bindData() {
        // "NUM" in priceFormat is replaced by the formatted deduction, while payAmountText shows
        // the price carried in PayInfo.
        priceText.setText(priceFormat.replace("NUM", FormatUtils.formatAmount(payAmount)));
        payAmountText.setText(FormatUtils.formatAmount(payInfo.getPrice()));
        countRow.setContent(FormatUtils.formatCount(count));
        User user = LoginManager.getLoginUser(currentUser);
        if (user != null) {
            labelRow.setContent(user.getName());
        }
    }

    final void queryPayment() {
        // The button stays disabled until the payment observable emits or fails, which blocks a
        // second payment attempt running at the same time.
        payButton.setEnabled(false);

        AlipayHelper.pay(this, payInfo)
                .subscribe(new rx.Observer<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        isSuccess = aBoolean;
                        payButton.setEnabled(true);
                        updateResult();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // An error counts as a failed payment, so the failure view appears.
                        isSuccess = false;
                        payButton.setEnabled(true);
                        updateResult();
                    }
                });
    }

    final void updateResult() {
        successLayout.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
        failLayout.setVisibility(!isSuccess ? View.VISIBLE : View.GONE);
        if (isSuccess) {
            // Posts a USER_COUPON_AMOUNT account event with the logged-in user to EventBus
            // subscribers before the timer starts.
            de.greenrobot.event.EventBus.getDefault().post(new AccountEvent(AccountEvent.USER_COUPON_AMOUNT, LoginManager.getLoginUser(currentUser)));
            countdownTimer.start();
        }
    }

    void onCloseClicked() {
        Logger.logInfo(TAG, "close mIsSuccess:" + isSuccess);
        handleExit();
    }

    void hideFailView() {
        failLayout.setVisibility(View.GONE);
    }

    /**
     * Sets RESULT_OK before finishing so the caller sees success. The processing screen opens with
     * detail type 1 for the order id from PayInfo.
     */
    final void finishWithResult() {
        successLayout.setVisibility(View.GONE);
        setResult(RESULT_OK);
        VipProcessingActivity_.intent(this).setOrderId(payInfo.getId()).setDetailType(1).start();
        finish();
    }

    /**
     * On success the screen leaves through finishWithResult. A visible failure view is only
     * dismissed, which keeps the user here to retry. Otherwise the screen simply closes.
     */
    private void handleExit() {
        if (isSuccess) {
            finishWithResult();
        } else if (failLayout.getVisibility() == View.VISIBLE) {
            failLayout.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        Logger.logInfo(TAG, "onBackPressed mIsSuccess:" + isSuccess);
        handleExit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.logInfo(TAG, "onDestroy:");
        // Cancelling stops onFinish from calling finishWithResult on a destroyed screen.
        countdownTimer.cancel();
        countdownTimer = null;
    }
}
