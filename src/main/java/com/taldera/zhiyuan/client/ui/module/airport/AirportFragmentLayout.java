/*
 * Binds the airport screen's views and lifecycle on top of AirportFragment. onCreate builds the
 * user and airline preferences and the default airport name, then registers this class for
 * view-change callbacks. onCreateView supplies the fragment_airport layout, and onViewCreated
 * makes viewHelper call onViewChanged, which looks up every view by id and then runs refreshAll.
 * onActivityResult routes the airline chooser's result back to applyChosenAirline.
 */
package com.taldera.zhiyuan.client.ui.module.airport;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.prefs.AirlinePreference;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.city.City;

import net.rdrei.android.viewpagerindicator.CirclePageIndicator;

public final class AirportFragmentLayout
        extends AirportFragment
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Set in onCreateView and cleared in onDestroyView; findViewById returns null outside that
     * window.
     */
    private View rootView;

    private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initData runs before super.onCreate, so the preferences exist when the parent's onCreate
        // runs. The previous notifier is put back afterwards.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewHelper);
        initData(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        // The parent's view is used when it supplies one. Otherwise the layout is inflated here
        // without attaching it, because the fragment manager adds the returned view to the
        // container.
        this.rootView = super.onCreateView(inflater, container, saveInstanceState);
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_airport, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, so onViewChanged can find every child through findViewById.
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public View findViewById(int id) {
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    private void initData(Bundle savedInstanceState) {
        // getActivity is already usable here because a fragment is attached before onCreate runs.
        userCache = new UserPreference(getActivity());
        airportCache = new AirlinePreference(getActivity());
        // Registers with whichever notifier is current, and onCreate has made that viewHelper.
        // Later notifyViewChanged calls therefore reach onViewChanged.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        airportName = getActivity().getResources().getString(R.string.airport_current_name);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        loginPromptText = (TextView) hasViews.findViewById(R.id.airport_login_tv);
        airportNameView = (TextView) hasViews.findViewById(R.id.airport_title_tv);
        vipLoungeItem = (AirportBodyItemView_) hasViews.findViewById(R.id.airport_vip_room_abv);
        orderListLayout = (LinearLayout) hasViews.findViewById(R.id.airport_head_ll);
        orderPager = (ViewPager) hasViews.findViewById(R.id.airport_vp);
        petItem = (AirportBodyItemView_) hasViews.findViewById(R.id.airport_pet_abv);
        boardingPassItem = (AirportBodyItemView_) hasViews.findViewById(R.id.airport_boarding_pass_abv);
        emptyOrderText = (TextView) hasViews.findViewById(R.id.airport_prompt_tv);
        pageIndicator = (CirclePageIndicator) hasViews.findViewById(R.id.airport_indicator);
        fullFlowItem = (AirportBodyItemView_) hasViews.findViewById(R.id.airport_full_lead_abv);
        // refreshAll needs every field above, so it runs last. It runs again each time the view is
        // recreated.
        refreshAll();
    }

    /**
     * onActivityResult
     *
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode  The integer result code returned by the child activity
     *                    through its setResult().
     * @param data        An Intent, which can return result data to the caller
     *                    (various data can be attached to Intent "extras").
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100: {
                // Missing data or extras yield an empty Bundle, so the airline read below is null
                // instead of causing an exception. applyChosenAirline uses it only when the result
                // is RESULT_OK.
                Bundle bundle = data != null && data.getExtras() != null ? data.getExtras() : new Bundle();
                City mChosenAirline = (City) bundle.getSerializable("airline");
                applyChosenAirline(resultCode, mChosenAirline);
                break;
            }
            default:
                break;
        }
    }

}
