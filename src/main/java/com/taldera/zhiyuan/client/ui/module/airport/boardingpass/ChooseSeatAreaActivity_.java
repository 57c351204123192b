/*
 * Extends ChooseSeatAreaActivity to read the current seat from the intent and bind the seat
 * picker's views. onCreate swaps in this activity's notifier, and initialize registers the
 * listener, creates the area list and reads the "mSeat" extra before super.onCreate. Setting the
 * layout fires onViewChanged. It looks up the title, the position group and the confirm button,
 * gathers the area views a to f with a shared selectArea click, makes the content view close the
 * screen, and then calls onInit. setIntent rereads the seat extra.
 */
package com.taldera.zhiyuan.client.ui.module.airport.boardingpass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.airport.SeatSelection;

import java.util.ArrayList;

public final class ChooseSeatAreaActivity_ extends ChooseSeatAreaActivity
implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Each setContentView overload notifies this notifier, which calls onViewChanged on this
     * activity.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    /**
     * The builder carries the extras for this screen, such as the seat passed by the form.
     */
    public static ChooseSeatAreaIntentBuilder intentBuilder(Context context) {
        return new ChooseSeatAreaIntentBuilder(context);
    }

    /**
     * Runs before super.onCreate, so areaViews and seat are ready before the parent or
     * onViewChanged use them.
     */
    private void initialize(Bundle bundle) {
        // Register for view-changed callbacks.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        areaViews = new ArrayList<TextView>();
        initMaps();
    }

    /**
     * Reads the "mSeat" parcelable. With no extras or no such key, seat keeps its current value.
     */
    private void initMaps() {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("mSeat")) {
                seat = ((SeatSelection) extras_.getParcelable("mSeat"));
            }
        }
    }

    /**
     * Runs after every setContentView, so areaViews is cleared first. Without the clear, a second
     * layout would add its views next to the stale ones.
     */
    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        areaViews.clear();
        titleText = ((TextView) hasViews.findViewById(R.id.status_view));
        positionGroup = ((RadioGroup) hasViews.findViewById(R.id.locationselection));
        confirmButton = ((Button) hasViews.findViewById(R.id.select_confirm));
        {
            // The area views are added in order a, b, c, d, e, f, and any id missing from the
            // layout is skipped. Index positions in areaViews therefore match these letters only
            // when all six exist.
            TextView view = ((TextView) hasViews.findViewById(R.id.a));
            if (view!= null) {
                areaViews.add(view);
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // All six areas share selectArea, and the tapped view tells them apart.
                        selectArea(view);
                    }

                }
                );
            }
        }
        {
            TextView view = ((TextView) hasViews.findViewById(R.id.b));
            if (view!= null) {
                areaViews.add(view);
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        selectArea(view);
                    }

                }
                );
            }
        }
        {
            TextView view = ((TextView) hasViews.findViewById(R.id.c));
            if (view!= null) {
                areaViews.add(view);
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        selectArea(view);
                    }

                }
                );
            }
        }
        {
            TextView view = ((TextView) hasViews.findViewById(R.id.d));
            if (view!= null) {
                areaViews.add(view);
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        selectArea(view);
                    }

                }
                );
            }
        }
        {
            TextView view = ((TextView) hasViews.findViewById(R.id.e));
            if (view!= null) {
                areaViews.add(view);
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        selectArea(view);
                    }

                }
                );
            }
        }
        {
            TextView view = ((TextView) hasViews.findViewById(R.id.f));
            if (view!= null) {
                areaViews.add(view);
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        selectArea(view);
                    }

                }
                );
            }
        }
        {
            // The content view is not added to areaViews. A tap on it closes the picker through
            // onClose.
            View view = hasViews.findViewById(R.id.fly_content);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ChooseSeatAreaActivity_.this.onClose();
                    }

                }
                );
            }
        }
        // Called last, so onInit sees the bound views and the seat that initMaps read.
        onInit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route view callbacks to this activity's notifier while it is being created.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the old notifier is restored. It still triggers onViewChanged, because
        // setContentView notifies the instance field.
        setContentView(R.layout.activity_seat_selector);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    /**
     * Rereads the seat from the new intent. Without this, seat would keep the value from the first
     * intent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        initMaps();
    }

}
