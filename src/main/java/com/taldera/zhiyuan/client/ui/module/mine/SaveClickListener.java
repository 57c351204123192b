/*
 * Turns a click on the save button into submitIdentity on IdentityInfoActivity, casting each
 * emitted item to Void.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

class SaveClickListener implements rx.functions.Action1
{
    final IdentityInfoActivity activity;

    SaveClickListener(IdentityInfoActivity activity)
    {
        this.activity = activity;
    }

    public void onSaveClicked(Void aVoid)
    {
        activity.submitIdentity();
    }

    @Override
    public void call(Object click)
    {
        onSaveClicked((Void) click);
    }
}
