package com.taldera.zhiyuan.client.ui.module.airport;

import rx.functions.Action1;

class AirportFragment$5
    implements Action1<Void>
{

    final AirportFragment fragment;

    AirportFragment$5(AirportFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void call(Void v)
    {
        // Continues only if airlineItem is enabled. Otherwise that row's toast is shown.
        if (fragment.airlineItem.checkServiceEnabled())
        {
            fragment.onPetClick();
        }
    }
}
