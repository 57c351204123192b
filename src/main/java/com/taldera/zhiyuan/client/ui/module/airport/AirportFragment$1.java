package com.taldera.zhiyuan.client.ui.module.airport;

import rx.functions.Action1;

/**
 * Click handler that forwards to onLoginClick with no checks.
 */
class AirportFragment$1
    implements Action1<Void>
{

    final AirportFragment fragment;

    AirportFragment$1(AirportFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void call(Void v)
    {
        fragment.onLoginClick();
    }
}
