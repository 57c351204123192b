/*
 * Shows one lounge order's detail. It requests the order from the account API with the logged-in
 * uid and the stored orderId, then fills the status text, the first QR code, the lounge info, the
 * order and user rows and the amounts from the response. Loading starts from onRetry,
 * refreshOrder, or an OrderEvent whose id equals orderId, and every one of these goes through
 * showLoadingLayout. The activity is registered with the default EventBus from onCreate to
 * onDestroy, so order events reach it only in that span. The fetched LoungeInfo is kept in
 * airportInfo so that dialPhone can use the lounge phone later.
 */
package com.taldera.zhiyuan.client.ui.module.airport.flow;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.util.DateUtils;
import com.taldera.zhiyuan.client.util.FormatUtils;
import com.taldera.zhiyuan.client.util.ImageLoader;
import com.taldera.zhiyuan.client.util.LoginManager;
import com.taldera.zhiyuan.client.util.Logger;
import com.taldera.zhiyuan.client.event.OrderEvent;
import com.taldera.zhiyuan.client.airport.LoungeInfo;
import com.taldera.zhiyuan.client.airport.QrCode;
import com.taldera.zhiyuan.client.airport.YlOrderDetail;
import com.taldera.zhiyuan.client.auth.User;
import com.taldera.zhiyuan.client.api.ApiServices;
import com.taldera.zhiyuan.client.request.OrderDetailRequest;
import com.taldera.zhiyuan.client.transform.BaseSubscriber;
import com.taldera.zhiyuan.client.ui.base.StatusActivity;
import com.taldera.zhiyuan.client.ui.widget.rowinfo.RowInfoView;

import java.util.List;

