/*
 * Image slide that reads a background drawable id from its arguments and paints it on the intro_lt
 * view. onCreate installs its own notifier, registers itself and copies mResId into
 * backgroundResId. onCreateView inflates the general slide layout when the parent gives no view.
 * onViewCreated fires the notifier, so onViewChanged finds intro_lt and applies the background.
 * contentView is kept only while the view exists.
 */
package com.taldera.zhiyuan.client.ui.module.intro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taldera.zhiyuan.client.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ResIntroSlideFragment extends IntroSlideFragment implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    /**
     * Callers build a slide with builder().withResId(id).build(), as AppIntroActivity does, which
     * yields a fragment with the id in its arguments.
     */
    public static IntroSlideBuilder builder() {
        return new IntroSlideBuilder();
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readResIdArgument();
    }

    /**
     * Without arguments or without the key, backgroundResId keeps its default of 0, and
     * updateBackground passes that 0 to setBackgroundResource.
     */
    private void readResIdArgument() {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("mResId")) {
            backgroundResId = arguments.getInt("mResId");
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // updateBackground dereferences backgroundView, so the inflated layout must contain
        // intro_lt.
        backgroundView = hasViews.findViewById(R.id.intro_lt);
        updateBackground();
    }

    @Override
    public View findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value returned by OnViewChangedNotifier.replaceNotifier(viewInjector) is passed back to replaceNotifier after super.onCreate,
        // so the change holds only for this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_intro_general, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        contentView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after contentView is set, so findViewById in onViewChanged does not return null.
        viewInjector.notifyViewChanged(this);
    }
}
