/*
 * Base ListView adapter that keeps its own copy of the items and can add one footer row showing a
 * centred progress spinner. View type 0 is reserved for that footer. Plain rows use type 1, or the
 * type given by a MultiItemSupport, whose types must therefore start at 1. getView routes by type:
 * the footer is built inline, while item rows get a holder from createViewHolder, receive the item
 * as its tag and are filled by the subclass in convert.
 */
package com.taldera.zhiyuan.client.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T, H extends ViewHolder> extends BaseAdapter {

    protected static final String TAG = BaseListAdapter.class.getSimpleName();

    protected final Context context;
    /**
     * Always a private copy, because the constructor copies any list passed in, so later changes
     * to the caller's list do not reach the adapter.
     */
    protected final List<T> items;
    /**
     * When true, getCount adds one row after the last item; that row has no item, is disabled and
     * renders as the spinner.
     */
    protected boolean showFooter = false;
    protected MultiItemSupport<T> multiItemSupport;
    protected final int layoutId;

    public BaseListAdapter(Context context, int layoutId) {
        this(context, layoutId, null);
    }

    public BaseListAdapter(Context context, int layoutId, List<T> items) {
        this.items = items == null ? new ArrayList<T>() : new ArrayList<>(items);
        this.context = context;
        this.layoutId = layoutId;
    }

    protected abstract void convert(H holder, T item);

    protected abstract H createViewHolder(int position, View convertView, ViewGroup view);

    public void addAll(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void replaceAll(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size() + (showFooter == true ? 1 : 0);
    }

    @Override
    public T getItem(int position) {
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with three items and the footer shown, positions 0 to 2 return 1 (or their
        // MultiItemSupport type) and position 3 returns 0.
        if (showFooter == true) {
            if (multiItemSupport != null) {
                return position < items.size() ? multiItemSupport.getItemViewType(position, items.get(position)) : 0;
            } else {
                return position < items.size() ? 1 : 0;
            }
        } else {
            if (multiItemSupport != null) {
                return multiItemSupport.getItemViewType(position, items.get(position));
            } else {
                return position < items.size() ? 1 : 0;
            }
        }
    }

    private View getLoadingView(View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // The footer is built in code, so no layout resource is needed; a recycled type-0
            // convertView is returned unchanged.
            FrameLayout frameLayout = new FrameLayout(context);
            frameLayout.setForegroundGravity(Gravity.CENTER);
            ProgressBar progressBar = new ProgressBar(context);
            frameLayout.addView(progressBar);
            view = frameLayout;
        }
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemType = getItemViewType(position);
        if (itemType == 0) {
            return getLoadingView(convertView, parent);
        }
        H viewHolder = createViewHolder(position, convertView, parent);
        T item = getItem(position);
        viewHolder.setTag(item);
        convert(viewHolder, item);
        return viewHolder.getConvertView();
    }

    @Override
    public int getViewTypeCount() {
        // The extra slot covers the footer type; without MultiItemSupport this gives exactly types
        // 0 and 1.
        if (multiItemSupport != null) {
            return 1 + multiItemSupport.getViewTypeCount();
        } else {
            return 2;
        }
    }

    @Override
    public boolean isEnabled(int position) {
        // Keeps the footer row from being clicked or selected.
        return position < items.size();
    }
}
