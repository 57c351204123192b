/*
 * Drives the "mine" screen: it reads the stored user from the session preference, redraws the
 * login text, coupon row and view clickability for the signed-in or signed-out state, and fetches
 * the available coupon count. View fields, session and the two strings are filled by the
 * MineFragmentViews subclass before refreshUserInfo first runs. Account events posted on the
 * EventBus keep the screen in step with logins made elsewhere. Row clicks open the matching
 * screen, and rows that need an account send signed-out users to login first.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.common.utils.ClipboardUtils;
import com.taldera.zhiyuan.client.request.CheaperListRequest;
import com.taldera.zhiyuan.client.util.FormatUtils;
import com.taldera.zhiyuan.client.util.LoginManager;
import com.taldera.zhiyuan.client.event.AccountEvent;
import com.taldera.zhiyuan.client.auth.User;
import com.taldera.zhiyuan.client.api.ApiServices;
import com.taldera.zhiyuan.client.ui.base.StatusFragment;
import com.taldera.zhiyuan.client.ui.widget.rowinfo.ExpandRowInfoView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.trello.rxlifecycle.FragmentEvent;

import de.greenrobot.event.EventBus;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MineFragment
    extends StatusFragment
{

    SimpleDraweeView avatarImage;
    TextView loginText;
    ExpandRowInfoView couponRow;
    ImageView couponBadge;
    TextView phoneText;
    UserPreference session;

    String noCouponText;
    String couponCountFormat;

    /**
     * Snapshot of the logged-in user taken from the session; null when none is stored, in which
     * case loadCouponCount does nothing.
     */
    private User currentUser;

    /**
     * When login is true, currentUser must be set, since its phone and name are read at once; the
     * masked phone is shown only when the name is empty.
     */
    private void updateLoginView(boolean login) {
        if ( login ) {
            String phone = FormatUtils.maskPhone(currentUser.getPhone());
            loginText.setText(TextUtils.isEmpty(currentUser.getName())?phone : currentUser.getName());
            loadCouponCount();
            avatarImage.setClickable(false);
            loginText.setClickable(false);
            // Clears the row text at once; CouponCountCallback fills it later on the main thread
            // when the count arrives.
            couponRow.setContent("");
        } else {
            avatarImage.setClickable(true);
            loginText.setText(R.string.title_activity_login);
            loginText.setClickable(true);
            // Hides the badge and empties the row first; the hint colour and no-coupon text set
            // next replace that empty content.
            updateCouponCount(false, -1);
            couponRow.setContentColor(getResources().getColor(R.color.rig_text_color_hint));
            couponRow.setContent(noCouponText);
        }
    }

    /**
     * Example: hasCoupon true with count 3 shows the badge and formats couponCountFormat with 3;
     * hasCoupon false hides the badge and ignores count.
     */
    void updateCouponCount(boolean hasCoupon,int count){
        if (hasCoupon){
            couponBadge.setVisibility(View.VISIBLE);
            couponRow.setContentColor(getResources().getColor(R.color.rig_text_color_caption));
            couponRow.setContent(String.format(couponCountFormat, count));
        } else {
            couponBadge.setVisibility(View.GONE);
            couponRow.setContent("");
        }
    }

    private void loadUser() {
        currentUser = LoginManager.getLoginUser(session);
    }

    private void loadCouponCount() {
        if ( null!=currentUser ){
            // Asks for the number of available coupons across all use ways; bindUntilEvent drops
            // the result once the fragment detaches, and observeOn delivers it on the main thread
            // so the callback can touch views.
            ApiServices.getPagedQueryApi(getActivity())
                    .countCoupons(currentUser.getUid(), CheaperListRequest.STATUS_AVAILABLE, CheaperListRequest.USEWAY_ALL)
                    .compose(bindUntilEvent(FragmentEvent.DETACH))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CouponCountCallback(this));
        }
    }

    private void refreshLoginState() {
        // Signed-in state comes from the session, not from currentUser, so call loadUser first, as
        // refreshUserInfo does, to keep the two in step.
        updateLoginView(LoginManager.isLogon(session));
    }

    void avatarImage() {
        LoginActivity_.builder(this).start();
    }

    void loginText() {
        LoginActivity_.builder(this).start();
    }

    void orderListRow() {
        if (LoginManager.isLogon(session))
            OrderListActivity_.intentBuilder(this).start();
        else
            LoginActivity_.builder(this).start();
    }

    void couponRow() {
        if ( LoginManager.isLogon(session) )
            CouponActivity_.builder(this).start();
        else
            LoginActivity_.builder(this).start();
    }

    void settingRow() {
        SettingActivity_.intentBuilder(this).start();
    }

    void feedbackRow() {
        FeedbackActivity_.builder(this).start();
    }

    /**
     * Copies only what follows the first full-width colon; with no colon indexOf gives -1, so
     * substring(0) copies the whole text.
     */
    void phoneText(){
        String text = phoneText.getText().toString();
        int pos =  text.indexOf("：");
        text = text.substring(pos+1);
        ClipboardUtils.copyText(getActivity(), text);
    }

    /**
     * Called from MineFragmentViews.onViewChanged once the views are bound.
     */
    void refreshUserInfo() {
        loadUser();
        refreshLoginState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy so onEvent stops reaching this fragment after it is
        // destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** from post event**/
    public void onEvent(AccountEvent event) {
        // Status 0 redraws as signed in, 1 as signed out, 2 (user saved or cleared) by whether a
        // user is stored, and 3 only refreshes the coupon count. Other values are ignored.
        if ( event.getStatus() == 0 ) {
            loadUser();
            updateLoginView(true);
        } else if ( event.getStatus() == 1 ) {
            loadUser();
            updateLoginView(false);
        } else if ( event.getStatus() == 2 ) {
            loadUser();
            updateLoginView(null != currentUser);
        } else if (event.getStatus() == 3 ) {
            loadCouponCount();
        }
    }

}
