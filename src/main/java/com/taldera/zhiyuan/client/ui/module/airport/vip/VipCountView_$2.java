package com.taldera.zhiyuan.client.ui.module.airport.vip;

import android.view.View;

/**
 * Click on the increase button.
 */
class VipCountView_$2 implements View.OnClickListener {

    final VipCountView_ countView;

    VipCountView_$2(VipCountView_ countView) {
        this.countView = countView;
    }

    @Override
    public void onClick(View view) {
        this.countView.increment();
    }
}
