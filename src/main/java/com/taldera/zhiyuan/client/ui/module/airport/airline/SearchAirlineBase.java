/*
 * Searches the stored airline list with a typed query and returns the tapped airline as the
 * activity result under "airline". initialize must run first, because it loads the list and
 * attaches the result adapter that filterAirlines refills for each query.
 */
package com.taldera.zhiyuan.client.ui.module.airport.airline;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.taldera.zhiyuan.client.prefs.AirlinePreference;
import com.taldera.zhiyuan.client.util.AirlineListManager;
import com.taldera.zhiyuan.client.util.Logger;
import com.taldera.zhiyuan.client.city.City;
import com.taldera.zhiyuan.client.ui.base.StatusActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchAirlineBase extends StatusActivity {
    List<City> allAirlines;
    List<City> filteredAirlines;
    ListView resultListView;
    SearchAirlineAdapter resultAdapter;
    TextView emptyHint;
    AirlinePreference airlineStore;

    /**
     * 获取航空公司列表
     */
    private void loadAirlines() {
        allAirlines = new ArrayList<>();
        try {
            // addAll throws NullPointerException when nothing is stored; the catch leaves
            // allAirlines empty, so every search finds nothing.
            allAirlines.addAll(AirlineListManager.loadAirlines(airlineStore));
        } catch (NullPointerException e) {
            Logger.logDebug("SearchAirlineActivity getAirlineList NullPointerException:" + e.getMessage());
            e.printStackTrace();
        }

        filteredAirlines = new ArrayList<>();
        resultAdapter = new SearchAirlineAdapter(this);
        resultListView.setAdapter(resultAdapter);
    }

    /**
     * 选择航空公司后，关闭Activity
     */
    private void finishWithAirline(City airline) {
        Intent data = new Intent();
        // "airline" is the key that ChooseAirlineCompanyActivity_ reads for request code 1000.
        data.putExtra("airline", airline);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 选择航空公司
     */
    void selectAirline(City airline) {
        finishWithAirline(airline);
    }

    /**
     * 筛选相关航空公司
     * @param constraint 搜索关键字
     */
    void filterAirlines(CharSequence constraint) {
        filteredAirlines.clear();
        // The query is trimmed and upper-cased, but fields are compared as stored. For example, "
        // bj " becomes "BJ" and matches only fields that contain "BJ".
        final String airlineName = constraint.toString().trim().toUpperCase();
        if (!airlineName.equals("")) {
            for (int i = 0; i < allAirlines.size(); i++) {
                // An airline matches when any of six fields contains the query as a substring;
                // results keep the order of allAirlines.
                if (allAirlines.get(i).getName().contains(airlineName) ||
                        allAirlines.get(i).getCity().contains(airlineName) ||
                        allAirlines.get(i).getSimpleCityPY().contains(airlineName) ||
                        allAirlines.get(i).getSimpleAirportPY().contains(airlineName) ||
                        allAirlines.get(i).getAllCityPY().contains(airlineName) ||
                        allAirlines.get(i).getAllAirportPY().contains(airlineName)) {
                    filteredAirlines.add(allAirlines.get(i));
                }
            }
        }
        // For a non-empty query, the hint replaces the list when nothing matched. An empty query
        // leaves no results and hides the hint.
        if (airlineName.length() > 0) {
            emptyHint.setVisibility(filteredAirlines.size() == 0 ? View.VISIBLE : View.GONE);
            resultListView.setVisibility(filteredAirlines.size() == 0 ? View.GONE : View.VISIBLE);
        } else {
            emptyHint.setVisibility(View.GONE);
        }
        resultAdapter.replaceAll(filteredAirlines);
        resultAdapter.notifyDataSetChanged();
    }

    /**
     * 关闭Activity
     */
    void closeActivity() {
        finish();
    }

    /**
     * 初始化操作
     */
    void initialize() {
        loadAirlines();
    }
}
