package com.taldera.zhiyuan.client.ui.module.airport.vip;

import android.view.View;
import android.widget.AdapterView;

/**
 * A row tap passes only the row position, not the id.
 */
class VipLoungeActivity_$2 implements android.widget.AdapterView.OnItemClickListener {

    final VipLoungeActivity_ activity;

    VipLoungeActivity_$2(VipLoungeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.showErrorMessage(position);
    }
}
