/*
 * Completes the airline chooser. Before the base onCreate it builds the airline preference store
 * and loads every string the base displays. After the content view is set, it finds the views,
 * attaches the click handlers and calls initialize. The view hookup depends on a notifier swap in
 * onCreate. onActivityResult unpacks the search screen's reply and passes it to handleResult.
 */
package com.taldera.zhiyuan.client.ui.module.airport.airline;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.prefs.AirlinePreference;
import com.taldera.zhiyuan.client.city.City;
import com.taldera.zhiyuan.client.ui.widget.sidebar.SideBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooseAirlineCompanyActivity_
    extends ChooseAirlineCompanyBase
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity as its listener; each setContentView override fires it, so onViewChanged
     * runs once the views exist.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    /**
     * 构造
     * @param fragment fragment
     * @return intentBuilder
     */
    public static ChooseAirlineCompanyIntentBuilder intentBuilder(Fragment fragment) {
        // Builds a launcher that opens this screen from a support fragment, so the chosen airline
        // returns to that fragment.
        return new ChooseAirlineCompanyIntentBuilder(fragment);
    }

    /**
     * 在创建view之前进行初始化操作
     * @param savedInstanceState savedInstanceState
     */
    private void initResources(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the store and strings already exist when initialize loads
        // and labels the list.
        airlineStore = new AirlinePreference(this);
        // Registers on whichever notifier is current, and onCreate has made viewInjector current
        // at this point.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
        emptyMessage = resources_.getString(R.string.airline_not_selected_msg);
        errorTitle = resources_.getString(R.string.airline_located_error_msg);
        resultFormat = resources_.getString(R.string.airline_located_msg);
        failMessage = resources_.getString(R.string.location_failed_msg);
        failTitle = resources_.getString(R.string.location_failed_msg_title);
        headerText = resources_.getString(R.string.airline_select_msg);
        title = resources_.getString(R.string.airline_select);
    }

    /**
     * findViewById
     * @param view view
     */
    @Override
    public void onViewChanged(HasViews view) {
        locateButton = ((ImageView)view.findViewById(R.id.btn_right_two));
        airlineListView = ((ListView)view.findViewById(R.id.listview));
        titleView = ((TextView)view.findViewById(R.id.title));
        sideBar = ((SideBar)view.findViewById(R.id.sidebar));
        View view_ = view.findViewById(R.id.btn_back);
        if (view_!= null) {
            view_.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChooseAirlineCompanyActivity_.this.closeActivity();
                }

            }
            );
        }
        if (airlineListView!= null) {
            airlineListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // parent.getAdapter() is the ListView's header-aware wrapper, so position
                    // counts the two header rows. A header row yields null, which
                    // finishWithAirline ignores.
                    ChooseAirlineCompanyActivity_.this.selectAirline(((City) parent.getAdapter().getItem(position)));
                }

            }
            );
        }
        // Runs last, after every view field is assigned, because initialize reads them.
        ChooseAirlineCompanyActivity_.this.initialize();
    }

    /**
     * 回调
     * @param requestCode requestCode
     * @param resultCode resultCode
     * @param data data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 1000 is the request code the search header uses to open the search screen.
            case 1000:
                // Missing data or extras become an empty bundle, so airline comes out null instead
                // of throwing, and finishWithAirline then ignores it.
                Bundle _extras_ = ((data == null)||(data.getExtras() == null))?new Bundle():data.getExtras();
                City airline = ((City) _extras_.getSerializable("airline"));
                ChooseAirlineCompanyActivity_.this.handleResult(resultCode, airline);
                break;
        }
    }

    /**
     * 在setContentView之前进行初始化
     * @param savedInstanceState savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes viewInjector current while initResources registers the listener and super.onCreate
        // runs. It then restores the previous notifier so that other objects register elsewhere.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        initResources(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored; the override below fires viewInjector, which
        // triggers onViewChanged and then initialize.
        setContentView(R.layout.activity_choose_airline);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies only after its content is in place.
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }

}
