package com.taldera.zhiyuan.client.ui.module.airport.vip;

import android.view.View;

/**
 * The left action button goes to onCloseClicked.
 */
class VipPayActivity_$2 implements View.OnClickListener {

    final VipPayActivity_ activity;

    VipPayActivity_$2(VipPayActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onCloseClicked();
    }
}
