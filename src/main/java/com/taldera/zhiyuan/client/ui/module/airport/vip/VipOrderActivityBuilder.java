package com.taldera.zhiyuan.client.ui.module.airport.vip;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.taldera.zhiyuan.client.airport.VipRoom;

public class VipOrderActivityBuilder extends e.a.a.a.a_2<VipOrderActivityBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public VipOrderActivityBuilder(Context context) {
        super(context, VipOrderActivity_.class);
    }

    public VipOrderActivityBuilder setVipRoom(VipRoom vipRoom) {
        return super.a("mVIPRoom", vipRoom);
    }

    /**
     * Launch order is support fragment, then platform fragment, then the context. The
     * three-argument overloads are used only on API 16 and up, where they exist. A non-Activity
     * context starts the screen without a request code, so no result comes back.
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
        } else {
            if (b instanceof Activity) {
                ActivityCompat.startActivityForResult(( (Activity) b ), c, requestCode, a);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    b.startActivity(c, a);
                } else {
                    b.startActivity(c);
                }
            }
        }
    }
}
