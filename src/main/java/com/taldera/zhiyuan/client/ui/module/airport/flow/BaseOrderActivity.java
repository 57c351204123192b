/*
 * Builds an order from the ylId and totalPrice it is handed, lets the user pick a passenger and a
 * coupon, and submits the order. initPage reads the logged-in user, fills the rows, attaches click
 * handlers and fetches the count of usable coupons. Choosing a coupon updates cheaperId,
 * couponAmount and hasCoupon, and updateSummary recomputes the displayed discount from them.
 * Submitting sends the order off the main thread, and a successful reply opens the pay page, whose
 * OK result closes this page.
 */
package com.taldera.zhiyuan.client.ui.module.airport.flow;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.request.CheaperListRequest;
import com.taldera.zhiyuan.client.util.Constants;
import com.taldera.zhiyuan.client.util.FormatUtils;
import com.taldera.zhiyuan.client.util.LoginManager;
import com.taldera.zhiyuan.client.util.Logger;
import com.taldera.zhiyuan.client.util.ToastUtils;
import com.taldera.zhiyuan.client.airport.PayInfo;
import com.taldera.zhiyuan.client.auth.User;
import com.taldera.zhiyuan.client.coupon.Coupon;
import com.taldera.zhiyuan.client.coupon.CouponList;
import com.taldera.zhiyuan.client.api.ApiServices;
import com.taldera.zhiyuan.client.request.CheaperOrderRequest;
import com.taldera.zhiyuan.client.transform.BaseSubscriber;
import com.taldera.zhiyuan.client.ui.base.StatusActivity;
import com.taldera.zhiyuan.client.ui.module.airport.ChooseCouponActivity_;
import com.taldera.zhiyuan.client.ui.module.common.EditPassengerActivity_;
import com.taldera.zhiyuan.client.ui.widget.ViewClicks;
import com.taldera.zhiyuan.client.ui.widget.rowinfo.RowInfoView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BaseOrderActivity extends StatusActivity {
    static final String TAG = BaseOrderActivity.class.getSimpleName();

    /**
     * Filled with the coupon count through String.format, so it needs one specifier that accepts
     * the count.
     */
    String countTemplate;

    /**
     * The literal NUM in this text is replaced by the capped reduction, and the text is shown only
     * when the cap applied.
     */
    String discountTemplate;

    String title;

    RowInfoView amountRow;
    RowInfoView passengerRow;
    TextView couponCountText;
    TextView couponText;
    TextView totalLabelText;
    TextView totalText;
    TextView discountAmountText;
    TextView remainingText;
    TextView remainingAmountText;
    Button submitButton;
    RelativeLayout couponRow;
    TextView discountText;

    //UI界面数据，通过Builder带入
    long ylId;
    double totalPrice;

    //已选优惠券的id和抵扣金额
    private long cheaperId;
    double couponAmount;

    /**
     * onCouponResult keeps this in step with cheaperId and couponAmount: when it is false, both of
     * them are 0.
     */
    private boolean hasCoupon = false;
    UserPreference userPreference;
    User user;

    /**
     * user may be null here; bindViews then shows an empty passenger name and submitGuide refuses
     * to go on.
     */
    private void loadUser() {
        user = LoginManager.getLoginUser(userPreference);
    }

    private void refreshSummary() {
        updateSummary();
    }

    private void bindViews() {
        setTitleText(title);
        amountRow.setLabel(getString(R.string.tag_price));
        amountRow.setContent(FormatUtils.formatAmount(totalPrice));
        passengerRow.setContent(user != null ? user.getName() : "");

        //应付金额
        totalText.setText(FormatUtils.formatAmount(totalPrice));
        totalLabelText.setText(getString(R.string.tag_should_pay));

        updateSummary();
    }

    private void updateSummary() {
        if (hasCoupon) {
            couponText.setText(FormatUtils.formatAmount(couponAmount));
            couponText.setTextColor(getResources().getColor(R.color.c_red));
        } else {
            couponText.setText(R.string.no_coupon_selected);
            couponText.setTextColor(getResources().getColor(R.color.c_green));
        }

        // The reduction is capped one cent below the total so at least 0.01 remains to pay.
        // Example: a total of 50 with an 80 coupon gives min(49.99, 80) = 49.99, and a total of 50
        // with a 20 coupon gives 20.
        double reduction = Math.min(totalPrice - 0.01, couponAmount);
        // Math.min returns one of its arguments exactly, so reduction differs from couponAmount
        // only when the cap applied: the 49.99 case shows the template with NUM replaced, and the
        // 20 case blanks the text.
        discountText.setText(reduction != couponAmount ? discountTemplate.replace("NUM", FormatUtils.formatAmount(reduction)) : "");
        discountAmountText.setText(FormatUtils.formatWithPrefix(reduction));
        // Both remaining-amount texts come from the total and the capped reduction, not from the
        // raw coupon amount.
        remainingText.setText(FormatUtils.formatDifference(totalPrice, reduction));
        remainingAmountText.setText(FormatUtils.formatDifferenceWithUnit(totalPrice, reduction));
    }

    ///
    /// 监听各项数据的点击
    ///
    private void bindListeners() {
        // Request code 1 is used for the passenger editor, 2 for the coupon chooser opened with
        // useway 1, and 3 for the pay page opened after submission.
        ViewClicks.debounceClicks(passengerRow).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                EditPassengerActivity_.intentBuilder(BaseOrderActivity.this)
                        .startForResult(1);
            }
        });

        ViewClicks.debounceClicks(couponRow).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                ChooseCouponActivity_.intentBuilder(BaseOrderActivity.this)
                        .setUseway(1)
                        .startForResult(2);
            }
        });

        ViewClicks.debounceClicks(submitButton).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                submitGuide();
            }
        });
    }

    ///加载登录用户拥有的优惠券的数量
    private void loadCouponCount() {
        showContent();
        // On failure the count label is hidden; on success it shows the formatted count, or the
        // empty-coupon text when the list is null or its count is 0 or less.
        ApiServices.getPagedQueryApi(this)
                .countCoupons(LoginManager.getLoginUid(userPreference), CheaperListRequest.STATUS_AVAILABLE, CheaperListRequest.USEWAY_FULL_FLOW)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CouponList>() {
                    @Override
                    public void onFailure(final int errorCode) {
                        hideLoading();
                        Logger.logInfo(TAG, "loadData errorCode:" + errorCode);
                        handleError(errorCode, userPreference);
                        couponCountText.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(CouponList couponList) {
                        hideLoading();
                        Logger.logInfo(TAG, "loadData onSuccess:" + couponList);
                        couponCountText.setVisibility(View.VISIBLE);
                        if (couponList != null && couponList.getCount() > 0) {
                            couponCountText.setText(String.format(countTemplate, couponList.getCount()));
                        } else {
                            couponCountText.setText(R.string.coupon_empty);
                        }
                    }
                });
    }


    final void submitGuide() {
        //乘客信息要先填好，否则提示错误消息
        if (user == null || user.getIdType() == -1) {
            ToastUtils.showToastResId(this, R.string.error_no_passenger);
            return;
        }

        // Loading starts only after the passenger check passes, so a rejected tap ends with just
        // the toast.
        showLoading();
        CheaperOrderRequest request = new CheaperOrderRequest();
        request.setUid(user.getUid());
        request.setYlId(ylId);
        // cheaperId is 0 when no coupon is chosen; the request carries only ids, not totalPrice or
        // couponAmount.
        request.setCheaperId(cheaperId);
        // The order is placed at the airport that the home tab shows.
        request.setAirportId(Constants.CURRENT_AIRPORT_ID);

        ApiServices.getAccountApi(BaseOrderActivity.this)
                .submitGuide(request)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<PayInfo>() {
                    @Override
                    public void onFailure(final int errorCode) {
                        hideLoading();
                        Logger.logInfo("submitGuide onError: " + errorCode);
                        handleError(errorCode, userPreference);
                    }

                    @Override
                    public void onSuccess(PayInfo payInfo) {
                        hideLoading();
                        Logger.logInfo("submitGuide onSuccess payInfo: " + payInfo);

                        // The pay page gets the same capped reduction as the summary, for example
                        // 49.99 for a 50 total with an 80 coupon.
                        double amount = Math.min(totalPrice - 0.01, couponAmount);
                        FullFlowPayActivity_.newBuilder(BaseOrderActivity.this)
                                .setCouponCount(amount)
                                .setPassengerName(user.getName())
                                .setPayInfo(payInfo)
                                .startForResult(3);
                    }
                });

    }

    void onPassengerResult(int resultCode) {
        if (resultCode == RESULT_OK) {
            // The editor's returned data is not read; the user is reloaded from preferences, and a
            // null user leaves the old name in the row.
            user = LoginManager.getLoginUser(userPreference);
            if (user != null) {
                passengerRow.setContent(user.getName());
            }
        }
    }

    void onCouponResult(int resultCode, Coupon coupon) {
        if (resultCode == RESULT_OK) {
            // An OK with a null coupon clears the selection back to no coupon; any other result
            // code leaves the current choice untouched.
            if (coupon == null) {
                cheaperId = 0;
                couponAmount = 0;
                hasCoupon = false;
                refreshSummary();
            } else {
                //保存优惠券id和抵扣的金额
                cheaperId = coupon.getId();
                couponAmount = coupon.getCheaperCount();
                hasCoupon = true;
                refreshSummary();
            }
        }
    }

    void onPayResult(int resultCode) {
        if (resultCode == RESULT_OK) {
            finish();
        }
    }


    void goBack() {
        finish();
    }

    /**
     * loadUser must run first because bindViews reads user to show the passenger name.
     */
    void initPage() {
        loadUser();
        bindViews();
        bindListeners();
        loadCouponCount();
    }

}
