/*
 * Builds and submits a VIP room order. init sets the title, fills the price and passenger rows,
 * wires the clicks, then asks the server how many VIP coupons are available. Every change to the
 * passenger count or to the chosen coupon runs updatePrice, which recomputes the total, the coupon
 * deduction and the amount left to pay from shared fields and rewrites the price views. Submitting
 * sends the room, count and coupon id. A successful reply opens the pay screen with the deduction,
 * the count and the returned PayInfo, and a RESULT_OK from that screen closes this one.
 */
package com.taldera.zhiyuan.client.ui.module.airport.vip;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.auth.User;
import com.taldera.zhiyuan.client.coupon.Coupon;
import com.taldera.zhiyuan.client.coupon.CouponList;
import com.taldera.zhiyuan.client.airport.VipRoom;
import com.taldera.zhiyuan.client.airport.PayInfo;
import com.taldera.zhiyuan.client.api.ApiServices;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.request.CheaperListRequest;
import com.taldera.zhiyuan.client.request.VipRoomSubmitRequest;
import com.taldera.zhiyuan.client.transform.BaseSubscriber;
import com.taldera.zhiyuan.client.ui.base.StatusActivity;
import com.taldera.zhiyuan.client.ui.module.airport.ChooseCouponActivity_;
import com.taldera.zhiyuan.client.ui.module.common.EditPassengerActivity_;
import com.taldera.zhiyuan.client.ui.widget.ViewClicks;
import com.taldera.zhiyuan.client.ui.widget.rowinfo.RowInfoView;
import com.taldera.zhiyuan.client.util.FormatUtils;
import com.taldera.zhiyuan.client.util.LoginManager;
import com.taldera.zhiyuan.client.util.Logger;
import com.taldera.zhiyuan.client.util.ToastUtils;

import rx.schedulers.Schedulers;

public class VipOrderActivity extends StatusActivity {

    static final String TAG = VipOrderActivity.class.getSimpleName();

    VipRoom vipRoom;

    UserPreference currentUser;

    RowInfoView priceRow;

    RowInfoView passengerRow;

    RelativeLayout couponLayout;

    Button submitButton;

    VipCountView countInput;

    TextView countText;

    TextView totalPriceText;

    TextView unitPriceText;

    TextView payableText;

    TextView remainderText;

    TextView couponTitleText;

    TextView couponDeductionText;

    String title;

    String countFormat;

    String discountFormat;

    /**
     * Id of the chosen coupon sent with the order; it is 0 when no coupon is chosen or the choice
     * was cleared.
     */
    private long cheaperId;
    private double price;
    /**
     * Face value of the chosen coupon, or 0 when there is none; only onCouponResult changes it.
     */
    private double couponValue;
    private double totalPrice;
    private double remainder;
    /**
     * Coupon deduction actually applied, set by updatePrice and passed on to the pay screen; it is
     * capped at the total minus 0.01.
     */
    double payAmount;

    private String priceText = "";
    private String couponText = "";
    private String remainderAmountText = "";
    private String totalText = "";

    /**
     * Passenger count, starting at 1; the count view's listener updates it, and it is read again
     * from the view on submit.
     */
    int count = 1;
    /**
     * Decides whether the coupon row shows the coupon value in orange or the choose-coupon prompt
     * in gray.
     */
    private boolean hasCoupon = false;

    /**
     * Order matters: bindData reads vipRoom and the views before any listener can fire, and
     * loadData runs last so the coupon count request starts only after the screen is set up.
     */
    void init() {
        setTitleText(title);
        bindData();
        bindListeners();
        loadData();
    }

    /**
     * updatePrice runs once here with count 1 and no coupon so the totals are filled in. The count
     * listener is attached afterwards, so this first pass is the only one not caused by a count
     * change.
     */
    private void bindData() {
        price = vipRoom.getPrice();
        priceText = FormatUtils.formatAmount(price);
        priceRow.setContent(priceText);
        User user = LoginManager.getLoginUser(currentUser);
        if (user != null) {
            passengerRow.setContent(user.getName());
        }
        updatePrice();
        countInput.setTextChangedListener(countWatcher);
    }

