/*
 * Builds an Intent for EditProfileActivity_ from a Context and starts it, for a result when the
 * context is an Activity.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

public class EditProfileIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<EditProfileIntentBuilder>
{
    private Fragment fragment;

    private android.support.v4.app.Fragment supportFragment;

    public EditProfileIntentBuilder(Context context)
    {
        super(context, EditProfileActivity_.class);
    }

    /**
     * With this constructor neither fragment field is set. The result therefore goes to the
     * context when it is an Activity. Any other context starts the screen without a result,
     * passing options only on API 16 and up.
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
