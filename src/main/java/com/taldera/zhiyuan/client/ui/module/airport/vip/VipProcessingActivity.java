/*
 * Shows the detail of one VIP room order, identified by orderId. init sets up the QR pager, and
 * for detail type 1 a waiting QR image, then requests the order detail. A successful reply fills
 * the status texts and the room, user and payment rows, and hands any QR codes to the pager. The
 * screen stays registered with EventBus for its whole life, and an OrderEvent for the same order
 * id reloads the detail without resetting the content view. Only a loaded detail sets vipRoom,
 * which dialPhone needs.
 */
package com.taldera.zhiyuan.client.ui.module.airport.vip;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.airport.OrderDetail;
import com.taldera.zhiyuan.client.airport.QrCode;
import com.taldera.zhiyuan.client.airport.VipRoom;
import com.taldera.zhiyuan.client.auth.User;
import com.taldera.zhiyuan.client.event.OrderEvent;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.request.OrderDetailRequest;
import com.taldera.zhiyuan.client.transform.BaseSubscriber;
import com.taldera.zhiyuan.client.ui.base.StatusActivity;
import com.taldera.zhiyuan.client.ui.widget.rowinfo.RowInfoView;
import com.taldera.zhiyuan.client.util.DateUtils;
import com.taldera.zhiyuan.client.util.FormatUtils;
import com.taldera.zhiyuan.client.util.LoginManager;
import com.taldera.zhiyuan.client.util.Logger;
import com.taldera.zhiyuan.client.api.ApiServices;

import java.util.List;

import net.rdrei.android.viewpagerindicator.CirclePageIndicator;

import rx.schedulers.Schedulers;

public class VipProcessingActivity extends StatusActivity {

    static final String TAG = VipProcessingActivity.class.getSimpleName();

    /**
     * Receives the QR codes together with the order status once the detail has loaded.
     */
    private VipStatusAdapter pagerAdapter;

    /**
     * Null until the first detail arrives; dialPhone does nothing while it is null.
     */
    private VipRoom vipRoom;

    String orderId;

    /**
     * Only the value 1 is checked; it swaps the placeholder for the waiting QR image before the
     * detail loads.
     */
    int detailType;

    UserPreference currentUser;

    ViewPager pager;

    CirclePageIndicator pageIndicator;

    ImageView qrImage;

    ImageView qrPlaceholder;

    TextView statusText;

    TextView statusTip;

    TextView discountText;

    TextView paidText;

    TextView createdText;

    TextView phoneText;

    RowInfoView orderIdRow;

    RowInfoView deadlineRow;

    RowInfoView openTimeRow;

    RowInfoView addressRow;

    RowInfoView userCountRow;

    RowInfoView userNameRow;

    RowInfoView userPhoneRow;

    RowInfoView airportRow;

    RowInfoView vipRoomNameRow;

    RowInfoView payWayRow;

    String deadlineSuffix;

    String discountFormat;

