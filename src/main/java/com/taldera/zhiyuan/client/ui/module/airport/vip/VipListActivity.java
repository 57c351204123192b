/*
 * Loads the VIP rooms of one airport on an IO thread, delivers them on the main thread and feeds
 * them to a VipListAdapter. An empty or missing list shows the empty view instead. refreshList
 * relies on the adapter that initList creates, so initList has to run before any load completes.
 * The loaded list is also kept in vipRooms so that openVipRoomDetail can map a tapped position to
 * a room id. Failures go through the overridden handleError.
 */
package com.taldera.zhiyuan.client.ui.module.airport.vip;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.util.Logger;
import com.taldera.zhiyuan.client.airport.VipRoom;
import com.taldera.zhiyuan.client.api.ApiServices;
import com.taldera.zhiyuan.client.transform.BaseSubscriber;
import com.taldera.zhiyuan.client.ui.base.StatusActivity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Lists the VIP rooms for airportId. Tapping a row opens the room's detail screen through
 * openVipRoomDetail.
 */
public class VipListActivity extends StatusActivity {

    static final String TAG = VipListActivity.class.getSimpleName();

    ListView listView;

    TextView emptyView;

    String title;

    long airportId;

    UserPreference userPreference;

    List<VipRoom> vipRooms;

    private VipListAdapter adapter;

    private void loadVipRooms() {
        showContent();
        // bindToLifecycle ends the subscription with the activity's lifecycle, so neither callback
        // runs once that lifecycle is over.
        ApiServices.getAccountApi(this).listVipRooms(airportId).compose(bindToLifecycle())
           .subscribeOn(Schedulers.io())
           .observeOn(AndroidSchedulers.mainThread())
           .subscribe(new BaseSubscriber<ArrayList<VipRoom>>() {
               @Override
               public void onFailure(int errorCode) {
                   Logger.logInfo(TAG, "loadData errorCode:" + errorCode);
                   hideLoading();
                   showError(false);

                   // userPreference is passed on to the base error handling.
                   handleError(errorCode, userPreference);
               }

               @Override
               public void onSuccess(ArrayList<VipRoom> vipRooms) {
                   Logger.logInfo(TAG, "loadData onSuccess:" + vipRooms);
                   hideLoading();
                   VipListActivity.this.vipRooms = vipRooms;
                   refreshList();
               }
           });
    }

    final void refreshList() {
        if (null != vipRooms && vipRooms.size() != 0) {
            // Rows are appended to whatever the adapter already holds.
            adapter.addAll(vipRooms);
        }
        else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    void openVipRoomDetail(int position) {
        // The size check ignores positions outside the loaded list; with 3 rooms, only positions 0
        // to 2 open a detail screen.
        if (null != vipRooms && vipRooms.size() > position) {
            long vipDetailId = vipRooms.get(position).getId();
            VipDetailActivity_.newIntentBuilder(this).setVipDetailId(vipDetailId).start();
        }
    }

    @Override
    public void handleError(int errorCode, UserPreference user) {
        // Error code 2038 is shown as an empty list instead of going to the base handling.
        if (errorCode == 2038) {
            emptyView.setVisibility(View.VISIBLE);
        }
        else {
            super.handleError(errorCode, user);
        }
    }

    @Override
    public void onRetry() {
        hideError();
        showContent();
        loadVipRooms();
    }

    /**
     * Sets the title and installs the adapter before the first load, which is the order
     * refreshList needs.
     */
    void initList() {
        setTitleText(title);
        adapter = new VipListAdapter(this);
        listView.setAdapter(adapter);
        loadVipRooms();
    }

    void closeActivity() {
        finish();
    }

}
