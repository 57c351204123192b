/*
 * Forwards a click on the avatar to avatarImage() on the owning fragment, which opens the login
 * screen.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.view.View;

class AvatarClickListener
    implements View.OnClickListener
{

    final MineFragmentViews owner;

    AvatarClickListener(MineFragmentViews owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.avatarImage();
    }

}
