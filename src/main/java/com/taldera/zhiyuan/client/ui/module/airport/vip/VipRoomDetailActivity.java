/*
 * Shows one VIP room's details. initData sets the title and requests the room by vipRoomId on an
 * IO thread. On success, setupViews and then displayVipRoom run on the main thread. The order
 * button opens the order screen for a logged-in user and the login screen otherwise, and the phone
 * view opens the dialer. Error code 2038 shows the sold-out view, other errors go to the base
 * handling, and onRetry reloads.
 */
package com.taldera.zhiyuan.client.ui.module.airport.vip;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.util.FormatUtils;
import com.taldera.zhiyuan.client.util.LoginManager;
import com.taldera.zhiyuan.client.util.Logger;
import com.taldera.zhiyuan.client.airport.Picture;
import com.taldera.zhiyuan.client.airport.VipRoom;
import com.taldera.zhiyuan.client.api.ApiServices;
import com.taldera.zhiyuan.client.transform.BaseSubscriber;
import com.taldera.zhiyuan.client.ui.base.StatusActivity;
import com.taldera.zhiyuan.client.ui.module.mine.LoginActivity_;
import com.taldera.zhiyuan.client.ui.widget.ViewClicks;

import java.util.List;

import net.rdrei.android.viewpagerindicator.CirclePageIndicator;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VipRoomDetailActivity extends StatusActivity {

    static final String TAG = VipRoomDetailActivity.class.getSimpleName();

    TextView nameView;

    TextView phoneView;

    WebView descView;

    TextView priceView;

    TextView briefView;

    TextView promotionView;

    TextView addressView;

    TextView soldOutView;

    TextView openTimeView;

    ViewPager viewPager;

    CirclePageIndicator pageIndicator;

    Button orderButton;

    LinearLayout infoLayout;

    FrameLayout container;

    String title;

    long vipRoomId;

    UserPreference user;

    private VipRoomImageAdapter imageAdapter;

    private void setupViews(VipRoom vipRoom) {
        // Both click handlers below capture this vipRoom, so they act on the room from the load
        // that set them up.
        imageAdapter = new VipRoomImageAdapter();
        viewPager.setAdapter(imageAdapter);
        pageIndicator.setViewPager(viewPager);

        // Login is checked on each tap rather than at setup, so a tap after logging in goes to the
        // order screen.
        ViewClicks.debounceClicks(orderButton)
                  .subscribe((Void) -> {
                      if (LoginManager.isLogon(user)) {
                          VipOrderActivity_.newIntentBuilder(this).setVipRoom(vipRoom).start();
                      }
                      else {
                          LoginActivity_.builder(this).start();
                      }
                  });

        ViewClicks.debounceClicks(phoneView)
                  .subscribe((Void) -> {
                      Intent intent = new Intent(Intent.ACTION_DIAL);
                      intent.setData(Uri.parse("tel:" + vipRoom.getPhone()));
                      // resolveActivity returns null when no installed app handles ACTION_DIAL;
                      // the tap then does nothing instead of throwing ActivityNotFoundException.
                      if (intent.resolveActivity(getPackageManager()) != null) {
                          startActivity(intent);
                      }
                  });
    }

    final void displayVipRoom(VipRoom vipRoom) {
        hideLoading();
        List<Picture> images = vipRoom.getImages();
        // A null or empty picture list hides the image container; otherwise the container is shown
        // and the adapter gets the pictures.
        if (null == images || images.size() == 0) {
            container.setVisibility(View.GONE);
        }
        else {
            container.setVisibility(View.VISIBLE);
            imageAdapter.setImages(images);
        }
        phoneView.setText(vipRoom.getPhone());
        nameView.setText(vipRoom.getName());
        briefView.setText(vipRoom.getBrief());
        priceView.setText(FormatUtils.formatAmountWithUnit(vipRoom.getPrice()));
        addressView.setText(vipRoom.getAddress());
        openTimeView.setText(FormatUtils.joinWithSeparator(vipRoom.getOpenTime(),
            vipRoom.getCloseTime()));
        promotionView.setText(vipRoom.getPromotions());

        // Loaded as is, with its charset, so '#' and '%' in the HTML are not read as URL syntax.
        descView.loadDataWithBaseURL(null, vipRoom.getDesc(), "text/html", "UTF-8", null);
        // The default text encoding is set to UTF-8 as well, matching the charset passed to
        // loadDataWithBaseURL.
        WebSettings webSettings = descView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        // JavaScript, DOM storage and script-opened windows are turned on for the description
        // HTML, while file access is turned off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    private void loadData() {
        showContent();
        // bindToLifecycle ends the request's subscription with the activity's lifecycle, so
        // neither callback runs once that lifecycle is over.
        ApiServices.getAccountApi(this).getVipRoomDetail(vipRoomId).compose(bindToLifecycle())
           .subscribeOn(Schedulers.io())
           .observeOn(AndroidSchedulers.mainThread())
           .subscribe(new BaseSubscriber<VipRoom>() {

               @Override
               public void onFailure(int errorCode) {
                   Logger.logInfo(TAG, "loadData errorCode:" + errorCode);
                   hideLoading();
                   showError(false);
                   handleError(errorCode, user);
               }

               @Override
               public void onSuccess(VipRoom vipRoom) {
                   Logger.logInfo(TAG, "loadData vipRoom:" + vipRoom);
                   hideLoading();
                   // setupViews has to come first: it creates imageAdapter, which displayVipRoom
                   // then fills, and a null adapter would fail there.
                   setupViews(vipRoom);
                   displayVipRoom(vipRoom);
               }
           });
    }

    @Override
    public void handleError(int errorCode, UserPreference user) {
        // Here code 2038 shows the sold-out view, while the list screen shows its empty view for
        // the same code.
        if (errorCode == 2038) {
            soldOutView.setVisibility(View.VISIBLE);
        }
        else {
            super.handleError(errorCode, user);
        }
    }

    @Override
    public void onRetry() {
        hideError();
        showContent();
        loadData();
    }

    void initData() {
        // The title is set before the data loads.
        setTitleText(title);
        loadData();
    }

    void closeActivity() {
        finish();
    }
}
