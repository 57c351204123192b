/*
 * Extends SettingActivity to bind its setting rows and buttons from activity_setting and to move
 * cache clearing off the calling thread. init_ creates the UserPreference, caches dialog and
 * logout strings and registers on viewBinder before super.onCreate. The setContentView call then
 * leads to onViewChanged, which binds five fields and wires six click targets to the parent's
 * handlers before calling initView. clearCache queues the parent's version on BackgroundExecutor
 * and returns at once.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.ui.widget.rowinfo.RowInfoView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingActivity_
    extends SettingActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Gets this activity's registration in onCreate and is notified after each setContentView.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The replaced notifier is restored after super.onCreate so this screen's notifier stays
        // current only during setup.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewBinder);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires the first onViewChanged and so runs initView.
        setContentView(R.layout.activity_setting);
    }

    private void init_(Bundle savedInstanceState) {
        userSession = new UserPreference(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
        // Confirm, cancel and logout texts are cached before super.onCreate so parent code can
        // already use them.
        confirmText = resources_ .getString(R.string.confirm);
        cancelText = resources_ .getString(R.string.cancel);
        logoutMessage = resources_ .getString(R.string.quit_account);
        logoutFailedMessage = resources_ .getString(R.string.quit_account_failed);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Calling any setContentView again rebinds the fields and runs initView once more.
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

    public static SettingIntentBuilder intentBuilder(Fragment fragment) {
        return new SettingIntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.findViewById(R.id.title_text));
        // cacheRow is the setting_about_us_row view and versionRow the setting_account_row view;
        // the clicks below follow these ids.
        cacheRow = ((RowInfoView) hasViews.findViewById(R.id.setting_about_us_row));
        logoutButton = ((TextView) hasViews.findViewById(R.id.setting_logout_button));
        versionRow = ((RowInfoView) hasViews.findViewById(R.id.setting_account_row));
        cacheProgressLayout = ((LinearLayout) hasViews.findViewById(R.id.setting_cache_progress_layout));
        if (versionRow!= null) {
            versionRow.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // A tap on the setting_account_row view runs openAboutUs.
                    SettingActivity_.this.openAboutUs();
                }

            }
            );
        }
        View backView = hasViews.findViewById(R.id.back_button);
        if (backView != null) {
            backView .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingActivity_.this.closePage();
                }

            }
            );
        }
        // Looked up by id without being stored in a field, like back_button and
        // setting_profile_row.
        View changeRowView = hasViews.findViewById(R.id.setting_cahnge_row);
        if (changeRowView != null) {
            changeRowView .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingActivity_.this.openPasswordOrLogin();
                }

            }
            );
        }
        if (logoutButton!= null) {
            logoutButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Logout is handled in the parent, which has logoutMessage and
                    // logoutFailedMessage ready from init_.
                    SettingActivity_.this.onLogoutClicked();
                }

            }
            );
        }
        if (cacheRow!= null) {
            cacheRow.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The tap on the setting_about_us_row view goes to onClearCacheClicked.
                    SettingActivity_.this.onClearCacheClicked();
                }

            }
            );
        }
        View profileRowView = hasViews.findViewById(R.id.setting_profile_row);
        if (profileRowView != null) {
            profileRowView .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingActivity_.this.openProfileOrLogin();
                }

            }
            );
        }
        // Called after every listener is set, so initView works on fully bound fields.
        initView();
    }

    @Override
    public void clearCache(final String directory, final long numDays) {
        // The task is queued with zero delay, so clearCache returns before any deletion has
        // happened and callers cannot wait on it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    // Calls the parent's clearCache directly, so this override is not entered
                    // again and no second task is queued.
                    SettingActivity_.super.clearCache(directory, numDays);
                } catch (Throwable e) {
                    // Any Throwable is handed to the default uncaught-exception handler rather
                    // than lost inside the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
