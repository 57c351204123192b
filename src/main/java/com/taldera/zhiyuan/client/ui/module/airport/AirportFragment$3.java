package com.taldera.zhiyuan.client.ui.module.airport;

import rx.functions.Action1;

class AirportFragment$3
    implements Action1<Void>
{

    final AirportFragment fragment;

    AirportFragment$3(AirportFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void call(Void v)
    {
        // Continues only if vipLoungeItem is enabled. Otherwise that row's toast is shown.
        if (fragment.vipLoungeItem.checkServiceEnabled())
        {
            fragment.onFullFlowClick();
        }
    }
}
