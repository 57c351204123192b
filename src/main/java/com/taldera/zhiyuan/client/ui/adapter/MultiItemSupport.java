/*
 * Lets a list adapter choose a view type and a layout for each item position.
 */
package com.taldera.zhiyuan.client.ui.adapter;

public interface MultiItemSupport<T> {

    public int getItemViewType(int position, T item);

    public int getItemLayoutId(int position, T item);

    public int getViewTypeCount();
}
