package com.taldera.zhiyuan.client.ui.module.intro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.prefs.AppPreference;

import e.a.a.c.a_2;
import e.a.a.c.b_2;
import e.a.a.c.c_2;

public final class ButtonGetStartedFragment extends GetStartedFragment implements a_2, b_2 {
    private View contentView;
    private final c_2 viewInjector = new c_2();

    private void initService(Bundle savedInstanceState) {
        // Set before super.onCreate, so dataService exists before setupButton can use it.
        dataService = new AppPreference(getActivity());
        c_2.a((b_2) this);
    }

    @Override
    public void a(a_2 hasViews) {
        // If fragment_intro_button has no R.id.btnStart, getStartedButton is null when setupButton
        // runs.
        getStartedButton = (Button) hasViews.findViewById(R.id.btnStart);
        setupButton();
    }

    @Override
    public View findViewById(int id) {
        // Null outside the span between onCreateView and onDestroyView.
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value from c_2.a(viewInjector) is handed back to c_2.a after super.onCreate, so the
        // change lasts only for this call.
        c_2 previousNotifier = c_2.a(viewInjector);
        initService(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.a(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        // fragment_intro_button is inflated only when super supplies no view.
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
        viewInjector.a((a_2) this);
    }
}
