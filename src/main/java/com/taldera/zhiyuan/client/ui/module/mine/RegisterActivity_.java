/*
 * Extends PhoneRegisterActivity with bindings for the activity_register layout. Before
 * super.onCreate, init_ creates a UserPreference, registers this activity on viewBinder and caches
 * three strings. Once setContentView notifies viewBinder, onViewChanged binds the title, logo,
 * agreement labels, three ClearableEdit fields, submit button, countdown and back button, attaches
 * listeners to the last two, then calls initView.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.ui.widget.edittext.ClearableEditText;
import com.taldera.zhiyuan.client.ui.widget.textview.CountDownTextView;
import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterActivity_
    extends PhoneRegisterActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives this activity's registration in onCreate and is notified on every setContentView
     * call.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept so it can be restored once super.onCreate has finished.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewBinder);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers the first onViewChanged, so views are not bound until this line.
        setContentView(R.layout.activity_register);
    }

    private void init_(Bundle savedInstanceState) {
        // The field named loginType gets a UserPreference tied to this activity.
        loginType = new UserPreference(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The strings are read here, before super.onCreate, so they are already set when parent
        // code runs.
        Resources resources_ = this.getResources();
        codeSentMessage = resources_ .getString(R.string.toast_verify_code_sent);
        codeErrorFormat = resources_ .getString(R.string.toast_verify_code_fetch_failed);
        registerSuccessMessage = resources_ .getString(R.string.toast_register_success);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Rebinds all views and reruns initView whenever the content view is replaced.
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewBinder.notifyViewChanged(this);
    }

    public static RegisterIntentBuilder intentBuilder(Context context) {
        return new RegisterIntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.findViewById(R.id.title_text));
        // Only backButton and codeCountDown get click listeners here; submitButton and the other
        // fields are only bound.
        submitButton = ((Button) hasViews.findViewById(R.id.register_button));
        codeCountDown = ((CountDownTextView) hasViews.findViewById(R.id.register_send_code_view));
        phoneEdit = ((ClearableEditText) hasViews.findViewById(R.id.phone_edit_text));
        privacyPolicyView = ((TextView) hasViews.findViewById(R.id.agreement_label));
        codeEdit = ((ClearableEditText) hasViews.findViewById(R.id.code_edit_text));
        logoView = ((SimpleDraweeView) hasViews.findViewById(R.id.register_icon));
        userAgreementView = ((TextView) hasViews.findViewById(R.id.agreement_link));
        backButton = ((ImageView) hasViews.findViewById(R.id.back_button));
        passwordEdit = ((ClearableEditText) hasViews.findViewById(R.id.password_edit_text));
        // Null when the layout lacks back_button, and then no back handling is attached.
        if (backButton!= null) {
            backButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RegisterActivity_.this.closePage();
                }

            }
            );
        }
        if (codeCountDown!= null) {
            codeCountDown.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // A tap on the countdown view goes to validateCodeField, which decides what
                    // happens with the phone and code fields.
                    RegisterActivity_.this.validateCodeField();
                }

            }
            );
        }
        // Runs after every field is assigned, so initView can use them unless a lookup returned
        // null.
        initView();
    }

}
