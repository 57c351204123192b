/*
 * Binds one VipRoom to a list_item_vip row, with its price and opening hours passed through
 * FormatUtils and its cover image loaded from a URL.
 */
package com.taldera.zhiyuan.client.ui.module.airport.vip;

import android.content.Context;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.util.FormatUtils;
import com.taldera.zhiyuan.client.airport.VipRoom;
import com.taldera.zhiyuan.client.ui.adapter.SimpleAdapter;
import com.taldera.zhiyuan.client.ui.adapter.ViewHolder;

public class VipListAdapter extends SimpleAdapter<VipRoom> {

    public VipListAdapter(Context context) {
        super(context, R.layout.list_item_vip);
    }

    @Override
    protected void convert(ViewHolder holder, VipRoom vip) {
        // A null item leaves the row's views unchanged.
        if (null != vip) {
            holder.setText2(R.id.text_view_vip_name, vip.getName());
            holder.setText2(R.id.text_view_desc, vip.getBrief());
            holder.setText2(R.id.text_view_vip_price, FormatUtils.formatAmountWithUnit(vip.getPrice()));
            holder.setText2(R.id.text_view_address, vip.getAddress());
            holder.setText2(R.id.text_view_time,
                FormatUtils.joinWithSeparator(vip.getOpenTime(), vip.getCloseTime()));
            holder.setText2(R.id.text_view_promotion, vip.getPromotions());
            // img_vip_default is passed as the fallback drawable for the cover image.
            holder.setImageUrl(R.id.image_view_cover, vip.getCoverUrl(), R.drawable.img_vip_default);
        }
    }
}
