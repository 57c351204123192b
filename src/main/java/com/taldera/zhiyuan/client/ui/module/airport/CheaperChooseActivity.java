/*
 * Lets the user pick at most one available coupon for a given use way and returns it to the
 * caller. initPage prepares the views and adapter, reads the user's uid, wires the confirm button
 * and requests the list. updateList fills the list and adapter from the response. toggleCoupon
 * keeps the chosen flags and selectedEntity in step, and the confirm button returns
 * selectedEntity, possibly null, under the "cheaper_entity" extra with RESULT_OK.
 */
package com.taldera.zhiyuan.client.ui.module.airport;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.request.CheaperListRequest;
import com.taldera.zhiyuan.client.util.LoginManager;
import com.taldera.zhiyuan.client.util.Logger;
import com.taldera.zhiyuan.client.util.ToastUtils;
import com.taldera.zhiyuan.client.coupon.Coupon;
import com.taldera.zhiyuan.client.api.ApiServices;
import com.taldera.zhiyuan.client.transform.BaseSubscriber;
import com.taldera.zhiyuan.client.ui.base.StatusActivity;
import com.taldera.zhiyuan.client.ui.module.mine.InstructionsActivity_;
import com.taldera.zhiyuan.client.ui.module.mine.NoDataView;
import com.taldera.zhiyuan.client.ui.widget.ViewClicks;

import java.util.ArrayList;

import rx.schedulers.Schedulers;

public class CheaperChooseActivity extends StatusActivity {

    ListView cheaperListView;

    NoDataView emptyView;

    TextView titleText;

    Button confirmButton;

    ImageView headerIcon;

    /**
     * Use-way filter sent with the coupon request and logged with it.
     */
    int useway;

    ArrayList<Coupon> cheaperEntities;
    /**
     * The coupon currently marked chosen, or null when none is; the confirm button returns it.
     */
    Coupon selectedEntity;
    CheaperAdapter adapter;
    private String uid;

    UserPreference userCache;

    private void updateList(ArrayList<Coupon> cheaperList) {
        // Clearing first makes a reload replace the old list. An empty response hides the list and
        // shows the no-data view instead.
        cheaperEntities.clear();
        if (cheaperList.size() != 0) {
            cheaperEntities.addAll(cheaperList);
            cheaperListView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            cheaperListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        adapter.addAll(cheaperEntities);
        adapter.notifyDataSetChanged();
    }

    void closePage() {
        this.finish();
    }

    void openInstructions() {
        InstructionsActivity_.builder(this).start();
    }

    private void setConfirmListener() {
        ViewClicks.debounceClicks(confirmButton).subscribe(new rx.functions.Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The result is RESULT_OK even when nothing is selected; the extra is then null.
                Intent data = new Intent();
                data.putExtra("cheaper_entity", selectedEntity);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    void initPage() {
        // Order matters: initViews creates the list and adapter and reads uid, and
        // loadCheaperEntities needs all three. With no uid, no request is sent.
        hideListView();
        initViews();
        setConfirmListener();
        loadCheaperEntities();
    }

    private void initViews() {
        titleText.setText(R.string.cheaper_choose);
        headerIcon.setImageResource(R.drawable.ic_cheaper_bird);
        headerIcon.setVisibility(View.VISIBLE);
        cheaperEntities = new ArrayList<>();
        adapter = new CheaperAdapter(this);
        cheaperListView.setAdapter(adapter);

        try {
            uid = LoginManager.getLoginUser(userCache).getUid();
        } catch (NullPointerException e) {
            Logger.logWarn("getUserId NullPointerException:" + e.getMessage());
            e.printStackTrace();
        }
    }

    private void hideListView() {
        cheaperListView.setVisibility(View.GONE);
    }

    void toggleCoupon(int position) {
        // Positions outside the list are ignored.
        if (cheaperEntities.size() > position) {
            Coupon cheaperEntity = cheaperEntities.get(position);
            Logger.logInfo("cheaperResult onSuccess cheaperEntity:" + cheaperEntity);
            // Coupons with a non-zero status cannot be picked; a toast says so and the selection
            // stays as it was.
            if (cheaperEntity.getStatus() != 0) {
                ToastUtils.showToastResId(this, R.string.cheaper_not_usedfor);
            } else {
                // Single choice: every other coupon is unchecked first. For example, with A
                // chosen, tapping B leaves only B chosen and makes B the selected entity. Tapping
                // B again clears it and sets the selected entity to null.
                for (int i = 0; i < cheaperEntities.size(); i++) {
                    if (i != position) {
                        cheaperEntities.get(i).setChoose(false);
                    }
                }
                if (cheaperEntity.isChoose()) {
                    cheaperEntity.setChoose(false);
                    selectedEntity = null;
                } else {
                    cheaperEntity.setChoose(true);
                    selectedEntity = cheaperEntity;
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void loadCheaperEntities() {
        // Without a uid, the loading indicator is never shown and the list stays hidden.
        if (uid != null) {
            showLoading();
            hideError();
            Logger.logInfo("loadData useway: " + useway);
            // Requests the available coupons only, filtered by useway.
            ApiServices.getPagedQueryApi(this).listCoupons(uid, CheaperListRequest.STATUS_AVAILABLE, useway)
                    .compose(this.<ArrayList<Coupon>>bindToLifecycle())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber() {
                        @Override
                        public void onFailure(int errorCode) {
                            hideLoading();
                            showError(true);
                            handleError(errorCode, userCache);
                        }

                        @Override
                        public void onSuccess(Object response) {
                            // The subscriber is a raw type, so the response arrives as an Object
                            // and is cast back to the coupon list.
                            ArrayList<Coupon> result = (ArrayList<Coupon>) response;
                            Logger.logInfo("onSuccess cheaperEntities :" + result);
                            hideLoading();
                            updateList(result);
                        }
                    });
        }
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Retry sends the same request again with the current uid and useway.
        loadCheaperEntities();
    }
}
