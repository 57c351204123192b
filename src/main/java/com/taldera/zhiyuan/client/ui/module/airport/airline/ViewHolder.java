/*
 * Row views that AirlineCompanyAdapter caches in each recycled row's tag.
 */
package com.taldera.zhiyuan.client.ui.module.airport.airline;

import android.widget.TextView;

/**
 * ViewHolder
 */
final class ViewHolder {
    TextView sectionView;
    TextView nameView;
}
