/*
 * Shows each PetAirportEntity as one item_single_title row, with its name in single_title and its
 * image in single_actions.
 */
package com.taldera.zhiyuan.client.ui.module.airport.pet;

import android.content.Context;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.city.parcel.PetAirportEntity;
import com.taldera.zhiyuan.client.ui.adapter.SimpleAdapter;
import com.taldera.zhiyuan.client.ui.adapter.ViewHolder;

public class PetAirportAdapter extends SimpleAdapter<PetAirportEntity> {

    public PetAirportAdapter(Context context) {
        // Every row inflates this same layout, so both ids used in convert must exist in it.
        super(context, R.layout.item_single_title);
    }

    @Override
    protected void convert(ViewHolder holder, PetAirportEntity item) {
        holder.setText2(R.id.single_title, item.getName());
        holder.setImageResource2(R.id.single_actions, item.getImage());
    }
}
