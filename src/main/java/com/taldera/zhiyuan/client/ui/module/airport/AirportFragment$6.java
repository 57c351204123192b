package com.taldera.zhiyuan.client.ui.module.airport;

import rx.functions.Action1;

/**
 * Click handler that forwards to onAirlineClick with no service or login check.
 */
class AirportFragment$6
    implements Action1<Void>
{

    final AirportFragment fragment;

    AirportFragment$6(AirportFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void call(Void v)
    {
        fragment.onAirlineClick();
    }
}
