/*
 * Adds view binding, intent extras and resource lookups to the coupon list screen. Before
 * super.onCreate it creates the UserPreference, loads the code-entry hint and reads the
 * isNeedResult extra into selectMode. setIntent repeats that read for a replacement intent. After
 * activity_coupon is set, onViewChanged finds the list, code field, submit button and empty-state
 * view, sends back, top-right icon and list-item taps to the parent, and calls initView.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.coupon.Coupon;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CouponActivity_
    extends CheaperCouponActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    /**
     * Builds the launch intent from a support Fragment host rather than a Context.
     */
    public static CouponIntentBuilder builder(Fragment supportFragment) {
        return new CouponIntentBuilder(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one while initialize and super.onCreate run,
        // so the registration in initialize lands on it; the prior notifier is restored right
        // after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Layout is set only after super.onCreate, so the parent's onCreate runs with no views
        // bound yet.
        setContentView(R.layout.activity_coupon);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // super.setIntent runs first so that getIntent in readExtras returns newIntent rather than
        // the old intent.
        super.setIntent(newIntent);
        readExtras();
    }

    private void initialize(Bundle savedInstanceState) {
        // sessionHolder and codeHint are assigned before super.onCreate, so the parent class
        // already sees them there.
        sessionHolder = new UserPreference(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        codeHint = getResources().getString(R.string.coupon_edit_hint);
        readExtras();
    }

    private void readExtras() {
        // getExtras returns null when the intent carries no extras; then selectMode keeps whatever
        // value it already had.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // The containsKey guard means a missing key leaves selectMode unchanged instead of
            // forcing it to false.
            if (extras_.containsKey("isNeedResult")) {
                selectMode = extras_.getBoolean("isNeedResult");
            }
        }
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
        submitButton = ((Button) hasViews.findViewById(R.id.common_ok_button));
        titleView = ((TextView) hasViews.findViewById(R.id.top_bar_title));
        iconView = ((ImageView) hasViews.findViewById(R.id.top_bar_right_button));
        listView = ((ListView) hasViews.findViewById(R.id.coupon_list));
        // Bound as the parent type NoDataView; the cast succeeds for any subclass placed at this
        // id.
        emptyView = ((NoDataView) hasViews.findViewById(R.id.no_data_view));
        codeEdit = ((EditText) hasViews.findViewById(R.id.coupon_code_edit));
        // The back control is kept only in a local, since all it needs is a click that calls
        // closePage.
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
        // The top-right icon opens the instructions screen via openInstructions, wired only when
        // the view exists.
        if (iconView!= null) {
            iconView.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    openInstructions();
                }

            }
            );
        }
        if (listView!= null) {
            listView.setOnItemClickListener(new OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped row's adapter item is cast to Coupon and passed to
                    // onCheaperResult; a non-Coupon item would throw ClassCastException here.
                    onCheaperResult((Coupon)parent.getAdapter().getItem(position));
                }

            }
            );
        }
        // initView runs after every lookup and listener is in place, and again on each later
        // setContentView.
        initView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 is handled, and its resultCode goes to onExchangeResult; other
        // codes are ignored after the super call.
        switch (requestCode) {
            case 1000:
                onExchangeResult(resultCode);
                break;
            default:
                break;
        }
    }

}
