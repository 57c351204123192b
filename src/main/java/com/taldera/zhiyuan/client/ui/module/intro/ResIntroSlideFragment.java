package com.taldera.zhiyuan.client.ui.module.intro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taldera.zhiyuan.client.R;

import e.a.a.c.a_2;
import e.a.a.c.b_2;
import e.a.a.c.c_2;

public final class ResIntroSlideFragment extends IntroSlideFragment implements a_2, b_2 {
    private View contentView;
    private final c_2 viewInjector = new c_2();

    public static IntroSlideBuilder builder() {
        return new IntroSlideBuilder();
    }

    private void init(Bundle savedInstanceState) {
        c_2.a((b_2) this);
        readResIdArgument();
    }

    /**
     * With no arguments or no "mResId" key, backgroundResId keeps its default 0.
     */
    private void readResIdArgument() {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("mResId")) {
            backgroundResId = arguments.getInt("mResId");
        }
    }

    @Override
    public void a(a_2 hasViews) {
        backgroundView = hasViews.findViewById(2131558694);
        updateBackground();
    }

    /**
     * Returns null before onCreateView and after onDestroyView, since contentView is set only
     * between them.
     */
    @Override
    public View findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value returned by c_2.a(viewInjector) is passed back to c_2.a after super.onCreate,
        // so the change holds only for this call.
        c_2 previousNotifier = c_2.a(viewInjector);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.a(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from super takes precedence; fragment_intro_general is inflated only when super
        // returns null.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_intro_general, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        // Drops the reference to the destroyed view hierarchy.
        contentView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after contentView is set, so findViewById in a(...) does not return null.
        viewInjector.a((a_2) this);
    }
}
