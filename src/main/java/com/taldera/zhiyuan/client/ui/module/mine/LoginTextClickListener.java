/*
 * Forwards a click on the login text to loginText() on the owning fragment, which opens the login
 * screen.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.view.View;

class LoginTextClickListener
    implements View.OnClickListener
{

    final MineFragmentViews owner;

    LoginTextClickListener(MineFragmentViews owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.loginText();
    }

}
