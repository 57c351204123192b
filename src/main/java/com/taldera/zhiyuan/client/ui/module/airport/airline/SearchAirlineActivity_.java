/*
 * Wires the airline search screen to its views and runs its startup sequence. onCreate installs
 * this activity's own OnViewChangedNotifier, registers the activity as its listener during
 * creation, puts the previous notifier back, and then sets the layout. Each setContentView
 * override fires the notifier, so onViewChanged binds the widgets and attaches the listeners.
 * Editing the keyword calls filterAirlines, tapping a row calls selectAirline with the City the
 * adapter holds, and the cancel button calls closeActivity. The order matters: the store must
 * exist before super.onCreate, and views must be bound before initialize.
 */
package com.taldera.zhiyuan.client.ui.module.airport.airline;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.prefs.AirlinePreference;
import com.taldera.zhiyuan.client.city.City;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Concrete screen for SearchAirlineBase. It sets the airline store, binds the result list, the
 * empty hint and the search box, then calls initialize. Start it through intentBuilder.
 */
public final class SearchAirlineActivity_
    extends SearchAirlineBase
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. It holds the listener registered in initResources and is fired from
     * every setContentView override.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    /**
     * Static entry point that creates a new SearchAirlineIntentBuilder for the given context on
     * every call.
     */
    public static SearchAirlineIntentBuilder intentBuilder(Context context) {
        return new SearchAirlineIntentBuilder(context);
    }

    private void initResources(Bundle savedInstanceState) {
        // Set before super.onCreate, so the store exists when initialize loads the cached list.
        airlineStore = new AirlinePreference(this);
        // Registers with whichever notifier is current, which onCreate has just made viewInjector.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews view) {
        // findViewById returns null for a missing id. Of the two stored views, only resultListView
        // is null-checked before use.
        resultListView = ((ListView)view.findViewById(R.id.search_airline_lv));
        emptyHint = ((TextView)view.findViewById(R.id.search_no_airline_prompt_tv));
        // The cancel button is only looked up, not stored in a field. It gets a click listener
        // only when the layout contains it.
        View view_ = view.findViewById(R.id.search_airline_cancel);
        if (view_!= null) {
            view_.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SearchAirlineActivity_.this.closeActivity();
                }

            }
            );
        }
        if (resultListView!= null) {
            resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The adapter's item at the tapped position is cast to City. If the adapter
                    // held any other type, the cast would throw ClassCastException.
                    SearchAirlineActivity_.this.selectAirline(((City) parent.getAdapter().getItem(position)));
                }

            }
            );
        }
        {
            // Every change of the keyword filters the cached list again.
            TextView searchView = ((TextView)view.findViewById(R.id.search_airline_ed));
            if (searchView!= null) {
                searchView.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // This fires on every edit with the full current text. Typing ab therefore
                        // filters first with a, then with ab.
                        SearchAirlineActivity_.this.filterAirlines(s);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }

                }
                );
            }
        }
        // Must run last: initialize sets the adapter on the list bound above.
        SearchAirlineActivity_.this.initialize();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it replaced so that it can be restored. Between
        // these two calls, every registration goes to viewInjector.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        initResources(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back keeps registrations made elsewhere from landing on
        // this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, which runs onViewChanged once the layout has been
        // inflated.
        setContentView(R.layout.activity_search_airline);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super ensures findViewById sees the new views. Calling setContentView
        // again would rebind the views and run initialize a second time.
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        // The View forms of setContentView fire the same notification, so binding happens
        // whichever form is used.
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }

}
