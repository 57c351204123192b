package com.taldera.zhiyuan.client.ui.module.airport;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

/**
 * Intent builder for {@link ChooseCouponActivity_}.
 */
public class ChooseCouponBuilder
    extends e.a.a.a.a_2<ChooseCouponBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public ChooseCouponBuilder(Context context) {
        super(context, ChooseCouponActivity_.class);
    }

    /**
     * Stored under the extra key "mUseway".
     */
    public ChooseCouponBuilder setUseway(int useway) {
        return super.a("mUseway", useway);
    }

    /**
     * Prefers the support fragment, then the platform fragment, then an Activity context. Any
     * other context cannot receive a result, so it is started without the request code. The
     * option-bundle overloads exist only from JELLY_BEAN on.
     */
    @Override
    public void a(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(c, requestCode);
        } else if (fragment != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                fragment.startActivityForResult(c, requestCode, a);
            } else {
                fragment.startActivityForResult(c, requestCode);
            }
        } else if (b instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) b), c, requestCode, a);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            	b.startActivity(c, a);
            } else {
            	b.startActivity(c);
            }
        }
    }

}
