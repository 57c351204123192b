/*
 * Binds airlines found near the current location inside the chooser's location header, showing
 * only each City's name.
 */
package com.taldera.zhiyuan.client.ui.module.airport.airline;

import android.content.Context;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.city.City;
import com.taldera.zhiyuan.client.ui.adapter.SimpleAdapter;
import com.taldera.zhiyuan.client.ui.adapter.ViewHolder;

/**
 * 航空公司列表适配器
 */
public class AirlineCompanyListAdapter extends SimpleAdapter<City> {
    public AirlineCompanyListAdapter(Context context) {
        super(context, R.layout.item_airline);
    }

    @Override
    protected void convert(ViewHolder viewHolder, City Airline) {
        viewHolder.setText2(R.id.airline_name, Airline.getName());
        // Hides the section title that the shared row layout carries, because this short list has
        // no city groups.
        viewHolder.setVisible(R.id.section_title,false);
    }
}
