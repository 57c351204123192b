package com.taldera.zhiyuan.client.ui.module.airport;

import com.taldera.zhiyuan.client.airport.Order2;
import com.taldera.zhiyuan.client.transform.BaseSubscriber;

import java.util.ArrayList;

class AirportFragment$7 extends BaseSubscriber<ArrayList<Order2>>
{

    final AirportFragment fragment;

    AirportFragment$7(AirportFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * The error code and the user store are passed on unchanged, so the fragment decides how to
     * react to a failure.
     */
    @Override
    public void onFailure(int i)
    {
        fragment.applyChosenAirline(i, fragment.userCache);
    }

    @Override
    public void onSuccess(ArrayList<Order2> list)
    {
        // The fetched list is handed to the fragment as is.
        AirportFragment.access$5600(fragment, list);
    }
}
