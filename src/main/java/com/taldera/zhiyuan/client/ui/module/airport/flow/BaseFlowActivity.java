/*
 * Shows one lounge's details and leads the user into ordering it. initViews sets up the image
 * pager, the web view settings and the next button, then calls loadLounge. loadLounge fetches the
 * lounge for airportId off the main thread, and bindLoungeInfo copies the result into the views on
 * the main thread. bindLoungeInfo also stores loungeId and price, and the next button passes these
 * on as the order's ylId and price, so it sends whatever the last successful load left there. A
 * failed load shows the error state, and onRetry runs loadLounge again.
 */
package com.taldera.zhiyuan.client.ui.module.airport.flow;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.util.FormatUtils;
import com.taldera.zhiyuan.client.util.LoginManager;
import com.taldera.zhiyuan.client.airport.LoungeInfo;
import com.taldera.zhiyuan.client.airport.Picture;
import com.taldera.zhiyuan.client.api.ApiServices;
import com.taldera.zhiyuan.client.transform.BaseSubscriber;
import com.taldera.zhiyuan.client.ui.base.StatusActivity;
import com.taldera.zhiyuan.client.ui.module.airport.vip.VipRoomImageAdapter;
import com.taldera.zhiyuan.client.ui.module.mine.LoginActivity_;
import com.taldera.zhiyuan.client.ui.widget.ViewClicks;

import java.util.List;

import net.rdrei.android.viewpagerindicator.CirclePageIndicator;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BaseFlowActivity extends StatusActivity {
    TextView headerText;

    Button nextButton;
    TextView subtitleText;
    TextView priceText;
    TextView phoneText;
    TextView receptionText;
    TextView addressText;
    TextView openTimeText;
    WebView webView;
    ViewPager viewPager;
   CirclePageIndicator pageIndicator;
    FrameLayout photoContainer;
    TextView tipText;

    String title;

    /**
     * Format string for the price line; String.format receives one argument, the amount already
     * formatted as a string, so the template needs one specifier that accepts a string.
     */
    String priceTemplate;

    UserPreference userPreference;

    //作为获取门户信息的参数
    Long airportId;

    VipRoomImageAdapter imageAdapter;

    //门户信息的id，下单时作为ylId
    int loungeId;
    /**
     * Stays 0.0, as loungeId stays 0, until a lounge has been bound; the next button passes both
     * as they stand.
     */
    double price;

    /**
     * 门户信息界面解析
     */
    private void bindLoungeInfo(LoungeInfo loungeInfo) {
        // Null input leaves every view and stored value as it was.
        if (loungeInfo == null) {
            return;
        }
        //点击电话拨打
        ViewClicks.debounceClicks(phoneText).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                final Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + loungeInfo.getPhone()));
                // resolveActivity returns null when no installed app handles ACTION_DIAL, so the
                // tap is ignored instead of throwing ActivityNotFoundException.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });


        phoneText.setText(loungeInfo.getPhone());
        loungeId = loungeInfo.getId();
        price = loungeInfo.getPrice();
        final List<Picture> imageList = loungeInfo.getImage();
        // A null or empty image list hides the whole photo area; the adapter is given only a list
        // with at least one picture.
        if (imageList == null || imageList.size() == 0) {
            photoContainer.setVisibility(View.GONE);
        } else {
            photoContainer.setVisibility(View.VISIBLE);
            imageAdapter.setImages(imageList);
        }

        subtitleText.setText(loungeInfo.getSubTitle());
        priceText.setText(String.format(priceTemplate, FormatUtils.formatAmount(loungeInfo.getPrice())));
        receptionText.setText(loungeInfo.getReceptionName());
        addressText.setText(loungeInfo.getAddress());
        openTimeText.setText(FormatUtils.joinWithSeparator(loungeInfo.getOpenTime(), loungeInfo.getCloseTime()));
        // The services text is HTML, loaded as is with its charset, so '#' and '%' stay text.
        webView.loadDataWithBaseURL(null, loungeInfo.getProvideServices(), "text/html", "UTF-8", null);
    }

    private void loadLounge() {
        // Both callbacks below end in hideLoading, so the loading state clears on success and on
        // failure alike.
        showContent();
        // The fetch runs on a new thread and results return on the main thread, where
        // bindLoungeInfo may touch views; bindToLifecycle ties the subscription to this activity's
        // lifecycle.
        ApiServices.getAccountApi(this)
                .getGuideDetail(airportId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<LoungeInfo>() {
                    @Override
                    public void onFailure(final int errorCode) {
                        hideLoading();
                        showError(false);
                        handleError(errorCode, userPreference);
                    }

                    @Override
                    public void onSuccess(LoungeInfo loungeInfo) {
                        // A successful but null body binds nothing and only clears the loading
                        // state.
                        if (loungeInfo != null) {
                            bindLoungeInfo(loungeInfo);
                        }
                        hideLoading();
                    }
                });
    }

    @Override
    public void handleError(final int errorCode, UserPreference userPreference) {
        // Error code 2038 only reveals tipText and skips the inherited handling; every other code
        // goes to the superclass.
        if (errorCode == 2038) {
            tipText.setVisibility(View.VISIBLE);
        } else {
            super.handleError(errorCode, userPreference);
        }
    }

    @Override
    public void onRetry() {
        super.onRetry();
        loadLounge();
    }

    void initViews() {
        setTitleText(title);
        // The adapter must exist before loadLounge runs, since bindLoungeInfo hands images to it.
        imageAdapter = new VipRoomImageAdapter();
        viewPager.setAdapter(imageAdapter);
        pageIndicator.setViewPager(viewPager);

        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        ViewClicks.debounceClicks(nextButton).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Logged-in users go to the order page with the stored loungeId as ylId and the
                // stored price; other users are sent to the login page instead.
                if (LoginManager.isLogon(userPreference)) {
                    FullFlowOrderActivity_.newBuilder(BaseFlowActivity.this)
                            .setYlId(loungeId)
                            .setPrice(price)
                            .start();
                } else {
                    LoginActivity_.builder(BaseFlowActivity.this)
                            .start();
                }
            }
        });

        loadLounge();
    }

    void closePage() {
        finish();
    }


}
