/*
 * Turns a list of Order objects into list rows through SimpleAdapter's convert callback, and
 * patches rows in place when status events arrive. convert picks a title by order type 0, 1 or 2
 * and hands the status text and colour to a per-type binder; types 1 and 2 share one mapping
 * through bindTypedStatus. updateStatus searches the same items list that feeds convert, changes
 * the first order with the event's id and asks the list to redraw.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.util.DateUtils;
import com.taldera.zhiyuan.client.event.OrderEvent;
import com.taldera.zhiyuan.client.airport.Order;
import com.taldera.zhiyuan.client.ui.adapter.SimpleAdapter;
import com.taldera.zhiyuan.client.ui.adapter.ViewHolder;

/**
 * Binds Order rows: the title depends on order type, the status text and colour depend on the
 * type's status codes, and read rows are dimmed.
 */
public class OrderAdapter extends SimpleAdapter<Order> {

    public OrderAdapter(Context context) {
        super(context, R.layout.item_order);
    }

    @Override
    public int getCount() {
        // Reports zero rows while no list has been supplied yet, instead of failing on a null
        // items list.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the single item_order layout, so the same view type is returned for each
        // position.
        return 1;
    }

    // Applies a pushed status change to the matching order and marks it unread
    public void updateStatus(OrderEvent event) {
        // Returns without changes when there are no items, no event or an empty order id; an event
        // whose id matches no order is also ignored.
        if (items != null && items.size() != 0 && event != null && !TextUtils.isEmpty(event.getOrderId())) {
            final String id = event.getOrderId();
            final int status = event.getStatus();
            for (int i = 0, l = items.size(); i < l; i ++) {
                Order order = items.get(i);
                // equals is called on each scanned order's id, so ids in the list must be
                // non-null; the break means only the first order with this id is updated.
                if (order.getId().equals(id)) {
                    order.setStatus(status);
                    // Setting read to 0 makes convert draw the row at full opacity with the new
                    // indicator visible again.
                    order.setRead(0);
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    protected void convert(ViewHolder holder, Order order) {
        holder.setText2(R.id.text_date_modified, DateUtils.formatDateTime(order.getCreatedDate()));

        final int orderType = order.getOrderType();
        final int read = order.getRead();
        final int status = order.getStatus();

        // Order types other than 0, 1 and 2 set no title and no status texts here; only the date,
        // opacity and indicator are bound for them.
        switch (orderType) {
            case 0: {
                holder.setText2(R.id.text_order_title, context.getString(R.string.order_type_boarding));
                bindBoardingStatus(holder, status, read);
                break;
            }
            case 1: {
                holder.setText2(R.id.text_order_title, context.getString(R.string.order_type_full));
                bindFullFlowStatus(holder, status, read);
                break;
            }
            case 2: {
                holder.setText2(R.id.text_order_title, context.getString(R.string.order_type_vip));
                bindVipStatus(holder, status, read);
                break;
            }
        }

        // Read orders are dimmed and lose the "new" indicator
        holder.getConvertView().setAlpha(read == 1 ? 0.7f : 1);
        holder.getView(R.id.indicatorNew).setVisibility(read == 1 ? View.INVISIBLE : View.VISIBLE);

    }

    /**
     * Boarding orders map status 1 to 4 to reserved, processing, completed and cancelled, each
     * with its own description colour while unread and light gray once read; other status values
     * set nothing.
     */
    private void bindBoardingStatus(ViewHolder holder, int status, int read) {
        switch (status) {
            case 1: {
                holder.setText2(R.id.text_status, context.getString(R.string.order_status_desc_already_reservation));
                holder.setText2(R.id.text_order_description, context.getString(R.string.order_status_already_reservation));
                holder.setTextColor2(R.id.text_order_description, context.getResources().getColor(read == 1 ? R.color.light_gray : R.color.order_status_already_reservation));
                break;
            }
            case 2: {
                holder.setText2(R.id.text_status, context.getString(R.string.order_status_desc_in_processing));
                holder.setText2(R.id.text_order_description, context.getString(R.string.order_status_in_processing));
                holder.setTextColor2(R.id.text_order_description, context.getResources().getColor(read == 1 ? R.color.light_gray : R.color.order_status_in_processing));
                break;
            }
            case 3: {
                holder.setText2(R.id.text_status, context.getString(R.string.order_status_desc_completed));
                holder.setText2(R.id.text_order_description, context.getString(R.string.order_status_completed));
                holder.setTextColor2(R.id.text_order_description, context.getResources().getColor(read == 1 ? R.color.light_gray : R.color.order_status_completed));
                break;
            }
            case 4: {
                holder.setText2(R.id.text_status, context.getString(R.string.order_status_desc_cancelled));
                holder.setText2(R.id.text_order_description, context.getString(R.string.order_status_canceled));
                holder.setTextColor2(R.id.text_order_description, context.getResources().getColor(read == 1 ? R.color.light_gray : R.color.order_status_cancelled));
                break;
            }
        }
    }

    private void bindFullFlowStatus(ViewHolder holder, int status, int read) {
        // Full-flow rows use the shared status mapping in bindTypedStatus.
        bindTypedStatus(holder, 1, status, read);
    }

    private void bindVipStatus(ViewHolder holder, int status, int read) {
        // VIP rows use the same shared mapping as full-flow rows.
        bindTypedStatus(holder, 2, status, read);
    }

    /**
     * Handles statuses 1, 3, 4 and 5, and sets nothing for status 2 or any other value. Only
     * status 1 has a read-dependent colour; cancelled, completed and expired are light gray
     * whether read or not. Status 1 shows the VIP-room reserved text for both full-flow and VIP
     * orders.
     */
    private void bindTypedStatus(ViewHolder holder, int orderType, int status, int read) {
        switch (status) {
            case 1: {
                holder.setText2(R.id.text_status, context.getString(R.string.order_status_desc_vip_room_already_reservation));
                holder.setText2(R.id.text_order_description, context.getString(R.string.order_status_already_reservation));
                holder.setTextColor2(R.id.text_order_description, context.getResources().getColor(read == 1 ? R.color.light_gray : R.color.order_status_already_reservation));
                break;
            }
            case 4: {
                holder.setText2(R.id.text_status, context.getString(R.string.order_status_desc_cancelled));
                holder.setText2(R.id.text_order_description, context.getString(R.string.order_status_canceled));
                holder.setTextColor2(R.id.text_order_description, context.getResources().getColor(R.color.light_gray));
                break;
            }
            case 3: {
                holder.setText2(R.id.text_status, context.getString(R.string.order_status_desc_completed));
                holder.setText2(R.id.text_order_description, context.getString(R.string.order_status_completed));
                holder.setTextColor2(R.id.text_order_description, context.getResources().getColor(R.color.light_gray));
                break;
            }
            case 5: {
                holder.setText2(R.id.text_status, context.getString(R.string.order_status_desc_expired));
                holder.setText2(R.id.text_order_description, context.getString(R.string.order_status_expired));
                holder.setTextColor2(R.id.text_order_description, context.getResources().getColor(R.color.light_gray));
                break;
            }
        }
    }
}