    void init() {
        if (detailType == 1) {
            qrImage.setImageResource(R.drawable.ic_vip_wait_qr);
            qrPlaceholder.setVisibility(View.GONE);
            qrImage.setVisibility(View.VISIBLE);
        }

        // The pager gets its adapter before the indicator is bound to it, so the indicator finds
        // the adapter in place.
        pagerAdapter = new VipStatusAdapter(this);
        pager.setAdapter(pagerAdapter);
        pageIndicator.setViewPager(pager);

        showLoadingLayout(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so order events reach this screen only
        // while it exists.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * After the base retry, the detail is requested again with the content view shown.
     */
    @Override
    public void onRetry() {
        super.onRetry();
        showLoadingLayout(true);
    }

    protected void cancel() {
        finish();
    }

    protected void dialPhone() {
        if (vipRoom == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + vipRoom.getPhone()));
        // resolveActivity returns null when no app handles ACTION_DIAL; the check avoids starting
        // an intent that nothing can receive.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    private void showOrderDetail(OrderDetail orderDetail) {
        // Status codes 1, 3, 4 and 5 each set a status text and a hint; any other value leaves
        // both as they were.
        int status = orderDetail.getStatus();
        switch (status) {
            case 1:
                statusText.setText(R.string.order_status_already_reservation);
                statusTip.setText(R.string.order_hint_booked);
                break;
            case 3:
                statusText.setText(R.string.order_status_completed);
                statusTip.setText(R.string.order_hint_completed);
                break;
            case 4:
                statusText.setText(R.string.order_status_canceled);
                statusTip.setText(R.string.order_hint_canceled);
                break;
            case 5:
                statusText.setText(R.string.order_status_expired);
                statusTip.setText(R.string.order_hint_expired);
                break;
        }

        // Storing the room here is what enables dialPhone.
        vipRoom = orderDetail.getVipRoom();
        // phone
        phoneText.setText(FormatUtils.formatPhoneNumber(vipRoom.getPhone()));

        // order ID
        vipRoomNameRow.setContent(vipRoom.getName());
        orderIdRow.setContent(orderId);

        // deadline
        deadlineRow.setContent(DateUtils.formatDateMinute(orderDetail.getDeadline()) + deadlineSuffix);

        // airport
        openTimeRow.setContent(FormatUtils.joinWithSeparator(vipRoom.getOpenTime(), vipRoom.getCloseTime()));
        addressRow.setContent(vipRoom.getAddress());
        airportRow.setContent(vipRoom.getAirport());

        vipRoomNameRow.setContent(vipRoom.getName());
        payWayRow.setContent(orderDetail.getPayWay());

        userCountRow.setContent(orderDetail.getUserCount() + "");
        User user = orderDetail.getUser();
        userNameRow.setContent(user.getName());
        userPhoneRow.setContent(user.getPhone());

        // discount and paid
        discountText.setText(discountFormat.replace("NUM", orderDetail.getDiscount() + ""));
        paidText.setText(FormatUtils.formatAmount(orderDetail.getPaid()));
        // create time
        createdText.setText(DateUtils.formatDateMinute(orderDetail.getCreatedDate()));

        // A null or empty QR list leaves the pager's items as they were.
        List<QrCode> list = orderDetail.getQrCodes();
        if (list != null && list.size() > 0) {
            pagerAdapter.setItems(list, status);
        }
    }

    /**
     * isShowLayout only controls whether showContent runs first; the event path passes false to
     * refresh in place. On failure the error state is shown, and onRetry starts the request again.
     */
    private void showLoadingLayout(boolean isShowLayout) {
        if (isShowLayout) {
            showContent();
        }

        OrderDetailRequest request = new OrderDetailRequest();
        request.setUid(LoginManager.getLoginUid(currentUser));
        request.setOrderId(orderId);

        ApiServices.getAccountApi(this).getOrderDetail(request)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<OrderDetail>() {

                    @Override
                    public void onFailure(int errorCode) {
                        Logger.logInfo(TAG, "loadData errorCode:" + errorCode);
                        hideLoading();
                        showError(false);
                        handleError(errorCode, currentUser);
                    }

                    @Override
                    public void onSuccess(OrderDetail orderDetail) {
                        Logger.logInfo(TAG, "loadData orderDetail:" + orderDetail);
                        hideLoading();
                        showOrderDetail(orderDetail);
                    }
                });
    }

    /**
     * Ignores events that have no order id, and events that arrive while this screen has none; it
     * reloads only when the two ids are equal.
     */
    public void onEventMainThread(OrderEvent event) {
        Logger.logInfo(TAG, "onEventMainThread: " + event);
        if (event == null || event.getOrderId() == null || orderId == null) {
            return;
        }
        if (event.getOrderId().equals(orderId)) {
            showLoadingLayout(false);
        }
    }
}
