package com.taldera.zhiyuan.client.ui.module.main;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.taldera.zhiyuan.client.R;

import e.a.a.c.a_2;
import e.a.a.c.b_2;
import e.a.a.c.c_2;
import e.a.a.d_2;

import java.util.ArrayList;

public final class MainActivity_ extends MainTabActivity
        implements a_2, b_2 {

    private final c_2 viewInjector = new c_2();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        c_2 previousNotifier = c_2.a(viewInjector);
        initTabs(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.a(previousNotifier);
        // Runs after the previous c_2 value is restored; the overrides below then call
        // viewInjector.a, which fills tabViews.
        setContentView(R.layout.activity_main);
    }

    private void initTabs(Bundle savedInstanceState) {
        // tabViews must exist before a(...) runs, since it is cleared and refilled there.
        tabViews = new ArrayList<View>();
        c_2.a((b_2) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.a((a_2) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.a((a_2) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.a((a_2) this);
    }

    @Override
    public void a(a_2 hasViews) {
        // Cleared first so repeated setContentView calls do not add the same tabs twice.
        tabViews.clear();
        View view;
        view = hasViews.findViewById(R.id.branch_airport);
        // A missing tab view is skipped, so tabViews may hold fewer than two entries.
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
        // Runs only after both tabs are collected.
        restoreSelectedTab();
    }

    public static MainActivityBuilder createBuilder(Context context) {
        return new MainActivityBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here only when d_2.a() is below 5; super.onKeyDown still runs in every
        // case.
        if (d_2.a() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // Only the first event of a held key calls onBackPressed; repeats go straight
                    // to super.
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
