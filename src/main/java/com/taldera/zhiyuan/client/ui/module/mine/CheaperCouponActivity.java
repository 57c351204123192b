/*
 * Shows the signed-in user's coupons in a list, lets the user redeem a coupon code, and in select
 * mode hands a chosen coupon back to the caller. initView builds the adapter over the shared
 * coupons list and resolves userId from the session. It then starts the first load and wires the
 * submit button. Loading and exchanging both go over the network only when userId is non-null, and
 * their results arrive on the main thread through callback objects. startExchange sets
 * needsRefresh before opening the exchange screen, so that onExchangeResult reloads the list when
 * that screen returns RESULT_OK.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.request.CheaperListRequest;
import com.taldera.zhiyuan.client.util.Logger;
import com.taldera.zhiyuan.client.util.LoginManager;
import com.taldera.zhiyuan.client.auth.User;
import com.taldera.zhiyuan.client.coupon.Coupon;
import com.taldera.zhiyuan.client.api.ApiServices;
import com.taldera.zhiyuan.client.ui.base.StatusActivity;
import com.taldera.zhiyuan.client.ui.widget.ViewClicks;

import rx.schedulers.Schedulers;

public class CheaperCouponActivity extends StatusActivity
{
    TextView titleView;

    ListView listView;

    EditText codeEdit;

    Button submitButton;

    NoDataView emptyView;

    ImageView iconView;

    UserPreference sessionHolder;

    /**
     * Only while this is true does onCheaperResult return a tapped coupon to the caller and close
     * the page.
     */
    boolean selectMode;

    /**
     * Stays null when no logged-in user could be read, which turns loadCoupons and submitExchange
     * into no-ops.
     */
    private String userId;

    /**
     * The adapter holds this same list instance, so it must be changed in place; assigning a new
     * list would leave the adapter showing the old one.
     */
    ArrayList<Coupon> coupons;

    CheaperCouponAdapter adapter;

    String codeHint;

    private double cheaperCount;

    boolean needsRefresh;

    /**
     * Replaces the contents of the shared list rather than the reference, and swaps between the
     * list and the empty view. The argument must not be this.coupons itself: clear() would empty
     * it first, and the empty view would be shown.
     */
    void showCoupons(ArrayList<Coupon> coupons)
    {
        this.coupons.clear();
        if (coupons.size() == 0)
        {
            // 显示无优惠券界面
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        else
        {
            // 显示优惠券列表界面
            this.coupons.addAll(coupons);
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

        // Needed in both branches, because the clear() above changes the data even when nothing is
        // added.
        adapter.notifyDataSetChanged();
    }

    /**
     * needsRefresh must be set before the exchange screen opens, since onExchangeResult only
     * reloads on RESULT_OK once it is true. The code field is cleared after launching.
     */
    final void startExchange(Coupon coupon)
    {
        cheaperCount = coupon.getCheaperCount();
        needsRefresh = true;

        // Request code 1000, with the coupon amount and the refresh flag passed as the mCount and
        // mStatus extras.
        ExchangeCouponActivity_.builder(this).withCount(cheaperCount).withStatus(needsRefresh).startForResult(1000);

        codeEdit.setText("");
    }

    private void setupSubmitListener()
    {
        // Each click emitted by the debounced stream is handled by SendCodeClickListener.
        ViewClicks.debounceClicks(submitButton).subscribe(new SendCodeClickListener(this));
    }

    private void initViews()
    {
        // 初始化界面样式
        titleView.setText(R.string.coupon_title);

        // 初始化图标按钮样式
        iconView.setImageResource(R.drawable.ic_coupon_instructions);
        iconView.setVisibility(View.VISIBLE);

        coupons = new ArrayList<Coupon>();
        adapter = new CheaperCouponAdapter(this, coupons);
        listView.setAdapter(adapter);

        // If no login user is stored, getUid() on a null User throws; the warning is logged and
        // userId stays null.
        try
        {
            User user = LoginManager.getLoginUser(sessionHolder);
            userId = user.getUid();
        }
        catch (NullPointerException ex)
        {
            Logger.logWarn("getUserId NullPointerException:" + ex.getMessage());
            ex.printStackTrace();
        }
    }

    private void hideList()
    {
        listView.setVisibility(View.GONE);
    }

    private void loadCoupons()
    {
        if (userId != null)
        {
            // The loading state is shown and any earlier error is hidden before the request, so a
            // retry starts from a clean screen.
            showLoading();
            hideError();
            // Requests every status and every use way. The call runs on a new thread and delivers
            // to the main thread, and it is tied to this activity's lifecycle.
            ApiServices.getPagedQueryApi(this).listCoupons(userId, CheaperListRequest.STATUS_ALL, CheaperListRequest.USEWAY_ALL).compose(bindToLifecycle())
                    .subscribeOn(Schedulers.newThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CheaperEntitiesCallback(this));
        }
    }

    final void submitExchange()
    {
        if (userId != null)
        {
            showLoading();
            // Sends the raw text of the code field as typed, with no trimming or empty check here.
            ApiServices.getPagedQueryApi(this).exchangeCoupon(userId, codeEdit.getText().toString())
                    .compose(bindToLifecycle()).subscribeOn(Schedulers.newThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ExchangeCouponCallback(this));
        }
    }

    void onExchangeResult(int resultCode)
    {
        // RESULT_OK reloads the list only after an exchange has been started.
        if (resultCode == Activity.RESULT_OK && needsRefresh)
        {
            // 返回码为 -1 且已发起兑换时刷新优惠券列表
            this.loadCoupons();
        }
    }

    void onCheaperResult(Coupon coupon)
    {
        // Outside select mode, or for any status other than 0, a tap does nothing.
        if (selectMode && coupon.getStatus() == 0)
        {
            Logger.logInfo("cheaperResult onSuccess cheaperEntity:" + coupon);
            Intent intent = new Intent();
            // The caller reads the picked coupon back under the key "cheaper_entity" from the
            // RESULT_OK intent.
            intent.putExtra("cheaper_entity", coupon);
            setResult(Activity.RESULT_OK, intent);

            finish();
        }
    }

    @Override
    public void onRetry()
    {
        // After the base class handles the retry, the list is fetched again.
        super.onRetry();
        loadCoupons();
    }

    void closePage()
    {
        finish();
    }

    void openInstructions()
    {
        InstructionsActivity_.builder(this).start();
    }

    /**
     * initViews must run before loadCoupons, because it creates the adapter and sets userId.
     * hideList keeps the list out of sight until the first result arrives.
     */
    void initView()
    {
        hideList();
        initViews();

        loadCoupons();

        setupSubmitListener();
    }
}
