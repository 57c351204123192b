/*
 * Wires up the pet airline list screen. onCreate installs its own view-change notifier around
 * init_ and super.onCreate, sets the title string, and then sets the activity_pet layout. Each
 * setContentView override notifies listeners, which calls onViewChanged; that binds the grid,
 * hooks the back view and item taps, and calls loadAirports to fill the grid. The order matters:
 * the listener registers while annotationHelper is the current notifier, and loadAirports needs
 * title and airportGrid set first.
 */
package com.taldera.zhiyuan.client.ui.module.airport.pet;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.city.parcel.PetAirportEntity;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PetActivity_ extends PetBaseActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    /**
     * The builder launches through the given support fragment, so results return to that fragment.
     */
    public static PetActivityBuilder createBuilder(Fragment fragment) {
        return new PetActivityBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so only this activity's helper
        // collects the registration made in init_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the notifier is restored; the override below then triggers onViewChanged and
        // so loadAirports.
        setContentView(R.layout.activity_pet);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        title = getResources().getString(R.string.activity_pet_title);
    }

    @Override
    public void setContentView(int resId) {
        super.setContentView(resId);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up again by id on each content change, and a missing id leaves the
        // field null.
        airportGrid = ((GridView) hasViews.findViewById(R.id.airport_grid));
        View view = hasViews.findViewById(R.id.back);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    closeActivity();
                }
            });
        }
        if (airportGrid != null) {
            airportGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped item is cast to PetAirportEntity, so the adapter must hold those
                    // entities, as the one filled by loadAirports does.
                    openDetail((PetAirportEntity) parent.getAdapter().getItem(position));
                }
            }
            );
        }
        // Runs after each content-view change, and each run builds a fresh adapter.
        loadAirports();
    }

}
