/*
 * Forwards a click to feedbackRow() on the owning fragment, which opens the feedback screen
 * whether or not signed in.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.view.View;

class FeedbackClickListener
    implements View.OnClickListener
{

    final MineFragmentViews owner;

    FeedbackClickListener(MineFragmentViews owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.feedbackRow();
    }

}
