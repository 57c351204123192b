/*
 * Wires the feedback form around its parent class. Before super.onCreate it builds a
 * UserPreference and loads four message strings for the parent to use. Setting activity_feedback
 * then fires the notifier, and onViewChanged binds the title, the name and phone fields and the
 * submit text view. It sends back taps to closePage and submit taps to onSubmitClick, then ends
 * with initPage. The static notifier swap in onCreate makes the listener registered in initialize
 * attach to this instance.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.prefs.UserPreference;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedbackActivity_
    extends FeedbackActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    /**
     * Builds the launch intent from a support Fragment host.
     */
    public static FeedbackIntentBuilder builder(Fragment supportFragment) {
        return new FeedbackIntentBuilder(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Holds this notifier as current only while initialize and super.onCreate run, then
        // restores the prior one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The parent's onCreate runs before this layout exists, so it must not touch the view
        // fields.
        setContentView(R.layout.activity_feedback);
    }

    private void initialize(Bundle savedInstanceState) {
        // Created before super.onCreate so the parent can use sessionHolder from its own onCreate
        // onward.
        sessionHolder = new UserPreference(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = getResources();
        // The message strings are fixed here once per creation; they are not reloaded on later
        // setContentView calls.
        successMessage = resources_.getString(R.string.feedback_submit_success);
        invalidPhoneMessage = resources_.getString(R.string.feedback_submit_info_error);
        emptyNameMessage = resources_.getString(R.string.feedback_submit_info_no);
        failureMessage = resources_.getString(R.string.feedback_submit_fail);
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
        titleText = ((TextView) hasViews.findViewById(R.id.top_bar_title));
        nameEdit = ((EditText) hasViews.findViewById(R.id.feedback_name_edit));
        // The submit control is a TextView, not a Button, but any View can take the click
        // listener.
        submitButton = ((TextView) hasViews.findViewById(R.id.feedback_submit_button));
        phoneEdit = ((EditText) hasViews.findViewById(R.id.feedback_phone_edit));
        // Back is looked up only locally; a layout without this id just leaves back unwired.
        View back = hasViews.findViewById(R.id.top_bar_back_button);
        if (back!= null) {
            back.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    closePage();
                }

            }
            );
        }
        // Submit taps go to onSubmitClick only when the layout contains the submit view.
        if (submitButton!= null) {
            submitButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    onSubmitClick();
                }

            }
            );
        }
        // initPage comes after binding and listener setup, and runs again whenever a content view
        // is set.
        initPage();
    }

}
