package com.taldera.zhiyuan.client.ui.module.mine;

import android.view.View;

/**
 * Forwards clicks to orderListRow(), which sends signed-out users to login.
 */
class OrderListClickListener
    implements View.OnClickListener
{

    final MineFragmentViews owner;

    OrderListClickListener(MineFragmentViews owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.orderListRow();
    }

}
