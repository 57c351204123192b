/*
 * Adds resource loading and view binding to the About Us screen. Before super.onCreate, the code
 * reads the version-label prefix into infoPrefix. It then sets activity_about_us as the layout.
 * During onCreate the static current notifier is swapped for this instance's own, so the listener
 * registered in initialize attaches here, and the previous notifier is put back afterwards. Each
 * setContentView variant then fires that notifier. This runs onViewChanged, which binds the views,
 * sends back taps to closeActivity and calls refreshInfo.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AboutUsActivity_
    extends AboutUsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    /**
     * Returns an AboutUsIntentBuilder tied to the given Context, used to start this screen.
     */
    public static AboutUsIntentBuilder builder(Context context) {
        return new AboutUsIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: initialize runs before super.onCreate, so infoPrefix is already set when
        // the parent's onCreate runs, while views stay unbound until setContentView at the end.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last is what triggers onViewChanged; before this call every view
        // field is still unassigned by this class.
        setContentView(R.layout.activity_about_us);
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        infoPrefix = getResources().getString(R.string.about_version_name);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires after the parent has installed the layout, so findViewById in onViewChanged can
        // find the new views.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.findViewById(R.id.top_bar_title));
        backButton = ((ImageView) hasViews.findViewById(R.id.top_bar_back_button));
        infoView = ((TextView) hasViews.findViewById(R.id.about_us_info_view));
        // The listener is attached only if the layout has this id; otherwise the back button is
        // simply not wired.
        if (backButton!= null) {
            backButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    closeActivity();
                }

            }
            );
        }
        // Called after the lookups, so refreshInfo sees the bound infoView; it runs again each
        // time a content view is set.
        refreshInfo();
    }

}
