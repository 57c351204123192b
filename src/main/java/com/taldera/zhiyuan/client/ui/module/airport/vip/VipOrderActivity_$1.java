package com.taldera.zhiyuan.client.ui.module.airport.vip;

import android.view.View;

/**
 * The left action button calls cancel.
 */
class VipOrderActivity_$1 implements View.OnClickListener {

    final VipOrderActivity_ activity;

    VipOrderActivity_$1(VipOrderActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.cancel();
    }
}
