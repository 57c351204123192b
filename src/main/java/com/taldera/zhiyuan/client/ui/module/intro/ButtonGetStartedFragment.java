/*
 * Adds view binding to the get-started slide. onCreate makes this fragment's notifier current,
 * creates the preference store and registers the fragment as a listener. onCreateView inflates the
 * button layout when the parent returns no view. onViewCreated then fires the notifier, and
 * onViewChanged looks up the button and wires its debounced click to proceedToMain. contentView
 * holds the root view from onCreateView until onDestroyView, and findViewById searches it.
 */
package com.taldera.zhiyuan.client.ui.module.intro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.prefs.AppPreference;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ButtonGetStartedFragment extends GetStartedFragment implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    /**
     * The listener is registered with whichever notifier is current, which is viewInjector only
     * because onCreate swaps it in first.
     */
    private void initService(Bundle savedInstanceState) {
        dataService = new AppPreference(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The cast requires btnStart in fragment_intro_button to be a Button. setupButton
        // subscribes to getStartedButton, so the button must be assigned before that call.
        getStartedButton = (Button) hasViews.findViewById(R.id.btnStart);
        setupButton();
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups outside the view's
        // lifetime give null instead of throwing.
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value from OnViewChangedNotifier.replaceNotifier(viewInjector) is handed back to replaceNotifier after super.onCreate, so the
        // change lasts only for this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        initService(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_intro_button, container, false);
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
        viewInjector.notifyViewChanged(this);
    }
}
