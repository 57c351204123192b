/*
 * Adds the header's own child layout to DetailHeaderLayout and wires up headerView. Each
 * constructor registers the view as a listener on its private notifier. When inflation finishes,
 * onFinishInflate inflates detail_header_view into this view once and fires that notifier. The
 * notifier then calls onViewChanged, which looks up the text view and applies the header read from
 * the attributes.
 */
package com.taldera.zhiyuan.client.ui.module.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailHeaderView_ extends DetailHeaderLayout
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();
    private boolean alreadyInflated_ = false;

    public DetailHeaderView_(Context context) {
        super(context);
        init_();
    }

    public DetailHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public DetailHeaderView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    private void init_() {
        // Registration goes through a static current notifier. The private one is swapped in just
        // for this call and the previous one is put back, which keeps registrations of other views
        // apart.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headerView = (TextView) hasViews.findViewById(R.id.detail_header_text);
        refreshHeader();
    }

    @Override
    public void onFinishInflate() {
        // The flag stops the child layout from being inflated, and the listener from firing, a
        // second time if onFinishInflate runs again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.detail_header_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
