package com.taldera.zhiyuan.client.ui.module.airport.vip;

import android.view.View;

/**
 * The left action button closes the screen.
 */
class VipDetailActivity_$1 implements View.OnClickListener {

    final VipDetailActivity_ activity;

    VipDetailActivity_$1(VipDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.closeActivity();
    }
}
