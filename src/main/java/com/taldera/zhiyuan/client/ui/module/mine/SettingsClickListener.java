/*
 * Forwards a click to settingRow() on the owning fragment, which opens settings whether or not
 * signed in.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.view.View;

class SettingsClickListener
    implements View.OnClickListener
{

    final MineFragmentViews owner;

    SettingsClickListener(MineFragmentViews owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.settingRow();
    }

}
