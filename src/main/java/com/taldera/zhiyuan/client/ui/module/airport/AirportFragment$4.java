package com.taldera.zhiyuan.client.ui.module.airport;

import rx.functions.Action1;

class AirportFragment$4
    implements Action1<Void>
{

    final AirportFragment fragment;

    AirportFragment$4(AirportFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void call(Void v)
    {
        // Continues only if petItem is enabled. Otherwise that row's toast is shown.
        if (fragment.petItem.checkServiceEnabled())
        {
            fragment.onVipLoungeClick();
        }
    }
}
