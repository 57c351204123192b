/*
 * Wraps VipCountView as an amount picker whose children come from view_vip_count. Each constructor
 * hooks the view to its own lifecycleHelper; onFinishInflate then inflates the layout once and
 * fires that helper, which runs onViewChanged to look up the plus, minus and value views and wire
 * the two buttons to increment and decrement. Until onFinishInflate runs, as it does after the
 * view is inflated from XML, the view has no children and the three fields stay unset.
 */
package com.taldera.zhiyuan.client.ui.module.airport.vip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates view_vip_count into itself, binds the amount buttons and value text, and then calls
 * resetValue.
 */
public final class VipCountView_ extends VipCountView implements HasViews, OnViewChangedListener {
    /**
     * Stops the child layout from being inflated a second time if onFinishInflate is called again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

    public VipCountView_(Context context) {
        super(context);
        this.setUpHelper();
    }

    public VipCountView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setUpHelper();
    }

    public VipCountView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setUpHelper();
    }

    private void setUpHelper() {
        // The swap makes registerOnViewChangedListener add this view to its own lifecycleHelper
        // rather than to whatever notifier is current, and restoring the previous one leaves an
        // enclosing activity's binding untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.incrementButton = ((ImageView)hasViews.findViewById(R.id.amount_btn_increase));
        this.valueView = ((TextView)hasViews.findViewById(R.id.amount_value));
        this.decrementButton = ((ImageView)hasViews.findViewById(R.id.amount_btn_decrease));
        // A layout without one of the button ids leaves that field null, and its listener is
        // simply skipped.
        if(this.decrementButton != null) {
            this.decrementButton.setOnClickListener(new DecrementClickListener(this));
        }

        if(this.incrementButton != null) {
            this.incrementButton.setOnClickListener(new IncrementClickListener(this));
        }

        this.resetValue();
    }

    @Override
    public void onFinishInflate() {
        if(!this.inflated) {
            this.inflated = true;
            inflate(this.getContext(), R.layout.view_vip_count, this);
            this.lifecycleHelper.notifyViewChanged(this);
        }

        // The base onFinishInflate runs only after the children exist and are bound.
        super.onFinishInflate();
    }

    private static class DecrementClickListener implements View.OnClickListener {

        final VipCountView_ countView;

        DecrementClickListener(VipCountView_ countView) {
            this.countView = countView;
        }

        @Override
        public void onClick(View view) {
            this.countView.decrement();
        }
    }

    private static class IncrementClickListener implements View.OnClickListener {

        final VipCountView_ countView;

        IncrementClickListener(VipCountView_ countView) {
            this.countView = countView;
        }

        @Override
        public void onClick(View view) {
            this.countView.increment();
        }
    }
}
