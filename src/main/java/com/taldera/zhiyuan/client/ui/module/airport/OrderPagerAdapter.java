package com.taldera.zhiyuan.client.ui.module.airport;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages through prebuilt FlightOrderView cards. Each page object is the card itself, added to the
 * container when instantiated and removed when destroyed.
 */
class OrderPagerAdapter extends PagerAdapter {

    /**
     * The same list object as AirportFragment.orderViews, so it changes when the fragment rebuilds
     * its pages.
     */
    List<FlightOrderView> views;
    final AirportFragment fragment;

    public OrderPagerAdapter(AirportFragment fragment, List views) {
        this.fragment = fragment;
        this.views = views;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Defers to the PagerAdapter default, which reports every page as unchanged.
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = views.get(position);
        container.addView(v, 0);

        return views.get(position);
    }
}
