package com.taldera.zhiyuan.client.ui.module.mine;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

/**
 * Opens EditProfileActivity_ from a plain context.
 */
public class EditProfileIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<EditProfileIntentBuilder>
{
    private Fragment fragment;

    private android.support.v4.app.Fragment supportFragment;

    public EditProfileIntentBuilder(Context context)
    {
        super(context, EditProfileActivity_.class);
    }

    /**
     * The support fragment is tried first, then the platform fragment, then an Activity context. A
     * non-Activity context just starts the screen without a result.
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
