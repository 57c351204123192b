package com.taldera.zhiyuan.client.ui.module.mine;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

/**
 * Builds and launches InstructionsActivity_. a(int) picks how to launch in a fixed order: support
 * fragment first, then platform fragment, then an Activity, then any other Context.
 */
public class InstructionsIntentBuilder
    extends e.a.a.a.a_2<InstructionsIntentBuilder>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public InstructionsIntentBuilder(Context context) {
        super(context, InstructionsActivity_.class);
    }

    @Override
    public void a(int requestCode) {
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(c, requestCode);
        } else {
            if (fragment!= null) {
                // The three-argument startActivityForResult only exists from API 16 (Jelly Bean).
                // Older devices fall back to the two-argument form and drop a.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment.startActivityForResult(c, requestCode, a);
                } else {
                    fragment.startActivityForResult(c, requestCode);
                }
            } else {
                if (b instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity)(b)), c, requestCode, a);
                } else {
                    // Not an Activity, so no result can come back. requestCode is ignored on this
                    // path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        b.startActivity(c, a);
                    } else {
                        b.startActivity(c);
                    }
                }
            }
        }
    }

}
