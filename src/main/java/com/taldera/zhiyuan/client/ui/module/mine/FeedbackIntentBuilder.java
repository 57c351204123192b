package com.taldera.zhiyuan.client.ui.module.mine;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

/**
 * Opens FeedbackActivity_ from a support fragment, so the result returns to that fragment.
 */
public class FeedbackIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<FeedbackIntentBuilder>
{
    private Fragment fragment;

    private android.support.v4.app.Fragment supportFragment;

    public FeedbackIntentBuilder(android.support.v4.app.Fragment fragment)
    {
        super(fragment.getActivity(), FeedbackActivity_.class);
        this.supportFragment = fragment;
    }

    /**
     * The support fragment is tried first, then the platform fragment, then an Activity context. A
     * plain context drops the request code.
     */
    @Override
    public void startForResult(int requestCode)
    {
        if (this.supportFragment != null)
        {
            this.supportFragment.startActivityForResult(this.c, requestCode);
        }
        else if (this.fragment != null)
        {
            // The overload with the extra argument only exists from API level 16.
            if (Build.VERSION.SDK_INT >= 16)
            {
                this.fragment.startActivityForResult(this.c, requestCode, this.a);
            }
            else
            {
                this.fragment.startActivityForResult(this.c, requestCode);
            }
        }
        else if (this.b instanceof Activity)
        {
            ActivityCompat.startActivityForResult((Activity) this.b, this.c, requestCode, this.a);
        }
        else
        {
            if (Build.VERSION.SDK_INT >= 16)
            {
                this.b.startActivity(this.c, this.a);
            }
            else
            {
                this.b.startActivity(this.c);
            }
        }
    }
}
