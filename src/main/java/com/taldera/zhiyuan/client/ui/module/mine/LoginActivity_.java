/*
 * Connects the password login screen's views to its parent's handlers. Before super.onCreate it
 * creates the UserPreference session. After activity_login is set, the notifier calls
 * onViewChanged. That method binds the logo, title, phone and password fields and four clickable
 * controls. Each control's click goes to the parent method that shares its field's name, and init
 * runs last. The static notifier swap in onCreate ties the listener registered in initialize to
 * this instance.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.ui.widget.edittext.ClearableEditText;
import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_
    extends PasswordLoginActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    /**
     * The two builder overloads let callers start login from either a Context or a support
     * Fragment.
     */
    public static LoginIntentBuilder builder(Context context) {
        return new LoginIntentBuilder(context);
    }

    public static LoginIntentBuilder builder(Fragment supportFragment) {
        return new LoginIntentBuilder(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current during initialize and super.onCreate, then
        // restores the previous one so other components are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Layout is set last, so views are null during the parent's onCreate but bound before init
        // runs.
        setContentView(R.layout.activity_login);
    }

    private void initialize(Bundle savedInstanceState) {
        // session exists before super.onCreate, so the parent can read it from its own onCreate.
        session = new UserPreference(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
        // The logo is a Fresco SimpleDraweeView; only its lookup happens here.
        logoImage = ((SimpleDraweeView) hasViews.findViewById(R.id.login_app_logo));
        titleText = ((TextView) hasViews.findViewById(R.id.top_bar_title));
        phoneEdit = ((ClearableEditText) hasViews.findViewById(R.id.login_phone_edit));
        // closeButton is bound to the top bar back button id, so that control runs closeButton().
        closeButton = ((ImageView) hasViews.findViewById(R.id.top_bar_back_button));
        registerText = ((TextView) hasViews.findViewById(R.id.login_register_button));
        loginButton = ((Button) hasViews.findViewById(R.id.login_login_button));
        passwordEdit = ((ClearableEditText) hasViews.findViewById(R.id.login_pwd_edit));
        forgotPasswordText = ((TextView) hasViews.findViewById(R.id.login_forget_pwd_button));
        // registerText is both a field and a method; Java keeps the names apart, so the listener
        // calls the method.
        if (registerText!= null) {
            registerText.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    registerText();
                }

            }
            );
        }
        // Uses the closeButton field bound above, so a layout without the back id leaves close
        // unwired.
        if (closeButton!= null) {
            closeButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    closeButton();
                }

            }
            );
        }
        // Login taps go to loginButton(); nothing is attached if the view is absent.
        if (loginButton!= null) {
            loginButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    loginButton();
                }

            }
            );
        }
        // The forgot-password link calls forgotPasswordText(), wired only when the view exists.
        if (forgotPasswordText!= null) {
            forgotPasswordText.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    forgotPasswordText();
                }

            }
            );
        }
        // init runs after all eight lookups and four listeners are set, and again on each
        // setContentView.
        init();
    }

}
