/*
 * Adds view binding to the instructions screen. onCreate sets activity_instructions, which fires
 * this instance's notifier. onViewChanged then binds the top bar title, sends back taps to
 * closePage and calls initPage.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InstructionsActivity_
    extends InstructionsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives the onViewChanged registration made in initialize and fires after each
     * setContentView.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    /**
     * Returns an InstructionsIntentBuilder tied to the given Context.
     */
    public static InstructionsIntentBuilder builder(Context context) {
        return new InstructionsIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in initialize attach to this notifier; the prior
        // notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_instructions);
    }

    private void initialize(Bundle savedInstanceState) {
        // The only setup here is the listener registration; no resources or extras are read.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
        // titleText is the only view field bound by this class; back is kept in a local.
        titleText = ((TextView) hasViews.findViewById(R.id.top_bar_title));
        View back = hasViews.findViewById(R.id.top_bar_back_button);
        // A layout lacking the back id leaves it unwired without an error.
        if (back!= null) {
            back.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    closePage();
                }

            }
            );
        }
        // initPage runs with titleText already bound, and again on each setContentView.
        initPage();
    }

}
