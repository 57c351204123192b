/*
 * Feeds the full airline list into a ListView, one row per City showing its name, and puts a
 * section title above a row whenever its city differs from the row before. getPositionForSection
 * lets the sidebar map an upper-cased first letter to the first matching item index, so the list
 * must already be sorted by first letter for a jump to land at the start of a group.
 */
package com.taldera.zhiyuan.client.ui.module.airport.airline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.city.City;

import java.util.List;

/**
 * 航空公司适配器
 */
public class AirlineCompanyAdapter extends BaseAdapter {
    /**
     * May be null, in which case getCount reports 0; getItem and getView index it directly.
     */
    private List<City> airlines = null;
    private Context context;

    public AirlineCompanyAdapter(Context context, List<City> Airlines) {
        super();
        this.context = context;
        this.airlines = Airlines;
    }

    /**
     * 返回数据项数量
     */
    public int getCount() {
        return (this.airlines == null ? 0 : this.airlines.size());
    }

    /**
     * 返回对应于位置索引的适配器的数据项。
     */
    public Object getItem(int position) {
        return airlines.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, since rows carry no other stable id.
        return position;
    }

    /**
     * 根据位置索引从适配器中获取View以显示数据
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        City airline = airlines.get(position);
        // Recycles convertView by reusing the holder kept in its tag, which avoids findViewById on
        // every bind; a new row is inflated only when none is offered.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).
                    inflate(R.layout.item_airline, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.airline_name);
            holder.sectionView = (TextView) convertView.findViewById(R.id.section_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The title appears on the first row and wherever the grouping value changes. For example,
        // rows with cities X, X and Y get titles on rows 0 and 2 only. Setting GONE also clears a
        // title left over from a recycled row.
        if (position == 0 ||
                !getSectionName(position).equals(getSectionName(position - 1))) {
            holder.sectionView.setVisibility(View.VISIBLE);
            holder.sectionView.setText(getCityName(position));
        } else {
            holder.sectionView.setVisibility(View.GONE);
        }
        holder.nameView.setText(airlines.get(position).getName());
        return convertView;
    }
    private String getSectionName(int pos) {
        String sort = getCityName(pos);
        return sort;
    }
    /**
     * Returns the row's city, which serves as both the grouping key and the title text.
     */
    private String getCityName(int position) {
        String sortStr = this.airlines.get(position).getFirstLetter().substring(0, 1).toUpperCase();
        String cityName = this.airlines.get(position).getCity();
        return cityName;
    }

    /**
     * Scans linearly for the first item whose upper-cased first letter equals section. For
     * example, first letters A, A, B with section "B" give 2. Returns -1 when nothing matches and
     * 0 for "#"; callers add the header offset.
     */
    public int getPositionForSection(String section) {
        if(!section.equals("#")){
            for (int i = 0; i < getCount(); i++) {
                String sortStr = airlines.get(i).getFirstLetter().toUpperCase().substring(0, 1);
                if (sortStr.equals(section)) {
                    return i;
                } else {
                    continue;
                }
            }
            return -1;
        }
        return 0;
    }
}