import de.greenrobot.event.EventBus;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FullFlowDetailActivity extends StatusActivity {
    TextView statusTitle;
    TextView statusHint;
    ImageView qrStatusIcon;

    TextView phoneText;
    RowInfoView openTimeRow;
    RowInfoView airportRow;
    RowInfoView receptionRow;
    RowInfoView payWayRow;

    ImageView qrImage;
    TextView qrNumber; //二维码编号

    ImageView qrPlaceholder;
    ImageView qrReadyIcon;

    RowInfoView orderIdRow;
    RowInfoView deadlineRow;
    RowInfoView addressRow;
    RowInfoView userNameRow;
    RowInfoView userPhoneRow;

    TextView discountText;
    TextView paidText;
    TextView createdDateText;

    /**
     * Text containing the literal placeholder NUM, which bindOrderDetail replaces with the order's
     * discount.
     */
    String discountTemplate;
    /**
     * Appended directly after the minute-precision deadline text, with no space added in between.
     */
    String deadlineSuffix; // 截止日期的后缀

    /**
     * Only the value 1 changes behaviour: in refreshOrder it swaps the QR placeholder for the
     * waiting icon before reloading.
     */
    int viewMode;

    /**
     * Sent in each detail request and compared with the id of each incoming OrderEvent; while it
     * is null, every event is ignored.
     */
    String orderId;

    UserPreference userEntity;

    /**
     * Null until the first successful response; dialPhone does nothing while it is null.
     */
    private LoungeInfo airportInfo; // 机场信息

    /**
     * A null detail leaves every view unchanged. Status codes 1, 3, 4 and 5 each pick a title and
     * hint pair, and any other code keeps whatever text was shown before.
     */
    private void bindOrderDetail(YlOrderDetail orderDetail) {
        if (orderDetail != null) {
            int orderStatus = orderDetail.getStatus();
            switch (orderStatus) {
                case 1:
                    // 待付款
                    statusTitle.setText(R.string.full_flow_order_status_await_payment_title);
                    statusHint.setText(R.string.full_flow_order_status_await_payment_hint);
                    break;
                case 3:
                    // 出入成功
                    statusTitle.setText(R.string.full_flow_order_status_access_success_title);
                    statusHint.setText(R.string.full_flow_order_status_access_success_hint);
                    break;
                case 4:
                    // 可以出/入
                    statusTitle.setText(R.string.full_flow_order_status_allow_access_title);
                    statusHint.setText(R.string.full_flow_order_status_allow_access_hint);
                    break;
                case 5:
                    // 退款成功
                    statusTitle.setText(R.string.full_flow_order_status_refund_success_title);
                    statusHint.setText(R.string.full_flow_order_status_refund_success_hint);
                    break;
            }

            // Stored before the QR block, so the rows below and a later dialPhone read the same
            // lounge object.
            airportInfo = orderDetail.getYlInfo();
            qrImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            List<QrCode> qrCodeList = orderDetail.getQrCode();
            // Only the first QR code in the list is shown. With a null or empty list, the QR
            // image, number and status icon keep their previous state.
            if ( qrCodeList != null && qrCodeList.size() > 0) {
                QrCode qrCode = qrCodeList.get(0);
                String url = qrCode.getImageUrl();
                qrNumber.setText(qrCode.getNumber());
                ImageLoader.display(this, url, qrImage);
                // Made visible first so that statuses 3 to 5 show their icon. Status 1 hides it
                // again, and an unknown status keeps it visible with its previous image and only
                // logs.
                qrStatusIcon.setVisibility(View.VISIBLE);

                switch (orderStatus) {
                    case 1:
                        // 待付款的时候隐藏状态图标
                        qrStatusIcon.setVisibility(View.GONE);
                        break;
                    case 3:
                        // 出入成功
                        qrStatusIcon.setImageResource(R.drawable.today_launched);
                        break;
                    case 4:
                        // 可以出入
                        qrStatusIcon.setImageResource(R.drawable.can_start_use);
                        break;
                    case 5:
                        // 退款成功
                        qrStatusIcon.setImageResource(R.drawable.refund_success);
                        break;
                    default:
                        Logger.logDebug("Illegal state: " + orderStatus);
                        break;
                }
            }
            phoneText.setText(FormatUtils.formatPhoneNumber(airportInfo.getPhone()));
            // Open and close times are joined by FormatUtils into one row value.
            openTimeRow.setContent(FormatUtils.joinWithSeparator(airportInfo.getOpenTime(), airportInfo.getCloseTime()));
            airportRow.setContent(airportInfo.getAirportName());
            receptionRow.setContent(airportInfo.getReceptionName());
            payWayRow.setContent(orderDetail.getPayWay());

            orderIdRow.setContent(orderDetail.getId());
            deadlineRow.setContent(DateUtils.formatDateMinute(orderDetail.getDeadline()) + deadlineSuffix);
            addressRow.setContent(orderDetail.getYlInfo().getAddress());

            // 使用人信息
            User user = orderDetail.getUser();
            // If the order carries no user, the name and phone rows keep their previous content.
            if (user != null) {
                userNameRow.setContent(user.getName());
                userPhoneRow.setContent(user.getPhone());
            }

            // The discount is concatenated with an empty string to get its text form, and every
            // NUM in the template is replaced by it; for example, a discount of 8 turns NUM into
            // 8.
            discountText.setText(discountTemplate.replace("NUM", orderDetail.getDiscount() + ""));
            paidText.setText(FormatUtils.formatAmount(orderDetail.getPaid()));
            createdDateText.setText(DateUtils.formatDateMinute(orderDetail.getCreatedDate()));
        }
    }

    /**
     * With show true it calls showContent before requesting; the event-driven refresh passes false
     * and skips that call. The request is bound to the activity lifecycle, runs on the io
     * scheduler and delivers on the main thread, so bindOrderDetail touches views on the UI
     * thread.
     */
    private void showLoadingLayout(boolean show) {
        if (show) showContent();

        OrderDetailRequest request = new OrderDetailRequest();
        request.setUid(LoginManager.getLoginUid(userEntity));
        request.setOrderId(orderId);
        ApiServices.getAccountApi(this).getYlOrderDetail(request)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<YlOrderDetail>() {
                    @Override
                    public void onSuccess(YlOrderDetail orderDetail) {
                        Logger.logInfo("loadData orderDetail :" + orderDetail);
                        // Loading is hidden on both success and failure before the outcome is
                        // handled.
                        hideLoading();
                        bindOrderDetail(orderDetail);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        Logger.logInfo("loadData errorCode :" + errorCode);
                        hideLoading();
                        // On failure the error layout is shown, and the code is handed with
                        // userEntity to handleError from StatusActivity.
                        showError(false);
                        handleError(errorCode, userEntity);
                    }
                });
    }

    @Override
    public void onRetry() {
        super.onRetry();
        showLoadingLayout(true);
    }

    /**
     * ACTION_DIAL only prefills the dialer and places no call. The intent starts only when some
     * app resolves it, so on a device with no dialer nothing happens.
     */
    protected void dialPhone() {
        if (airportInfo == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + airportInfo.getPhone()));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * In view mode 1 the waiting QR icon replaces the placeholder before the order is requested
     * again.
     */
    void refreshOrder() {
        if (viewMode == 1) {
            qrReadyIcon.setImageResource(R.drawable.ic_wait_qr);
            qrPlaceholder.setVisibility(View.GONE);
            qrReadyIcon.setVisibility(View.VISIBLE);
        }
        showLoadingLayout(true);
    }

    protected void closeActivity() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread. equals is used, so a different String instance
     * with the same id still triggers the refresh; a null event, event id or orderId is skipped.
     */
    public void onEventMainThread(OrderEvent event) {
        if (event != null
                && event.getOrderId() != null
                && orderId != null) {
            if (event.getOrderId().equals(orderId)) {
                // 刷新订单
                showLoadingLayout(false);
            }
        }
    }
}
