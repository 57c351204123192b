/*
 * Shows one boarding-pass order, fetched by id from the account API, and fetches it again when an
 * order event carries the same id. onInit sets up the stamp and then requests the order, and
 * onRetry requests it again. The result reaches FlyTimeOrderSubscriber on the main thread together
 * with a refreshing flag. bindBoardingPass turns an order's status, operator, ids, flight, user
 * and creation time into view text. The activity stays registered with the default EventBus from
 * onCreate until onDestroy.
 */
package com.taldera.zhiyuan.client.ui.module.airport.boardingpass;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.util.DateUtils;
import com.taldera.zhiyuan.client.util.Logger;
import com.taldera.zhiyuan.client.util.LoginManager;
import com.taldera.zhiyuan.client.event.OrderEvent;
import com.taldera.zhiyuan.client.airport.FlyTimeOrder;
import com.taldera.zhiyuan.client.airport.Operator;
import com.taldera.zhiyuan.client.api.ApiServices;
import com.taldera.zhiyuan.client.request.OrderDetailRequest;
import com.taldera.zhiyuan.client.ui.base.StatusActivity;
import com.taldera.zhiyuan.client.ui.widget.rowinfo.RowInfoView;

import de.greenrobot.event.EventBus;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BoardingPassDetailActivity extends StatusActivity {

    /**
     * Id sent with every detail request and compared with incoming order events; while it is null,
     * no event triggers a reload.
     */
    String orderId;

    int detailType;

    TextView titleText;

    TextView statusText;
    TextView statusDescText;

    ImageView contentImage;
    ImageView stampImage;

    RowInfoView idRow;
    RowInfoView operatorRow;
    RowInfoView flightNoRow;
    RowInfoView flyTimeRow;

    RowInfoView userNameRow;
    RowInfoView userPhoneRow;

    TextView createdTimeText;

    String createdTimeFormat;

    UserPreference sessionHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEventMainThread receive OrderEvent posts; unregistering in onDestroy
        // stops delivery to the finished activity and drops the bus's reference to it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    void bindBoardingPass(FlyTimeOrder order) {
        // A null order leaves every view as it was.
        if (order != null) {
            // Status codes 1 to 4 pick the completed, paid, cancelled and failed texts; any other
            // code leaves both status views unchanged.
            switch (order.getStatus()) {
                case 1:
                    statusText.setText(R.string.flytime_order_status_completed);
                    statusDescText.setText(R.string.flytime_order_desc_completed);
                    break;
                case 2:
                    statusText.setText(R.string.flytime_order_status_paid);
                    statusDescText.setText(R.string.flytime_order_desc_paid);
                    break;
                case 3:
                    statusText.setText(R.string.flytime_order_status_cancel);
                    statusDescText.setText(R.string.flytime_order_desc_cancel);
                    break;
                case 4:
                    statusText.setText(R.string.flytime_order_status_fail);
                    statusDescText.setText(R.string.flytime_order_desc_fail);
                    break;
            }

            // Operator is shown as "name phone", skipping empty parts
            String operatorText = "";
            Operator operator = order.getOperator();
            if (operator != null) {
                if(!TextUtils.isEmpty(operator.getName())) {
                    operatorText += operator.getName();
                }
                if(!TextUtils.isEmpty(operator.getPhone())) {
                    // The space goes in only after a non-empty name, so name Li with phone 138
                    // gives "Li 138", a phone alone gives "138" and a null operator gives an empty
                    // row.
                    if(!TextUtils.isEmpty(operatorText)) {
                        operatorText += " ";
                    }
                    operatorText += operator.getPhone();
                }
            }
            operatorRow.setContent(operatorText);

            String IDText = order.getId();
            idRow.setContent(IDText);

            String flightNoText = order.getFlightInfo().getFno();
            flightNoRow.setContent(flightNoText);

            String flyTimeText = order.getFlyTime();
            flyTimeRow.setContent(flyTimeText);

            String userNameText = order.getUser().getName();
            userNameRow.setContent(userNameText);

            String userPhoneText = order.getUser().getPhone();
            userPhoneRow.setContent(userPhoneText);

            // Created date is in seconds
            String createdTimeText = DateUtils.formatMillis(order.getCreatedDate() * 1000L, DateUtils.MINUTE_FORMAT);
            // The time above was built from seconds times 1000L, a long product, so 1,500,000,000
            // seconds becomes 1,500,000,000,000 milliseconds without int overflow; that text fills
            // the single argument of createdTimeFormat.
            this.createdTimeText.setText(String.format(createdTimeFormat, createdTimeText));
        }

    }

    /**
     * Sends the detail request for orderId with the uid taken from sessionHelper. A first load
     * (refreshing false) calls showContent before the request, while a reload triggered by an
     * event skips that call and passes true to the subscriber.
     */
    private void showLoadingLayout(final boolean refreshing) {
        if (!refreshing) {
            showContent();
        }

        OrderDetailRequest request = new OrderDetailRequest();
        request.setUid(LoginManager.getLoginUid(sessionHelper));
        request.setOrderId(orderId);
        // subscribeOn runs the network call on the io scheduler, and observeOn hands the result to
        // the subscriber on the main thread, where it may touch views.
        ApiServices.getAccountApi(BoardingPassDetailActivity.this).getFlyTimeOrder(request)
                .compose(BoardingPassDetailActivity.this.<FlyTimeOrder>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlyTimeOrderSubscriber(this, refreshing));

    }

    // Detail type 1 replaces the content image with the stamp
    private void showStamp() {
        if(detailType == 1) {
            stampImage.setImageResource(R.drawable.bg_boarding_pass_stamp);
            contentImage.setVisibility(View.GONE);
            stampImage.setVisibility(View.VISIBLE);
        }
    }

    private void refresh() {
        showLoadingLayout(false);
    }

    @Override
    public void onRetry() {
        super.onRetry();
        refresh();
    }

    protected void onInit() {
        showStamp();
        refresh();
    }

    protected void onClose() {
        finish();
    }

    /**
     * EventBus calls this on the main thread for each posted OrderEvent; only an event whose
     * non-null order id equals orderId reloads, and it does so as a refresh.
     */
    public void onEventMainThread(final OrderEvent event) {
        Logger.logInfo("onEventMainThread: " + event );
        if (null != event && null != event.getOrderId()) {
            if (null != orderId && event.getOrderId().equals(orderId)) {
                showLoadingLayout(true);
            }
        }
    }
}
