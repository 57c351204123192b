/*
 * Handles a pick in the ID type dialog: it passes the chosen index to selectIdType, then dismisses
 * the dialog so that one tap closes it.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.content.DialogInterface;

class IdTypeChoiceListener implements DialogInterface.OnClickListener
{
    final IdentityInfoActivity activity;

    IdTypeChoiceListener(IdentityInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.selectIdType(which);
        dialog.dismiss();
    }
}
