/*
 * Main tab screen with view binding wired on top of MainTabActivity. onCreate makes its own
 * notifier current while creating the tab list and registering as a listener, runs the parent's
 * creation, restores the notifier, then sets activity_main. Every setContentView overload fires
 * the notifier. onViewChanged then collects the airport and task tab views, attaches click
 * handlers that call onTabClicked, and reselects the stored tab, which shows its fragment.
 * createBuilder returns the builder used to start this screen.
 */
package com.taldera.zhiyuan.client.ui.module.main;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.taldera.zhiyuan.client.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.SdkVersionHelper;

import java.util.ArrayList;

public final class MainActivity_ extends MainTabActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        initTabs(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the previous OnViewChangedNotifier value is restored; the overrides below then call
        // viewInjector.notifyViewChanged, which fills tabViews.
        setContentView(R.layout.activity_main);
    }

    private void initTabs(Bundle savedInstanceState) {
        // tabViews must exist before onViewChanged runs, since it is cleared and refilled there.
        tabViews = new ArrayList<View>();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Clearing first keeps a repeated setContentView from leaving stale or duplicate tabs.
        // List order follows the checks below, so when both views exist index 0 is the airport tab
        // and index 1 the task tab.
        tabViews.clear();
        View view;
        view = hasViews.findViewById(R.id.branch_airport);
        if (view!= null) {
            tabViews.add(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onTabClicked(view);
                }
            });
        }
        view = hasViews.findViewById(R.id.branch_task);
        if (view!= null) {
            tabViews.add(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onTabClicked(view);
                }
            });
        }
        // Must run after the list is filled, since selectTab indexes into it. With currentTab at
        // its initial 0, this selects the airport tab.
        restoreSelectedTab();
    }

    public static MainActivityBuilder createBuilder(Context context) {
        return new MainActivityBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here only when SdkVersionHelper.getSdkInt() is below 5; super.onKeyDown still runs in every
        // case.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // A repeat count of 0 limits this to the first key-down event, so holding Back
                    // does not trigger it again.
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
