/*
 * Negative-button handler for the logout confirmation dialog; it does nothing, and the dialog's
 * own button dismissal closes it.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.content.DialogInterface;

class LogoutDialogCancelListener implements DialogInterface.OnClickListener {

    final SettingActivity activity;

    LogoutDialogCancelListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
