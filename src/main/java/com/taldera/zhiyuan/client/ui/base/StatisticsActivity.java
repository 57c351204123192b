package com.taldera.zhiyuan.client.ui.base;

/**
 * Base activity that adds only the com.umeng.analytics.MobclickAgent calls to onPause and onResume.
 */
public class StatisticsActivity extends com.trello.rxlifecycle.components.support.RxFragmentActivity {
    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }
}
