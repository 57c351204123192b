/*
 * Positive-button handler for the logout confirmation dialog, which starts the server logout
 * through SettingActivity.logout.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.content.DialogInterface;

class LogoutDialogConfirmListener implements DialogInterface.OnClickListener {

    final SettingActivity activity;

    LogoutDialogConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.logout();
    }
}
