/*
 * Sets up the boarding pass form activity and fixes the order of its setup steps. onCreate
 * installs viewNotifier as the current notifier and runs initialize, which registers this activity
 * as its listener. It then calls the parent's onCreate, restores the previous notifier and sets
 * the layout. Each setContentView override notifies viewNotifier, which calls onViewChanged on
 * this activity. That method binds the six fields, attaches the back and flight number handlers,
 * and ends with setupViews, so the parent's setup only runs once its views are filled in.
 */
package com.taldera.zhiyuan.client.ui.module.airport.boardingpass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.airport.SeatSelection;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.ui.widget.rowinfo.RowInfoView;

/**
 * Subclass of BoardingPassFormActivity that fills userPreference and the view references, routes the
 * passenger (1) and seat (2) results back to the form, and then calls setupViews.
 */
public final class AddBoardingPassActivity_ extends BoardingPassFormActivity
implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Holds the listener registered during onCreate. Every setContentView overload notifies it, so
     * onViewChanged runs again each time a layout is set.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    /**
     * Static entry point for callers that start this screen; the builder only receives the context
     * here.
     */
    public static AddBoardingPassIntentBuilder intentBuilder(Context context) {
        return new AddBoardingPassIntentBuilder(context);
    }

    private void initialize(Bundle bundle) {
        // Created before super.onCreate, so the parent's onCreate can already use it.
        userPreference = new UserPreference(this);
        // Register for view-changed callbacks.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Each lookup returns null if the layout lacks that id. These fields are assigned either
        // way, unlike the listeners below, which are guarded.
        headerText = ((TextView) hasViews.findViewById(R.id.title_tv));
        flightNumberInput = ((EditText) hasViews.findViewById(R.id.flight_number_et));
        departureDateRow = ((RowInfoView) hasViews.findViewById(R.id.departure_date));
        passengerRow = ((RowInfoView) hasViews.findViewById(R.id.passenger));
        seatRow = ((RowInfoView) hasViews.findViewById(R.id.seat_area));
        submitButton = ((Button) hasViews.findViewById(R.id.handle_btn));
        {
            View view = hasViews.findViewById(R.id.left_iv);
            // The back icon is optional in the layout; without it, no back handler is set.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        AddBoardingPassActivity_.this.goBack();
                    }

                }
                );
            }
        }
        {
            // Runs after every edit; uppercaseFlightNumber only rewrites text that is not upper
            // case yet, so its own setText does not loop.
            TextView view = ((TextView) hasViews.findViewById(R.id.flight_number_et));
            // The same flight_number_et is looked up again as a TextView, so a missing view skips
            // only the watcher and not the field binding above.
            if (view!= null) {
                view.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        AddBoardingPassActivity_.this.uppercaseFlightNumber();
                    }

                }
                );
            }
        }
        // setupViews runs after every field is bound.
        setupViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route view callbacks to this activity's notifier while it is being created.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Must run while viewNotifier is current, because the static registration inside
        // initialize adds the listener to whichever notifier replaceNotifier installed.
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps later registrations by other objects out of this
        // activity's notifier.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the parent's onCreate has completed, so the resulting onViewChanged and
        // setupViews run on a fully created activity.
        setContentView(R.layout.activity_add_boarding_pass);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the parent has inflated the layout, so findViewById in onViewChanged
        // sees the new views.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent handles the result first. The request code then picks one of the branches
        // below, and any other code is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 1 is the passenger picker: the passenger is read again from the stored user.
            case 1:
                // Only resultCode is passed on; data is not read for this request.
                AddBoardingPassActivity_.this.showErrorMessage(resultCode);
                break;
            // 2 is the seat picker, which returns its choice under "seat".
            case 2:
                // A missing Intent or missing extras fall back to an empty Bundle, so
                // getParcelable yields null instead of failing, and onSeatResult receives a null
                // seat.
                Bundle extras_ = (((data!= null)&&(data.getExtras()!= null))?data.getExtras():new Bundle());
                SeatSelection seat = ((SeatSelection) extras_.getParcelable("seat"));
                AddBoardingPassActivity_.this.onSeatResult(resultCode, seat);
                break;
        }
    }

}
