/*
 * Binds a list of Coupon objects to item_coupon rows for a ListView. Each new row stores a
 * CouponViewHolder in its tag; a recycled row first has its default look restored, because binding
 * changes some properties only for certain coupons. A group header appears on a row whose status
 * differs from the row before it, so the header only marks groups when the list arrives ordered by
 * status. Coupons with status 1 or 3 get muted colours, a status icon and an invalid background.
 * Every coupon shows its amount and use way, and a coupon with any other status also shows its end
 * date.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.util.DateUtils;
import com.taldera.zhiyuan.client.util.Logger;
import com.taldera.zhiyuan.client.coupon.Coupon;

public class CheaperCouponAdapter extends BaseAdapter
{
    private Context context;

    /**
     * Held by reference, usually the activity's own list, so edits appear after
     * notifyDataSetChanged. A null list yields a count of zero.
     */
    private List<Coupon> cheaperList;

    public CheaperCouponAdapter(Context context, List<Coupon> cheaperList)
    {
        this.context = context;
        this.cheaperList = cheaperList;
    }

    /**
     * Restores every property that getView changes only in some cases: header hidden, orange title
     * and amount, grey date, no status icon, normal background. Without this, a recycled row from
     * an expired coupon would keep its muted look. Date visibility is set on every bind, so it is
     * not reset here.
     */
    public void resetViewHolder(CouponViewHolder viewHolder)
    {
        viewHolder.groupHeader.setVisibility(View.GONE);
        viewHolder.titleText.setTextColor(context.getResources().getColor(R.color.orange));
        viewHolder.countText.setTextColor(context.getResources().getColor(R.color.orange));
        viewHolder.dateText.setTextColor(context.getResources().getColor(R.color.gray));
        viewHolder.statusIcon.setBackgroundDrawable(null);
        viewHolder.itemContainer.setBackgroundResource(R.drawable.bg_coupon_item);
    }

    @Override
    public int getCount()
    {
        return cheaperList != null ? cheaperList.size() : 0;
    }

    @Override
    public Object getItem(int position)
    {
        return cheaperList != null ? cheaperList.get(position) : null;
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        CouponViewHolder viewHolder = null;
        if (convertView == null)
        {
            // Inflated without a parent, so the root layout params from the XML are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon, null);
            viewHolder = new CouponViewHolder(this);

            viewHolder.groupHeader = (LinearLayout) convertView.findViewById(R.id.group_header_container);
            viewHolder.titleText = (TextView)convertView.findViewById(R.id.title);
            viewHolder.countText = (TextView)convertView.findViewById(R.id.count);
            viewHolder.dateText = (TextView)convertView.findViewById(R.id.date);
            viewHolder.statusIcon = (ImageView)convertView.findViewById(R.id.status_icon);
            viewHolder.itemContainer = (RelativeLayout)convertView.findViewById(R.id.cheaper_container);
            viewHolder.useWayText = (TextView)convertView.findViewById(R.id.title);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cheaper_checkbox);
            // The checkbox is hidden once when the row is created, and nothing here shows it
            // again.
            viewHolder.checkBox.setVisibility(View.GONE);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (CouponViewHolder)convertView.getTag();
            resetViewHolder(viewHolder);
        }

        Coupon coupon = cheaperList.get(position);
        // 状态变化时显示分组抬头
        if (position > 0 && cheaperList.get(position - 1).getStatus() != coupon.getStatus())
        {
            viewHolder.groupHeader.setVisibility(View.VISIBLE);
        }

        // Statuses 3 and 1 share the muted colours and invalid background and differ only in the
        // icon. Their date is hidden.
        if (coupon.getStatus() == 3 || coupon.getStatus() == 1)
        {
            viewHolder.titleText.setTextColor(context.getResources().getColor(R.color.invalid_coupon_text_color));
            viewHolder.countText.setTextColor(context.getResources().getColor(R.color.invalid_coupon_text_color));
            viewHolder.dateText.setTextColor(context.getResources().getColor(R.color.invalid_coupon_text_color));
            int statusIconResId = coupon.getStatus() == 3 ?
                    R.drawable.ic_coupon_status_expired : R.drawable.ic_coupon_status_used;
            viewHolder.statusIcon.setBackgroundResource(statusIconResId);
            viewHolder.itemContainer.setBackgroundResource(R.drawable.bg_coupon_item_invalid);
            viewHolder.dateText.setVisibility(View.GONE);
        }
        else
        {
            viewHolder.dateText.setVisibility(View.VISIBLE);
        }

        // The amount is a double turned to text with String.valueOf, so 5 shows as "5.0" inside
        // the coupon_amount_num format.
        viewHolder.countText.setText(
                String.format(context.getResources().getString(R.string.coupon_amount_num), String.valueOf(coupon.getCheaperCount())));
        viewHolder.dateText.setText(String.format(
                context.getResources().getString(R.string.coupon_time), DateUtils.formatDateTime(coupon.getEndTime())));

        String useWay = "";
        // Use way -2, 1 and 2 map to their labels. Any other value logs a warning and falls back
        // to the coupon_amount_string text.
        switch (coupon.getUseway())
        {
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
                useWay = context.getResources().getString(R.string.coupon_amount_string);
                Logger.logWarn("invalid use way: " + coupon.getUseway());
        }
        viewHolder.useWayText.setText(useWay);

        return convertView;
    }
}
