package com.taldera.zhiyuan.client.ui.module.mine;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

/**
 * Opens ExchangeCouponActivity_ with its extras. The key names must match the ones the receiving
 * screen reads.
 */
public class ExchangeCouponIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<ExchangeCouponIntentBuilder>
{
    private Fragment fragment;

    private android.support.v4.app.Fragment supportFragment;

    public ExchangeCouponIntentBuilder(Context context)
    {
        super(context, ExchangeCouponActivity_.class);
    }

    public ExchangeCouponIntentBuilder withCount(double count)
    {
        // Stored under the extra key "mCount".
        return super.extra("mCount", count);
    }

    public ExchangeCouponIntentBuilder withStatus(boolean status)
    {
        // Stored under the extra key "mStatus".
        return super.extra("mStatus", status);
    }

    @Override
    public void startForResult(int requestCode)
    {
        // The support fragment is tried first, then the platform fragment, then an Activity
        // context. A plain context drops the request code.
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

    public ExchangeCouponIntentBuilder withCode(int code)
    {
        // Stored under the extra key "mCode".
        return super.extra("mCode", code);
    }
}
