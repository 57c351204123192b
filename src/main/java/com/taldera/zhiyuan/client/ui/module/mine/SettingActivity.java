/*
 * Settings screen with profile, password, cache, about and logout entries. It stays registered
 * with EventBus from onCreate to onDestroy, so CacheClearedEvent can hide the progress layout and
 * show the recomputed cache size. Profile and password entries open their screens when logged in
 * and the login screen otherwise. Logout passes through a confirmation dialog and then a server
 * call, whose result LogoutCallback applies using this activity's fields.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.api.ApiServices;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.ui.base.StatusActivity;
import com.taldera.zhiyuan.client.ui.widget.rowinfo.RowInfoView;
import com.taldera.zhiyuan.client.AppInfoUtil;
import com.taldera.zhiyuan.client.util.CacheManager;
import com.taldera.zhiyuan.client.util.LoginManager;
import com.taldera.zhiyuan.client.util.Logger;

import de.greenrobot.event.EventBus;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingActivity extends StatusActivity{

    TextView titleView;

    RowInfoView cacheRow;

    RowInfoView versionRow;

    TextView logoutButton;

    LinearLayout cacheProgressLayout;

    String confirmText;

    String cancelText;

    String logoutMessage;

    String logoutFailedMessage;

    UserPreference userSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, because the handler touches views and delivery
        // must stop with the activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The onEventMainThread name makes greenrobot EventBus deliver on the main thread, whatever
     * thread posted; a null event is ignored.
     */
    public void onEventMainThread(CacheClearedEvent event){
        if(event != null){
            cacheProgressLayout.setVisibility(View.GONE);
            cacheRow.setContent(event.cacheSize);
        }
    }

    void openProfileOrLogin(){
        if (LoginManager.isLogon(userSession)) {
            EditProfileActivity_.intent(this).start();
        } else {
            LoginActivity_.builder(this).start();
        }
    }

    void openPasswordOrLogin(){
        if (LoginManager.isLogon(userSession)) {
            ModifyPwdActivity_.builder(this).start();
        } else {
            LoginActivity_.builder(this).start();
        }
    }

    void onClearCacheClicked() {
        Logger.logInfo(" ---- clearCacheRowClicked ---- ");
        // The layout stays visible until the CacheClearedEvent handler hides it.
        cacheProgressLayout.setVisibility(View.VISIBLE);
        clearCache("cache", 10L);
    }

    void openAboutUs(){
        AboutUsActivity_.builder(this).start();
    }

    /**
     * Calls CacheManager.pruneCache and stores the freshly read total size in the event. It then
     * logs the elapsed time and sleeps one second on the calling thread before posting the event.
     */
    void clearCache(String directory, long numDays) {
        Logger.logInfo("clear cache at background thread .. start!");

        long now = System.currentTimeMillis();
        CacheManager.pruneCache(this,0);
        CacheClearedEvent cacheClearedEvent = new CacheClearedEvent(SettingActivity.this);
        cacheClearedEvent.cacheSize = CacheManager.getTotalCacheSize(this);
        Logger.logInfo("clear cache at background thread .. spend time: " + (System.currentTimeMillis()-now) + "ms");

        try {
            // An interrupted sleep skips the post, which leaves the progress layout visible.
            Thread.sleep(1000L);
            EventBus.getDefault().post(cacheClearedEvent);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Logger.logInfo("clear cache at background thread .. start!");
    }

    void onLogoutClicked(){
        showLogoutDialog();
    }

    void closePage() {
        finish();
    }

    void initView(){
        titleView.setText(R.string.title_activity_settings);
        // INVISIBLE keeps the button's space in the layout while logged out, unlike GONE.
        logoutButton.setVisibility(LoginManager.isLogon(userSession)?View.VISIBLE:View.INVISIBLE);
        String version = AppInfoUtil.getVersionName(this);
        Logger.logInfo("SettingActivity versionName = "+version);
        cacheRow.setContent(CacheManager.getTotalCacheSize(this));
        versionRow.setContent(version);
    }

    private void showLogoutDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(logoutMessage)
                .setPositiveButton(confirmText, new LogoutDialogConfirmListener(this))
                .setNegativeButton(cancelText, new LogoutDialogCancelListener(this))
                .create();
        // Outside taps do not dismiss the dialog, so an answer comes from a button or the back
        // key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    final void logout() {
        // The button stays disabled until LogoutCallback re-enables it on either outcome, so
        // repeat taps cannot send a second logout.
        logoutButton.setClickable(false);
        showLoading();

        // Sends the stored uid. The request runs on a new thread, answers on the main thread and
        // is bound to this activity's lifecycle.
        ApiServices.getLoginApi(this).logout(LoginManager.getLoginUid(userSession))
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LogoutCallback(this));
    }

}
