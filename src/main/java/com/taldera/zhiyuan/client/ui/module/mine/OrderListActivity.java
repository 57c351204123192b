/*
 * Screen that lists the logged-in user's orders and keeps them current from pushed events.
 * initData needs the views and session already set: it resolves the user id, creates the adapter
 * and starts the request, whose result either fills the adapter or shows the empty view. EventBus
 * delivers each OrderEvent to onEventMainThread, which forwards it to the adapter created in
 * initData. Clicking a row marks it read and opens the detail screen chosen by its order type.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.util.LoginManager;
import com.taldera.zhiyuan.client.util.Logger;
import com.taldera.zhiyuan.client.event.OrderEvent;
import com.taldera.zhiyuan.client.airport.Order;
import com.taldera.zhiyuan.client.auth.User;
import com.taldera.zhiyuan.client.api.ApiServices;
import com.taldera.zhiyuan.client.request.OrderListRequest;
import com.taldera.zhiyuan.client.transform.BaseSubscriber;
import com.taldera.zhiyuan.client.ui.base.StatusActivity;
import com.taldera.zhiyuan.client.ui.module.airport.boardingpass.BoardingPassDetailActivity_;
import com.taldera.zhiyuan.client.ui.module.airport.flow.FullFlowProcessingActivity_;
import com.taldera.zhiyuan.client.ui.module.airport.vip.VipProcessingActivity_;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderListActivity extends StatusActivity {

    TextView titleView;
    ListView listView;
    NoDataView emptyView;

    OrderAdapter adapter;
    UserPreference session;

    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration lasts from creation until onDestroy, whose unregister stops delivery to a
        // destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    // Called by EventBus on the main thread with an order update
    public void onEventMainThread(OrderEvent event) {
        adapter.updateStatus(event);
    }

    private void loadUserId() {
        final User user = LoginManager.getLoginUser(session);
        // Without a logged-in user the id becomes an empty string rather than null, and the order
        // request is still sent with it.
        userId = user != null ? user.getUid() : "";
    }

    void close() {
        finish();
    }

    // Marks the order as read and opens the detail screen of its type
    void onOrderClick(Order order) {
        if (order != null) {
            // Marking read and redrawing before navigation dims the row and hides its new
            // indicator; an order type outside 0 to 2 is marked read but opens nothing.
            order.setRead(1);
            adapter.notifyDataSetChanged();
            switch (order.getOrderType()) {
                case 0: {
                    BoardingPassDetailActivity_.intentBuilder(this).withOrderId(order.getId()).start();
                    break;
                }
                case 1: {
                    FullFlowProcessingActivity_.newBuilder(this).setOrderId(order.getId()).start();
                    break;
                }
                case 2: {
                    VipProcessingActivity_.intent(this).setOrderId(order.getId()).start();
                    break;
                }
            }
        }
    }

    private void initViews() {
        titleView.setText(R.string.order_list_title);

        adapter = new OrderAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    public void onRetry() {
        super.onRetry();

        // Retry reuses the userId resolved in initData instead of reading the session again.
        hideError();
        showLoading();
        loadOrders();
    }

    private void loadOrders() {
        showLoading();

        final OrderListRequest request = new OrderListRequest();
        // Only the user id varies between calls; the other filter values sent with the request are
        // fixed.
        request.setUid(userId);
        request.setOrderType(-1);
        request.setTimeType(0);
        request.setPage(0);
        request.setNum(0);

        // The network call runs on a new thread and its callbacks come back on the main thread,
        // which the view updates below require.
        ApiServices.getAccountApi(this).listOrders(request)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ArrayList<Order>>() {
                    @Override
                    public void onSuccess(ArrayList<Order> orders) {
                        Logger.logInfo("getOrderList onSuccess: " + orders);
                        hideLoading();

                        // A null or empty result only shows the empty view; the adapter is not
                        // cleared, so rows from an earlier successful load stay in it.
                        if (orders == null || orders.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                            adapter.replaceAll(orders);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        Logger.logInfo("getOrderList: onError = " + errorCode);
                        hideLoading();
                        // On failure the loading state gives way to the error state, and the error
                        // code is passed with the session to handleError.
                        showError(true);
                        handleError(errorCode, session);
                    }
                });
    }

    void initData() {
        loadUserId();

        initViews();
        loadOrders();
    }
}
