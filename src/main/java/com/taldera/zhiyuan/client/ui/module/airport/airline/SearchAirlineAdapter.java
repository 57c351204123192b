/*
 * Binds each search match to a row that shows only the airline name.
 */
package com.taldera.zhiyuan.client.ui.module.airport.airline;

import android.content.Context;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.city.City;
import com.taldera.zhiyuan.client.ui.adapter.SimpleAdapter;
import com.taldera.zhiyuan.client.ui.adapter.ViewHolder;

/**
 * 搜索航空公司列表适配器
 */
public class SearchAirlineAdapter extends SimpleAdapter<City> {
    public SearchAirlineAdapter(Context context) {
        super(context, R.layout.item_airline_search);
    }

    @Override
    protected void convert(ViewHolder viewHolder, City airline) {
        // The name is shown even when the match came from a city or pinyin field.
        viewHolder.setText2(R.id.search_airline_name, airline.getName());
    }
}
