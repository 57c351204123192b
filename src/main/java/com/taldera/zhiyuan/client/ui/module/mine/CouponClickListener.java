/*
 * Forwards a click to couponRow() on the owning fragment, which opens coupons when signed in and
 * login otherwise.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.view.View;

class CouponClickListener
    implements View.OnClickListener
{

    final MineFragmentViews owner;

    CouponClickListener(MineFragmentViews owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.couponRow();
    }

}
