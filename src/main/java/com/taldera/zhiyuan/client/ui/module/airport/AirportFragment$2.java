package com.taldera.zhiyuan.client.ui.module.airport;

import com.taldera.zhiyuan.client.util.LoginManager;

import rx.functions.Action1;

class AirportFragment$2
    implements Action1<Void>
{

    final AirportFragment fragment;

    AirportFragment$2(AirportFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void call(Void v)
    {
        // The service check comes first. A disabled row shows its toast and never asks the user to
        // log in.
        if (fragment.fullFlowItem.checkServiceEnabled() && LoginManager.requireLogon(fragment.userCache, fragment.getActivity()))
        {
            fragment.onAddBoardingPassClick();
        }
    }
}
