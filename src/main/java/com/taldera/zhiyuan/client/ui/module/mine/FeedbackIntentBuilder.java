/*
 * Builds an Intent for FeedbackActivity_ from a support Fragment and starts it, so that any result
 * returns to that fragment.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

public class FeedbackIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<FeedbackIntentBuilder>
{
    private Fragment fragment;

    private android.support.v4.app.Fragment supportFragment;

    /**
     * The fragment must be attached, because its activity is used as the Intent's context.
     */
    public FeedbackIntentBuilder(android.support.v4.app.Fragment fragment)
    {
        super(fragment.getActivity(), FeedbackActivity_.class);
        this.supportFragment = fragment;
    }

    /**
     * The order of checks is support fragment, framework fragment, Activity context, then plain
     * context. This constructor always sets the support fragment, so that branch wins. Options are
     * passed only on API 16 and up.
     */
    @Override
    public void startForResult(int requestCode)
    {
        if (this.supportFragment != null)
        {
            this.supportFragment.startActivityForResult(this.intent, requestCode);
        }
        else if (this.fragment != null)
        {
            if (Build.VERSION.SDK_INT >= 16)
            {
                this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
            }
            else
            {
                this.fragment.startActivityForResult(this.intent, requestCode);
            }
        }
        else if (this.context instanceof Activity)
        {
            ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
        }
        else
        {
            if (Build.VERSION.SDK_INT >= 16)
            {
                this.context.startActivity(this.intent, this.lastOptions);
            }
            else
            {
                this.context.startActivity(this.intent);
            }
        }
    }
}
