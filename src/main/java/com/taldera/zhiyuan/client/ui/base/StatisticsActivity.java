package com.taldera.zhiyuan.client.ui.base;

/**
 * Base activity that adds only the com.umeng.a.b_2 calls to onPause and onResume.
 */
public class StatisticsActivity extends com.trello.rxlifecycle.components.a.b_2 {
    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.a.b_2.a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.a.b_2.b(this);
    }
}
