/*
 * Binds each Coupon to an item_no_use_coupon row. The amount and deadline are filled into format
 * strings, the check box mirrors the coupon's chosen flag, and the use-way code picks a label.
 */
package com.taldera.zhiyuan.client.ui.module.airport;

import android.content.Context;
import android.widget.CheckBox;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.util.DateUtils;
import com.taldera.zhiyuan.client.util.Logger;
import com.taldera.zhiyuan.client.coupon.Coupon;
import com.taldera.zhiyuan.client.ui.adapter.SimpleAdapter;
import com.taldera.zhiyuan.client.ui.adapter.ViewHolder;

public class CheaperAdapter extends SimpleAdapter<Coupon>{

	public CheaperAdapter(Context context) {
		super(context, R.layout.item_no_use_coupon);
	}

	@Override
	protected void convert(ViewHolder holder, Coupon cheaperEntity) {
		String cheaper = String.format(context.getResources().getString(R.string.format_offset_amount_unit), String.valueOf(cheaperEntity.getCheaperCount()));
		holder.setText2(R.id.tv_cheaper_count, cheaper);
		holder.setText2(R.id.tv_cheaper_expires, String.format(context.getResources().getString(R.string.format_deadline), DateUtils.formatDateTime(cheaperEntity.getEndTime())));

		CheckBox cb = (CheckBox)holder.getView(R.id.cb_select_coupon);
		// Both states are set explicitly, so the box always matches isChoose after a
		// notifyDataSetChanged.
		if (cheaperEntity.isChoose())
			cb.setChecked(true);
		else
			cb.setChecked(false);

		String useWay;
		// Code -2 gets the general label, 1 the full-flow label and 2 the VIP label. Any other
		// code shows the invalid label and logs a warning.
		switch (cheaperEntity.getUseway()) {
			case -2:
				useWay = context.getResources().getString(R.string.coupon_use_way_common);
				break;
			case 1:
				useWay = context.getResources().getString(R.string.coupon_use_way_full_flow);
				break;
			case 2:
				useWay = context.getResources().getString(R.string.coupon_use_way_vip);
				break;
			default:
				useWay = context.getResources().getString(R.string.invalid);
				Logger.logWarn("invalid use way: " + cheaperEntity.getUseway());
				break;
		}
		holder.setText2(R.id.tv_cheaper_type, useWay);
	}
}