    /**
     * Each new value from the count view overwrites count and reprices at once.
     */
    private OnValueChangeListener countWatcher = new OnValueChangeListener() {
        @Override
        public void onValueChanged(int value) {
            count = value;
            updatePrice();
        }
    };

    /**
     * Debounced clicks on the passenger row and the coupon layout open their pickers for results
     * with request codes 1 and 2; the coupon picker is given use way 2.
     */
    private void bindListeners() {
        ViewClicks.debounceClicks(passengerRow)
                .subscribe(new rx.functions.Action1<Void>() {
                    @Override
                    public void call(Void dummy) {
                        EditPassengerActivity_.intentBuilder(VipOrderActivity.this)
                                .startForResult(1);
                    }
                });

        ViewClicks.debounceClicks(couponLayout)
                .subscribe(new rx.functions.Action1<Void>() {
                    @Override
                    public void call(Void dummy) {
                        ChooseCouponActivity_.intentBuilder(VipOrderActivity.this)
                                .setUseway(2)
                                .startForResult(2);
                    }
                });

        ViewClicks.debounceClicks(submitButton)
                .subscribe(new rx.functions.Action1<Void>() {
                    @Override
                    public void call(Void dummy) {
                        // Re-reads the count from the view instead of trusting the field, so the
                        // submitted count matches what is shown.
                        count = countInput.getValue();

                        if (count < 1) {
                            ToastUtils.showToastResId(VipOrderActivity.this, R.string.vip_input_count);
                            return;
                        }

                        User user = LoginManager.getLoginUser(currentUser);
                        // A missing user, or an id type of -1, blocks the order with a prompt to
                        // complete personal information instead of submitting it.
                        if (user == null || user.getIdType() == -1) {
                            ToastUtils.showToastResId(VipOrderActivity.this, R.string.toast_improve_personal_information);
                        } else {
                            commitOrder();
                        }
                    }
                });
    }

    /**
     * Derives every amount from price, count and couponValue. Example: price 100, count 2 and
     * coupon 50 give a total of 200, a deduction of 50 and 150 to pay, with the deduction line
     * hidden. With a coupon of 250 the deduction is min(199.99, 250) = 199.99; total minus coupon
     * is -50, so 0.01 is left and the deduction line shows 199.99.
     */
    final void updatePrice() {
        totalPrice = price * count;
        payAmount = Math.min(totalPrice - 0.01, couponValue);

        // At least 0.01 is left to pay when the coupon covers the whole price
        if (totalPrice - couponValue <= 0) {
            // The 0.01 floor also applies when the coupon equals the total exactly, because a
            // difference of 0 meets the condition.
            remainder = 0.01;
            couponDeductionText.setVisibility(View.VISIBLE);
            couponDeductionText.setText(discountFormat.replace("NUM", FormatUtils.formatAmount(payAmount)));
        } else {
            remainder = totalPrice - payAmount;
            couponDeductionText.setVisibility(View.GONE);
        }

        couponText = FormatUtils.formatAmount(couponValue);
        totalText = FormatUtils.formatAmount(totalPrice);
        remainderAmountText = FormatUtils.formatAmount(remainder);
        totalPriceText.setText(totalText);
        if (hasCoupon) {
            couponTitleText.setText(couponText);
            couponTitleText.setTextColor(getResources().getColor(R.color.orange));
        } else {
            couponTitleText.setText(R.string.choose_coupon);
            couponTitleText.setTextColor(getResources().getColor(R.color.text_light_gray1));
        }

        // unitPriceText shows the deduction, not the unit price; the payable and remainder views
        // both show the amount left to pay.
        unitPriceText.setText(FormatUtils.formatWithPrefix(payAmount));
        payableText.setText(remainderAmountText);
        remainderText.setText(remainderAmountText);
    }

