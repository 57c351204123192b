package com.taldera.zhiyuan.client.ui.module.airport.vip;

import android.view.View;

/**
 * Click on the decrease button.
 */
class VipCountView_$1 implements View.OnClickListener {

    final VipCountView_ countView;

    VipCountView_$1(VipCountView_ countView) {
        this.countView = countView;
    }

    @Override
    public void onClick(View view) {
        this.countView.decrement();
    }
}
