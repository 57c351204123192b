/*
 * Forwards a click to phoneText() on the owning fragment, which copies the text after the
 * full-width colon to the clipboard.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.view.View;

class CopyPhoneClickListener
    implements View.OnClickListener
{

    final MineFragmentViews owner;

    CopyPhoneClickListener(MineFragmentViews owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.phoneText();
    }

}