    /**
     * The submit button stays disabled until the request finishes either way, so a second tap
     * cannot send a duplicate order.
     */
    final void commitOrder() {
        showLoading();
        submitButton.setEnabled(false);

        VipRoomSubmitRequest request = new VipRoomSubmitRequest();
        request.setUid(LoginManager.getLoginUid(currentUser));
        request.setVipRoomId(vipRoom.getId());
        request.setCount(count);
        request.setCheaperId(cheaperId);
        request.setAirportId(vipRoom.getAirportId());

        // bindToLifecycle ties the request to this screen's lifecycle. The call runs on the io
        // scheduler, and results come back on the main thread, where the views are touched.
        ApiServices.getAccountApi(this).submitVipRoom(request)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<PayInfo>() {

                    @Override
                    public void onFailure(int errorCode) {
                        hideLoading();
                        Logger.logInfo(TAG, "commitData errorCode:" + errorCode);
                        submitButton.setEnabled(true);
                        handleError(errorCode, currentUser);
                    }

                    @Override
                    public void onSuccess(PayInfo payInfo) {
                        hideLoading();
                        submitButton.setEnabled(true);
                        Logger.logInfo(TAG, "commitData onSuccess:" + payInfo);
                        // Request code 3 routes the pay screen's result back to onPayResult.
                        VipPayActivity_.newIntentBuilder(VipOrderActivity.this)
                                .setCouponCount(payAmount)
                                .setPassageCount(count)
                                .setPayInfo(payInfo)
                                .startForResult(3);
                    }
                });
    }

    /**
     * Shows the content at once; the coupon count only fills countText, which is hidden if the
     * request fails.
     */
    private void loadData() {
        showContent();

        ApiServices.getPagedQueryApi(this).countCoupons(LoginManager.getLoginUid(currentUser), CheaperListRequest.STATUS_AVAILABLE, CheaperListRequest.USEWAY_VIP)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CouponList>() {

                    @Override
                    public void onFailure(int errorCode) {
                        hideLoading();
                        Logger.logInfo(TAG, "loadData errorCode:" + errorCode);
                        handleError(errorCode, currentUser);

                        countText.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(CouponList couponList) {
                        hideLoading();
                        Logger.logInfo(TAG, "loadData onSuccess:" + couponList);
                        countText.setVisibility(View.VISIBLE);
                        // A null list or a zero count shows the none-available text instead of the
                        // formatted count.
                        if (couponList != null && couponList.getCount() > 0) {
                            countText.setText(String.format(countFormat, couponList.getCount()));
                        } else {
                            countText.setText(R.string.coupon_none_available_amount);
                        }
                    }
                });
    }

    protected void onEditPassengerResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            User user = LoginManager.getLoginUser(currentUser);
            if (user != null) {
                passengerRow.setContent(user.getName());
            }
        }
    }

    /**
     * With RESULT_OK, a null entity clears the coupon and a coupon sets its value and id; other
     * result codes leave the current choice untouched. cheaperId is assigned after updatePrice,
     * which does not read it.
     */
    protected void onCouponResult(int resultCode, Coupon entity) {
        Logger.logInfo(TAG, "getCouponResult resultCode:" + resultCode + ",entity:" + entity);
        if (resultCode == Activity.RESULT_OK) {
            if (entity == null) {
                couponValue = 0;
                hasCoupon = false;
                updatePrice();
                cheaperId = 0;
            } else {
                couponValue = entity.getCheaperCount();
                hasCoupon = true;
                updatePrice();
                cheaperId = entity.getId();
            }
        }
    }

    /**
     * Closes the order screen once payment reports RESULT_OK, so leaving the following screens
     * does not return here.
     */
    protected void onPayResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    void cancel() {
        finish();
    }
}
