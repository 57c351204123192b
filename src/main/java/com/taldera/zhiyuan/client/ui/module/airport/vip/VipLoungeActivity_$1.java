package com.taldera.zhiyuan.client.ui.module.airport.vip;

import android.view.View;

/**
 * The left action button closes the screen.
 */
class VipLoungeActivity_$1 implements View.OnClickListener {

    final VipLoungeActivity_ activity;

    VipLoungeActivity_$1(VipLoungeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.closeActivity();
    }
}
