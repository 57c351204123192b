/*
 * Turns a click on the ID type row into showIdTypeDialog on IdentityInfoActivity; each item is
 * cast to Void.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

class IdTypeRowClickListener implements rx.functions.Action1
{
    final IdentityInfoActivity activity;

    IdTypeRowClickListener(IdentityInfoActivity activity)
    {
        this.activity = activity;
    }

    public void onIdTypeRowClicked(Void aVoid)
    {
        activity.showIdTypeDialog();
    }

    @Override
    public void call(Object click)
    {
        onIdTypeRowClicked((Void) click);
    }
}
