package com.taldera.zhiyuan.client.ui.module.airport.vip;

import android.view.View;

/**
 * Hides the failure view.
 */
class VipPayActivity_$1 implements View.OnClickListener {

    final VipPayActivity_ activity;

    VipPayActivity_$1(VipPayActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.hideFailView();
    }
}
