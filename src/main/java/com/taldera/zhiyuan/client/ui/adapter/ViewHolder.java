/*
 * Wraps one inflated row view and caches lookups of its child views. The holder is stored as the
 * row's tag, so get can recover it from a recycled convertView and reuse it when the layout
 * matches, or else inflate a new row. The setters return the holder so calls can be chained, and
 * each finds its view through findCachedView.
 */
package com.taldera.zhiyuan.client.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldera.zhiyuan.client.util.ImageLoader;

public class ViewHolder {

    private final Context context;
    private final SparseArray<View> views;
    /**
     * Data item for the current row, set by BaseListAdapter.getView before convert runs.
     */
    Object tag;
    private View convertView;
    private int position;
    private int layoutId;

    protected ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.context = context;
        this.position = position;
        this.layoutId = layoutId;
        this.views = new SparseArray<>();
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // Storing the holder on the view is what lets get recover it later through getTag.
        convertView.setTag(this);
    }

    static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Reuse needs the same layout id, so the cached child views match the ids the caller asks
        // for; a view from another layout is dropped and a new row is inflated.
        if (holder.layoutId != layoutId) {
            holder = new ViewHolder(context, parent, layoutId, position);
        } else {
            // Only the position changes; the cached child views still belong to this same
            // convertView.
            holder.position = position;
        }
        return holder;
    }

    public View getConvertView() {
        return convertView;
    }

    public <T extends View> T getView(int viewId) {
        return findCachedView(viewId);
    }

    public ViewHolder setImageResource2(int viewId, int resId) {
        ImageView imageView = findCachedView(viewId);
        imageView.setImageResource(resId);
        return this;
    }

    public ViewHolder setText2(int viewId, String value) {
        TextView textView = findCachedView(viewId);
        textView.setText(value);
        return this;
    }

    public ViewHolder setTextColor2(int viewId, int color) {
        TextView textView = findCachedView(viewId);
        textView.setTextColor(color);
        return this;
    }

    public ViewHolder setImageUrl(int viewId, String url, int defaultResId) {
        ImageView imageView = findCachedView(viewId);
        ImageLoader.display(context, url, imageView, defaultResId);
        return this;
    }

    public ViewHolder setVisible(int viewId, boolean visible) {
        View view = findCachedView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    protected <T extends View> T findCachedView(int viewId) {
        // The first lookup of an id searches the view tree and later ones hit the SparseArray. The
        // cast is unchecked, so asking for the wrong view class fails where the caller uses the
        // result.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
