/*
 * Supplies BaseListAdapter with the shared ViewHolder, so subclasses only implement convert.
 */
package com.taldera.zhiyuan.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class SimpleAdapter<T> extends BaseListAdapter<T, ViewHolder> {

    public SimpleAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected ViewHolder createViewHolder(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // With MultiItemSupport the layout is chosen per item, and ViewHolder.get then discards a
        // recycled view that was inflated from a different layout.
        if (multiItemSupport != null) {
            holder = ViewHolder.get(context, convertView, parent,
                    multiItemSupport.getItemLayoutId(position, items.get(position)),
                    position);
        } else {
            holder = ViewHolder.get(context, convertView, parent, layoutId, position);
        }
        return holder;
    }
}
