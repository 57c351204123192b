/*
 * Binds views and strings for the password-change screen. Before super.onCreate it creates the
 * UserPreference session and loads three toast and message strings. Setting
 * activity_modify_password fires this instance's notifier, and onViewChanged binds the phone, code
 * and two password fields plus the back and code-request controls. It attaches three click
 * listeners and then calls init. The notifier swap in onCreate makes the registration in
 * initialize attach to this instance.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.ui.widget.edittext.ClearableEditText;
import com.taldera.zhiyuan.client.ui.widget.textview.CountDownTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Password change screen built on ModifyPwdActivity, reusing its register_* view ids; the main
 * button runs registerButton().
 */
public final class ModifyPwdActivity_
    extends ModifyPwdActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    /**
     * Returns a ModifyPasswordIntentBuilder tied to the given Context.
     */
    public static ModifyPasswordIntentBuilder builder(Context context) {
        return new ModifyPasswordIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps this notifier current only while initialize and super.onCreate run, then restores
        // the prior one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The parent's onCreate runs before this layout exists, so view fields are unset there.
        setContentView(R.layout.activity_modify_password);
    }

    private void initialize(Bundle savedInstanceState) {
        // The session is created before super.onCreate so the parent can use it from its own
        // onCreate.
        session = new UserPreference(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = getResources();
        // Loaded once per creation: one string for a sent verification code and one for a failed
        // request.
        codeSentMessage = resources_.getString(R.string.toast_verify_code_sent);
        requestFailedMessage = resources_.getString(R.string.toast_request_failed_code);
        // The field named registerSuccessMessage holds the modify-password success text.
        registerSuccessMessage = resources_.getString(R.string.modify_password_success);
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
        // Both password fields are bound so the parent can compare password and confirmation.
        confirmPasswordEdit = ((ClearableEditText) hasViews.findViewById(R.id.register_confirm_password));
        titleText = ((TextView) hasViews.findViewById(R.id.top_bar_title));
        codeEdit = ((ClearableEditText) hasViews.findViewById(R.id.register_code_edit));
        getCodeButton = ((CountDownTextView) hasViews.findViewById(R.id.register_get_code_button));
        // The phone field uses the login_ id prefix while the others use register_; each must
        // exist in this layout or the field is null.
        phoneEdit = ((ClearableEditText) hasViews.findViewById(R.id.login_phone_edit));
        backButton = ((ImageView) hasViews.findViewById(R.id.top_bar_back_button));
        passwordEdit = ((ClearableEditText) hasViews.findViewById(R.id.register_password_edit));
        registerButton = ((Button) hasViews.findViewById(R.id.register_btn));
        if (registerButton!= null) {
            registerButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    registerButton();
                }

            }
            );
        }
        // Back taps call backButton(), wired only when the view exists.
        if (backButton!= null) {
            backButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    backButton();
                }

            }
            );
        }
        // The CountDownTextView is wired only when present; its clicks go to getCodeButton().
        if (getCodeButton!= null) {
            getCodeButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    getCodeButton();
                }

            }
            );
        }
        // init runs once all eight fields are bound and the listeners attached, and again on each
        // setContentView.
        init();
    }

}
