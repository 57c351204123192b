/*
 * Builds an Intent for ExchangeCouponActivity_ from a Context. It attaches an amount, a status
 * flag and a code as extras, then starts the screen. CheaperCouponActivity sets the amount and
 * flag and starts it for a result.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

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
        // Stored under the key mCount as a double extra.
        return super.extra("mCount", count);
    }

    public ExchangeCouponIntentBuilder withStatus(boolean status)
    {
        // Stored under the key mStatus as a boolean extra.
        return super.extra("mStatus", status);
    }

    /**
     * Neither fragment field is set by this constructor, so dispatch goes to the Activity context
     * when there is one. Otherwise a plain start without a result is used, with options only on
     * API 16 and up.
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

    public ExchangeCouponIntentBuilder withCode(int code)
    {
        // Stored under the key mCode as an int extra.
        return super.extra("mCode", code);
    }
}
