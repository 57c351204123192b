/*
 * Extends OrderListActivity to bind its fields and click handlers to the activity_order_list
 * layout. onCreate makes viewBinder the current notifier while init_ creates the UserPreference
 * session and registers this activity, then restores the previous notifier and sets the layout.
 * Each setContentView override notifies viewBinder, whose onViewChanged call looks up the views,
 * attaches the back and item-click listeners and then calls initData.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.airport.Order;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderListActivity_
    extends OrderListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds only this activity as listener, because registration in init_ happens while this
     * notifier is the current one.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping viewBinder in first is what makes the registration inside init_ land on it; the
        // old notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewBinder);
        // Runs before super.onCreate so session already exists when the parent's onCreate code
        // runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set only after registration, so the notification it triggers reaches onViewChanged.
        setContentView(R.layout.activity_order_list);
    }

    private void init_(Bundle savedInstanceState) {
        session = new UserPreference(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout change rebinds the fields and reruns initData, so a second setContentView
        // loads the data again.
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewBinder.notifyViewChanged(this);
    }

    public static OrderListIntentBuilder intentBuilder(Fragment fragment) {
        return new OrderListIntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.findViewById(R.id.title_text));
        // The order_list_refresh_layout view must really be a NoDataView or this cast throws.
        emptyView = ((NoDataView) hasViews.findViewById(R.id.order_list_refresh_layout));
        listView = ((ListView) hasViews.findViewById(R.id. order_list_view));
        View backView = hasViews.findViewById(R.id.back_button);
        // findViewById returns null when the layout lacks the id; then no listener is attached.
        if (backView != null) {
            backView .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    close();
                }

            }
            );
        }
        if (listView!= null) {
            listView.setOnItemClickListener(new ListView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The adapter must hold an Order at every position, or this cast throws.
                    OrderListActivity_.this.onOrderClick(((Order) parent.getAdapter().getItem(position)));
                }

            }
            );
        }
        // Called last so initData sees every field and listener already set.
        initData();
    }

}
