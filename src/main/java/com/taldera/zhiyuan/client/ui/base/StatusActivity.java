/*
 * Base activity that shows and hides optional loading and error overlays found by id in the
 * subclass's layout. It also toasts messages for error codes and reports page start, end, resume
 * and pause to MobclickAgent. Each overlay is looked up on its show call and remembered, so a hide
 * call only affects an overlay that an earlier show call found. Layouts without these ids are
 * skipped. onRetry by default only hides the error overlay.
 */
package com.taldera.zhiyuan.client.ui.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.util.ToastUtils;
import com.taldera.zhiyuan.client.response.ErrorCodes;

public class StatusActivity extends com.trello.rxlifecycle.components.RxActivity {

    private LinearLayout errorLayout;
    private LinearLayout loadingLayout;
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onRetry();
        }
    };

    private void showErrorMessage(int code) {
        // A code for which ErrorCodes has no message falls back to the generic server-error
        // string.
        String msg = ErrorCodes.getErrorMsg(this, code);
        if (msg != null) {
            ToastUtils.showToast(this, msg);
        } else {
            ToastUtils.showToastResId(this, R.string.msg_error_server);
        }
    }

    private void showLoadingLayout(boolean transparent) {
        loadingLayout = (LinearLayout) findViewById(R.id.layout_loading);
        if (loadingLayout != null) {
            // The transparent flag chooses between a see-through background and the default page
            // background.
            loadingLayout.setBackgroundResource(
                    transparent ? android.R.color.transparent : R.color.bg_default);
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    public void showLoading() {
        showLoadingLayout(true);
    }

    public void handleError(int code, UserPreference userInfoPref) {
        if (this != null) {
            // Codes that handleTokenInvalid accepts are handled entirely there; only the remaining
            // codes reach the toast.
            if (ErrorCodes.handleTokenInvalid(this, code, userInfoPref)) {

            } else {
                showErrorMessage(code);
            }
        }
    }

    public void setTitleText(String title) {
        TextView textView = (TextView) findViewById(R.id.txt_page_title);
        if (textView != null) {
            textView.setText(title);
        }
    }

    public void showError(boolean transparent) {
        errorLayout = (LinearLayout) findViewById(R.id.layout_error);
        if (errorLayout != null) {
            errorLayout.setBackgroundResource(
                    transparent ? android.R.color.transparent : R.color.bg_default);
            errorLayout.setVisibility(View.VISIBLE);
            // 添加重试事件的监听
            View retryButton = errorLayout.findViewById(R.id.btn_retry);
            retryButton.setOnClickListener(retryListener);
        }
    }

    public void showContent() {
        // Shows the loading overlay with the opaque default background, whereas showLoading uses a
        // transparent one.
        showLoadingLayout(false);
    }

    public void hideLoading() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    public void hideError() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
            View retryButton = errorLayout.findViewById(R.id.btn_retry);
            // Detaching the listener keeps a hidden overlay from triggering onRetry; showError
            // attaches it again.
            retryButton.setOnClickListener(null);
        }
    }

    public void onRetry() {
        hideError();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page end is reported before the session pause, the reverse of the order in onResume.
        com.umeng.analytics.MobclickAgent.onPageEnd(getClass().getSimpleName());
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart(getClass().getSimpleName());
        com.umeng.analytics.MobclickAgent.onResume(this);
    }
}
