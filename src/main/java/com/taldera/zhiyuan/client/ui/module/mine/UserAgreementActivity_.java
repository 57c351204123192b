/*
 * Extends AgreementWebActivity to bind a WebView, title and back button from
 * activity_user_agreement. onCreate registers this activity on viewBinder through init_ while
 * viewBinder is current, restores the old notifier after super.onCreate and then sets the layout.
 * The notification from setContentView drives onViewChanged, which binds views, attaches listeners
 * and calls init. onKeyDown sends the back key to onBackPressed on very old platforms.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserAgreementActivity_
    extends AgreementWebActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Only this activity registers here, since viewBinder is current only while init_ runs.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without this swap, the registration in init_ would go to whatever notifier was active
        // before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewBinder);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Registration is done by now, so this call reaches onViewChanged and binds the views.
        setContentView(R.layout.activity_user_agreement);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each layout change binds the views again and calls init again.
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

    public static UserAgreementIntentBuilder intentBuilder(Context context) {
        return new UserAgreementIntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        webView = ((WebView) hasViews.findViewById(R.id.policy_webview));
        titleView = ((TextView) hasViews.findViewById(R.id.title_text));
        View backView = hasViews.findViewById(R.id.back_button);
        // When back_button is missing from the layout, no back handling is attached.
        if (backView!= null) {
            backView .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // A back tap calls closePage rather than the system back path.
                    UserAgreementActivity_.this.closePage();
                }

            }
            );
        }
        if (webView!= null) {
            webView.setOnLongClickListener(new WebView.OnLongClickListener() {


                @Override
                public boolean onLongClick(View view) {
                    // A long press passes the WebView to onContentViewReady; the event is then
                    // consumed by returning true, so the WebView's own long-press handling does
                    // not run.
                    UserAgreementActivity_.this.onContentViewReady(view);
                    return true;
                }

            }
            );
        }
        // init runs after both fields are assigned, though either may be null if its id is absent.
        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Platforms below API level 5 do not call onBackPressed() themselves
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        // The key event always goes on to super, even after onBackPressed has run.
        return super.onKeyDown(keyCode, event);
    }

}
