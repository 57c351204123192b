/*
 * Base fragment with an overridable retry hook, page start and end reported to MobclickAgent under
 * the concrete class name, and a hand-off to the RefWatcher from BaseApplication once the fragment
 * is destroyed.
 */
package com.taldera.zhiyuan.client.ui.base;

import android.view.View;
import android.widget.LinearLayout;

import com.taldera.zhiyuan.client.BaseApplication;
import com.taldera.zhiyuan.client.prefs.UserPreference;

public class StatusFragment extends com.trello.rxlifecycle.components.support.RxFragment {

    private LinearLayout loadingLayout;
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onRetry();
        }
    };

    /**
     * Empty by default; subclasses override it to react to an error code.
     */
    public void onError(int code, UserPreference userInfoPref) {

    }

    public void hideLoading() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    public void onRetry() {
        hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // getActivity can be null by this point, so the watcher is fetched only while an activity
        // is still available.
        if (getActivity() != null) {
            BaseApplication.getRefWatcher(getActivity()).watch(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart(getClass().getSimpleName());
    }
}
