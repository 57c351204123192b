/*
 * Binds the fragment_mine layout to MineFragment: it inflates the view when the parent gives none,
 * looks up the child views after the view is created, attaches one click listener per row and then
 * calls refreshUserInfo. onCreate installs the fragment's own OnViewChangedNotifier while
 * registering itself as a listener, then restores the previous one. Calls follow the fragment
 * lifecycle: onCreate sets session, strings and registration, onCreateView keeps rootView,
 * onViewCreated notifies and binds, and onDestroyView clears rootView.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.ui.widget.rowinfo.ExpandRowInfoView;
import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MineFragmentViews
    extends MineFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Layout root from onCreateView; null before that and after onDestroyView, when findViewById
     * returns null.
     */
    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onViewChanged(HasViews hasViews) {
        couponBadge = ((ImageView) hasViews.findViewById(R.id.coupon_badge));
        avatarImage = ((SimpleDraweeView) hasViews.findViewById(R.id.avatar_image));
        phoneText = ((TextView) hasViews.findViewById(R.id.phone_text));
        couponRow = ((ExpandRowInfoView) hasViews.findViewById(R.id.coupon_row));
        loginText = ((TextView) hasViews.findViewById(R.id.login_text));
        // Each listener is attached only if its view exists in the layout, so a layout without a
        // row simply gets no handler for it.
        if (avatarImage!= null) {
            avatarImage.setOnClickListener(new AvatarClickListener(this));
        }
        if (loginText!= null) {
            loginText.setOnClickListener(new LoginTextClickListener(this));
        }
        View orderListRow = hasViews.findViewById(R.id.order_list_row);
        if (orderListRow!= null) {
            orderListRow.setOnClickListener(new OrderListClickListener(this));
        }
        if (phoneText!= null) {
            phoneText.setOnClickListener(new CopyPhoneClickListener(this));
        }
        View settingRow = hasViews.findViewById(R.id.setting_row);
        if (settingRow!= null) {
            settingRow.setOnClickListener(new SettingsClickListener(this));
        }
        View feedbackRow = hasViews.findViewById(R.id.feedback_row);
        if (feedbackRow!= null) {
            feedbackRow.setOnClickListener(new FeedbackClickListener(this));
        }
        if (couponRow!= null) {
            couponRow.setOnClickListener(new CouponClickListener(this));
        }
        // Runs last because updateLoginView writes to the views bound above.
        refreshUserInfo();
    }

    @Override
    public View findViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener in initData adds this fragment to whichever notifier is
        // current, so the fragment's own notifier must be installed before it and the previous one
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // session and the two strings are set before super.onCreate registers this fragment
        // through OnViewChangedNotifier.registerOnViewChangedListener. An early onEvent then finds
        // them ready.
        init_(savedInstanceState);
        initData(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the parent's view when it supplies one; otherwise inflates fragment_mine without
        // attaching it to container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_mine, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on this fragment through its own notifier, which binds the views and
        // refreshes the user display.
        viewChangedNotifier.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
        // Needs a non-null activity, which holds here because onCreate runs while the fragment is
        // attached.
        session = new UserPreference(getActivity());
    }

    private void initData(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = getActivity().getResources();
        couponCountFormat = resources_.getString(R.string.coupon_count_format);
        noCouponText = resources_.getString(R.string.no_coupon_text);
    }

}
