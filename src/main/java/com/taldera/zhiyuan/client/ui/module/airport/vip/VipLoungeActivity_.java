/*
 * Sets up the lounge list around VipListActivity, keyed by an airport id read from the "airportID"
 * extra. onCreate registers this activity on lifecycleHelper while it is the current notifier, and
 * the setContentView call at its end fires the helper: onViewChanged binds the list and its
 * sold-out text, wires the back action and row clicks, then calls initList. Any later
 * setContentView call repeats that binding.
 */
package com.taldera.zhiyuan.client.ui.module.airport.vip;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.prefs.UserPreference;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VipLoungeActivity_ extends VipListActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

    /**
     * Built from a support Fragment rather than a Context.
     */
    public static VipLoungeIntentBuilder newIntentBuilder(Fragment fragment) {
        return new VipLoungeIntentBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
        // Runs while lifecycleHelper is current, so the registration inside lands on it;
        // userPreference, title and airportId are set before the base onCreate.
        this.initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        this.setContentView(R.layout.activity_vip_loungs);
    }

    private void initialize(Bundle savedInstanceState) {
        this.userPreference = new UserPreference(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.title = this.getResources().getString(R.string.vip_lounge);
        this.readIntentExtras();
    }

    private void readIntentExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        // airportId changes only when the key is present; setIntent runs this again, so a
        // replacement intent without it keeps the old airport.
        if(extras_ != null && extras_.containsKey("airportID")) {
            this.airportId = extras_.getLong("airportID");
        }

    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.listView = ((ListView)hasViews.findViewById(R.id.list_view));
        this.emptyView = ((TextView)hasViews.findViewById(R.id.vip_sold_out));
        View view_ = hasViews.findViewById(R.id.action_left);
        if(view_ != null) {
            view_.setOnClickListener(new CloseClickListener(this));
        }

        // Row clicks are wired only if the layout has list_view.
        if(this.listView != null) {
            this.listView.setOnItemClickListener(new RoomClickListener(this));
        }

        // initList runs last, after the row click listener is attached.
        this.initList();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        this.readIntentExtras();
    }

    private static class CloseClickListener implements View.OnClickListener {

        final VipLoungeActivity_ activity;

        CloseClickListener(VipLoungeActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            this.activity.closeActivity();
        }
    }

    private static class RoomClickListener implements AdapterView.OnItemClickListener {

        final VipLoungeActivity_ activity;

        RoomClickListener(VipLoungeActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position is the row index ListView reports, which counts any header views added to
            // the list, and openVipRoomDetail gets it unadjusted.
            this.activity.openVipRoomDetail(position);
        }
    }
}
