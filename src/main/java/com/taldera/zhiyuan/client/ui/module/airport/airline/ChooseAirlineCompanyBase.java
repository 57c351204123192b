/*
 * Lets the user pick an airline in three ways: from a stored list sorted by first letter, from
 * airlines near the current location, or through a search screen. The choice is returned as the
 * activity result under "airline". initialize, called once the views are found, sets the title and
 * calls loadAirlineList. That method either builds the list with its two header views and the
 * sidebar, or, when nothing is stored, fetches the full list, saves it and runs again. Location
 * requests then reach onEvent, whose coordinates drive a second fetch that fills only the location
 * header. Every selection path ends in finishWithAirline.
 */
package com.taldera.zhiyuan.client.ui.module.airport.airline;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.prefs.AirlinePreference;
import com.taldera.zhiyuan.client.util.AirlineListManager;
import com.taldera.zhiyuan.client.util.LocationHelper;
import com.taldera.zhiyuan.client.event.LocationEvent;
import com.taldera.zhiyuan.client.city.City;
import com.taldera.zhiyuan.client.api.ApiServices;
import com.taldera.zhiyuan.client.response.ErrorCodes;
import com.taldera.zhiyuan.client.transform.BaseSubscriber;
import com.taldera.zhiyuan.client.ui.base.StatusActivity;
import com.taldera.zhiyuan.client.ui.widget.ViewClicks;
import com.taldera.zhiyuan.client.ui.widget.listview.DynamicListView;
import com.taldera.zhiyuan.client.ui.widget.sidebar.OnTouchingLetterChangedListener;
import com.taldera.zhiyuan.client.ui.widget.sidebar.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import de.greenrobot.event.EventBus;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ChooseAirlineCompanyBase extends StatusActivity { // 此Activity为父节点Activity
    /**
     * Display strings that the subclass sets before onCreate; resultFormat is formatted with the
     * located city.
     */
    String title;
    String headerText;
    String resultFormat;
    String failTitle;
    String emptyMessage;
    String failMessage;
    String errorTitle;
    TextView titleView;
    ImageView locateButton;
    AirlinePreference airlineStore;
    //航空公司列表
    ListView airlineListView;
    //定位结果列表
    private DynamicListView headerListView;
    SideBar sideBar;
    AirlineCompanyAdapter airlineAdapter;
    AirlineCompanyListAdapter headerAdapter;
    /**
     * Sorted copy of the stored list; airlineAdapter reads it, so indices from
     * getPositionForSection refer to it.
     */
    ArrayList<City> airlines;
    /**
     * Reused across location results, and refilled on each one before being handed to the header
     * adapter.
     */
    ArrayList<City> searchResults;
    LocationHelper locator;
    AirlineFirstLetterComparator comparator;
    //标题
    private TextView headerTitleView;
    //空列表提示
    private TextView headerEmptyView;

    /**
     * 创建索引列表
     */
    private List<String> buildSideBarWords(List<String> words) {
        // The fixed first entry jumps to the location header. After it comes each distinct letter
        // in first-seen order, so A, A, B gives the fixed entry, A, B.
        List<String> sidebarWords = new ArrayList<>();
        sidebarWords.add("\u5b9a\u4f4d");
        for (String word: words) {
            if (!sidebarWords.contains(word)) {
                sidebarWords.add(word);
            }
        }
        return sidebarWords;
    }

    /**
     * 展示错误信息
     */
    private void showMessage(String title, String message) {
        // Replaces the header's content with a message. Used for a location failure, a failed
        // nearby fetch, or no airlines nearby.
        headerTitleView.setText(title);
        headerListView.setVisibility(View.GONE);
        headerEmptyView.setVisibility(View.VISIBLE);
        headerEmptyView.setText(message);
    }

    /**
     * 列出航空公司
     */
    private void showAirlines(ArrayList<City> airlineList) {
        if (searchResults == null) {
            searchResults = new ArrayList<>();
        } else {
            searchResults.clear();
        }
        searchResults.addAll(airlineList);
        headerAdapter.replaceAll(searchResults);
        // Titles the header with the first airline's city, so callers must pass a non-empty list;
        // onSuccess checks this before calling.
        headerTitleView.setText(String.format(resultFormat,
                airlineList.get(0).getCity()));
        headerListView.setVisibility(View.VISIBLE);
        headerEmptyView.setVisibility(View.GONE);
    }
    /**
     * 从服务器获取航空公司列表
     */
    private void requestAirlines(final boolean fromLocation, String location) {
        // Full-list fetches cover the screen with a loading state, while location fetches update
        // only the header.
        if (!fromLocation) {
            showLoading();
        }
        // The request runs on the io scheduler and the callbacks run on the main thread, because
        // they touch views. bindToLifecycle ties the subscription to this activity's lifecycle.
        ApiServices.getKeywordApi(this).
                listAirports(location).
                compose(this.<ArrayList<City>>bindToLifecycle()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseSubscriber<ArrayList<City>>() {
                    @Override
                    public void onSuccess(ArrayList<City> airlineList) {
                        if (airlineList != null) {
                            // When the location path finds nothing, it shows a no-airline message
                            // in the header instead of an empty list.
                            if (fromLocation && airlineList.isEmpty()) {
                                showMessage(errorTitle, ErrorCodes.getErrorMsg(ChooseAirlineCompanyBase.this,
                                        ErrorCodes.ERRORCODE_LOCATION_NO_AIRLINE));
                            } else if (fromLocation) {
                                showAirlines(airlineList);
                            } else {
                                hideLoading();
                                // Saves and then reloads, so loadAirlineList now finds stored data
                                // and builds the screen.
                                AirlineListManager.saveAirlines(airlineStore, airlineList);
                                loadAirlineList();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int responseCode) {
                        // Location errors stay in the header; full-list errors switch to the error
                        // state, whose retry calls onRetry.
                        if (fromLocation) {
                            showMessage(errorTitle,
                                    ErrorCodes.getErrorMsg(ChooseAirlineCompanyBase.this,
                                            responseCode));
                        } else {
                            hideLoading();
                            showError(true);
                        }
                    }
                });
    }

    /**
     * 选择航空公司后，关闭Activity
     * @param airline 航空公司
     */
    final void finishWithAirline(City airline) {
        // Null is ignored and the screen stays open; the "airline" key is the one the caller's
        // onActivityResult reads.
        if (airline != null) {
            Intent data = new Intent();
            data.putExtra("airline", airline);
            this.setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * 设置定位图标
     */
    private void initLocateButton() {
        // Must exist before loadAirlineList, which sorts with it.
        comparator = new AirlineFirstLetterComparator();

        titleView.setText(title);
        locateButton.setVisibility(View.VISIBLE);
        locateButton.setClickable(true);
        locateButton.setImageResource(R.drawable.ic_locate);
        loadAirlineList();
    }

    /**
     * 加载航空公司列表
     */
    final void loadAirlineList() {
        // If nothing is stored, the list is fetched with an empty location. On success this method
        // runs again, and the location is sought then.
        if (AirlineListManager.loadAirlines(airlineStore) != null) {
            airlines = new ArrayList<>();
            airlines.addAll(AirlineListManager.loadAirlines(airlineStore));
            // Order matters here: the search header is added before the location header, which
            // makes them list rows 0 and 1. The sidebar offsets below rely on that.
            sortAndIndexSideBar();
            addSearchHeader();
            initHeaderList();
            // 把航空公司显示出来
            airlineAdapter = new AirlineCompanyAdapter(this, airlines);
            airlineListView.setAdapter(airlineAdapter);
            sideBar.setOnTouchingLetterChangedListener(new OnTouchingLetterChangedListener() {
                @Override
                public void onTouchingLetter(String s) {
                    // The fixed sidebar entry selects row 1, the location header.
                    if (s.equals("\u5b9a\u4f4d")) {
                        airlineListView.setSelection(1);
                    } else {
                        // For example, letter B first found at adapter index 2 selects list row 4;
                        // -1 leaves the list where it is.
                        int position = airlineAdapter.getPositionForSection(s);
                        if (position != -1) {
                            // 跳过列表的两个头部
                            airlineListView.setSelection(position + 2);
                        }
                    }
                }
            });
            // Only once the location header exists: its results are shown there.
            initLocator();
        } else {
            requestAirlines(false, "");
        }
    }

    /**
     * 排序并加入索引
     */
    private void sortAndIndexSideBar() {
        // Sorting first keeps equal letters adjacent, so the sidebar lists them in list order.
        // Each first letter must be non-empty for substring to succeed.
        Collections.sort(airlines, comparator);
        List<String> indexWords = new ArrayList<>();
        for (int i = 0; i < airlines.size(); i++) {
            indexWords.add(airlines.get(i).getFirstLetter().
                    substring(0, 1).toUpperCase());
        }
        sideBar.setWords(buildSideBarWords(indexWords));
    }

    /**
     * 添加搜索栏
     */
    private void addSearchHeader() {
        View searchView = View.inflate(this, R.layout.item_search_inner, null);
        // Added before the location header, so it becomes list row 0.
        airlineListView.addHeaderView(searchView);
        ViewClicks.debounceClicks(searchView).
                subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Request code 1000 is matched in the subclass's onActivityResult.
                        SearchAirlineActivity_.intentBuilder(ChooseAirlineCompanyBase.this).
                                startForResult(1000);
                    }
                });
    }

    /**
     * 添加定位结果头部
     */
    private void initHeaderList() {
        View expandView = View.inflate(this, R.layout.item_location_list, null);
        airlineListView.addHeaderView(expandView);
        headerTitleView = ((TextView) expandView.findViewById(R.id.location_title));
        headerListView = ((DynamicListView) expandView.findViewById(R.id.location_list));
        headerEmptyView = ((TextView)expandView.findViewById(R.id.location_empty));
        // The header shows its default prompt until a location result arrives.
        showEmptyState();
        // 展示相应的列表
        headerAdapter = new AirlineCompanyListAdapter(this);
        headerListView.setAdapter(headerAdapter);
        headerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Positions come from the header's own adapter, so no header offset applies.
                finishWithAirline(headerAdapter.getItem(position));
            }
        });
        headerEmptyView.setClickable(false);
    }

    /**
     * 初始化定位监听器
     */
    private void initLocator() {
        // Created only after the header exists, because onEvent writes into it.
        locator = new LocationHelper(this);
        locator.requestLocation();
        ViewClicks.debounceClicks(locateButton).
                subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // A new request resets the header to its prompt, so old results are not
                        // shown while waiting.
                        locator.requestLocation();
                        showEmptyState();
                    }
                });
    }

    /**
     * 展示默认的列表头部
     */
    final void showEmptyState() {
        // Restores the default title and prompt; used at startup and on every manual locate.
        headerTitleView.setText(headerText);
        headerListView.setVisibility(View.GONE);
        headerEmptyView.setVisibility(View.VISIBLE);
        headerEmptyView.setText(emptyMessage);
    }

    /**
     * 处理从查找Activity返回的结果
     * @param resultCode resultCode
     * @param data data
     */
    void handleResult(int resultCode, City data) {
        // A cancelled search leaves this screen open.
        if (resultCode == RESULT_OK) {
            finishWithAirline(data);
        }
    }

    /**
     * 点击列表项选择航空公司
     * @param airline 航空公司信息
     */
    void selectAirline(City airline) {
        finishWithAirline(airline);
    }

    /**
     * 重新加载
     */
    @Override
    public void onRetry() {
        super.onRetry();
        hideLoading();
        // Fetches the full list again after the error state.
        requestAirlines(false, "");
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
        initLocateButton();
    }

    /** EventBus
     * Subscriber
     * @param savedInstanceState savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; onEvent receives LocationEvent posts between the
        // two calls.
        EventBus.getDefault().register(this);
    }

    /**
     * EventBus
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus
     *
     * @param event 位置更新消息
     */
    public void onEvent(LocationEvent event) {
        // On success the location is passed as "latitude,longitude", for example "31.2,121.5".
        // Statuses other than success and failure are ignored.
        if (event.getStatus() == LocationEvent.LOCATION_SUCCESS) {
            // 获取航空公司列表
            requestAirlines(true, event.getLocation().getLatitude() + "," +
                    event.getLocation().getLongitude());
        } else if (event.getStatus() == LocationEvent.LOCATION_FAIL) {
            showMessage(failTitle, failMessage);
        }
    }
}
