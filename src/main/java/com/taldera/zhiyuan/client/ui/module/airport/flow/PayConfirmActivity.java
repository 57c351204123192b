/*
 * Confirms and runs one payment. initViews fills the price, coupon and passenger text from fields
 * that must be set before it runs, and wires taps on the pay layout and on the fail view's cancel
 * button to RequestPayAction and RetryPayAction. requestPay disables the pay layout and subscribes
 * PayResultSubscriber to AlipayHelper.pay, and the paySuccess flag decides which result view
 * updateResultView shows. After success it posts an AccountEvent and starts a countdown; leaving
 * then sets RESULT_OK, opens the processing page for the order and finishes.
 */
package com.taldera.zhiyuan.client.ui.module.airport.flow;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.util.AlipayHelper;
import com.taldera.zhiyuan.client.util.FormatUtils;
import com.taldera.zhiyuan.client.util.LoginManager;
import com.taldera.zhiyuan.client.event.AccountEvent;
import com.taldera.zhiyuan.client.airport.PayInfo;
import com.taldera.zhiyuan.client.ui.base.StatusActivity;
import com.taldera.zhiyuan.client.ui.widget.ViewClicks;
import com.taldera.zhiyuan.client.ui.widget.rowinfo.RowInfoView;

import de.greenrobot.event.EventBus;

public class PayConfirmActivity extends StatusActivity {
    RelativeLayout payLayout;
    View successView;
    View failView;
    TextView priceText;
    TextView couponText;

    RowInfoView couponRow;
    RowInfoView passengerRow;

    Button cancelButton;
    String title;
    PayInfo payInfo;
    double couponAmount;
    String passengerName;
    UserPreference userPreference;
    boolean paySuccess;

    String priceTemplate;


    /**
     * 3000 ms in total with a 1000 ms tick, holding this activity. It starts only on success in
     * updateResultView and is cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer = new PayCountdownTimer(this, 3000, 1000);

    /**
     * The processing page receives the paid order's id and detail type 1.
     */
    void startProcessingActivity() {
        FullFlowProcessingActivity_.newBuilder(this)
                .setOrderId(payInfo.getId())
                .setDetailType(1)
                .start();
    }

    /**
     * 请求支付
     */
    void requestPay() {
        // Disabled before paying so the layout cannot start a second payment while one is running.
        payLayout.setEnabled(false);
        AlipayHelper.pay(this, payInfo).subscribe(new PayResultSubscriber(this));
    }


    /**
     * Afterwards exactly one of the two result views is visible.
     */
    void updateResultView() {
        successView.setVisibility(paySuccess ? View.VISIBLE : View.GONE);
        failView.setVisibility(!paySuccess ? View.VISIBLE : View.GONE);

        if (paySuccess) {
            // 支付成功通知界面更新
            EventBus.getDefault().post(new AccountEvent(AccountEvent.USER_COUPON_AMOUNT, LoginManager.getLoginUser(userPreference)));
            countDownTimer.start();
        }
    }

    void goBack() {
        handleBackPress();
    }

    void hideFailView() {
        failView.setVisibility(View.GONE);
    }

    /**
     * After success, any back action returns RESULT_OK, opens the processing page and closes this
     * page. After failure, the first back press only hides a visible fail view, and the next one
     * finishes.
     */
    private void handleBackPress() {
        if (paySuccess) {
            if (successView.getVisibility() == View.VISIBLE) {
                successView.setVisibility(View.GONE);
            }

            // 支付成功时返回结果并打开处理中页面
            setResult(Activity.RESULT_OK);
            startProcessingActivity();
            finish();
        } else {
            if (failView.getVisibility() == View.VISIBLE) {
                failView.setVisibility(View.GONE);
            } else {
                finish();
            }
        }
    }

    void initViews() {
        setTitleText(title);
        priceText.setText(FormatUtils.formatAmount(payInfo.getPrice()));
        // Every NUM in priceTemplate is replaced by the formatted coupon amount.
        couponText.setText(priceTemplate.replace("NUM", FormatUtils.formatAmount(couponAmount)));
        couponRow.setVisibility(View.GONE);
        passengerRow.setContent(passengerName);

        // Looked up inside failView, so failView must already be bound when initViews runs.
        cancelButton = (Button) failView.findViewById(R.id.btn_cancel);
        successView.setVisibility(View.GONE);
        failView.setVisibility(View.GONE);

        ViewClicks.debounceClicks(payLayout).subscribe(new RequestPayAction(PayConfirmActivity.this));

        ViewClicks.debounceClicks(cancelButton).subscribe(new RetryPayAction(PayConfirmActivity.this));
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled so a pending countdown stops together with the activity.
        countDownTimer.cancel();
        countDownTimer = null;
    }
}
