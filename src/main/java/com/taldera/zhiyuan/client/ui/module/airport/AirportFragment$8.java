package com.taldera.zhiyuan.client.ui.module.airport;

import rx.functions.Action1;

class AirportFragment$8
    implements Action1<Void>
{

    final AirportFragment fragment;
    final String boardingPass;

    AirportFragment$8(AirportFragment fragment, String boardingPass)
    {
        this.fragment = fragment;
        // The boarding pass is fixed when the handler is created. Every later click uses this
        // value, even if the fragment's data has changed since.
        this.boardingPass = boardingPass;
    }

    @Override
    public void call(Void v)
    {
        AirportFragment.access$4800(fragment, boardingPass);
    }
}
