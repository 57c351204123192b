/*
 * Fills in CheaperChooseActivity's fields and wires its actions for the coupon selection screen.
 * onCreate reads the "mUseway" extra and registers this activity on its own notifier.
 * setContentView then fires onViewChanged, which finds the views, attaches the click handlers and
 * calls initPage. A later setIntent reads the extra again. intentBuilder returns a
 * ChooseCouponBuilder for the given context.
 */
package com.taldera.zhiyuan.client.ui.module.airport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.ui.module.mine.NoDataView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooseCouponActivity_ extends CheaperChooseActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public ChooseCouponActivity_()
    {
    }

    public static ChooseCouponBuilder intentBuilder(Context context)
    {
        return new ChooseCouponBuilder(context);
    }

    /**
     * Runs before super.onCreate, so userCache and useway are set before the parent's onCreate
     * runs.
     */
    private void initialize(Bundle bundle)
    {
        userCache = new UserPreference(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    /**
     * Leaves useway unchanged when there are no extras or the "mUseway" key is missing. For
     * example, extras holding mUseway=2 set useway to 2, while an intent without extras keeps the
     * previous value.
     */
    private void readIntentExtras()
    {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("mUseway"))
        {
            useway = bundle.getInt("mUseway");
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // Any lookup may return null when the layout lacks that id; the listeners below are
        // attached only to views that were found.
        titleText = (TextView)hasViews.findViewById(R.id.title_tv);
        emptyView = (NoDataView)hasViews.findViewById(R.id.coupon_nd);
        headerIcon = (ImageView)hasViews.findViewById(R.id.right_iv);
        cheaperListView = (ListView)hasViews.findViewById(R.id.coupon_lv);
        confirmButton = (Button)hasViews.findViewById(R.id.coupon_confirm_btn);
        View view = hasViews.findViewById(R.id.left_iv);
        if (view != null)
        {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View clicked)
                {
                    // The left header icon closes the page.
                    closePage();
                }
            });
        }
        if (headerIcon != null)
        {
            headerIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View clicked)
                {
                    // The right header icon opens the instructions.
                    openInstructions();
                }
            });
        }
        if (cheaperListView != null)
        {
            cheaperListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View itemView, int position, long id)
                {
                    // Passes the tapped row's position to toggleCoupon.
                    toggleCoupon(position);
                }
            });
        }
        // Runs after all views and listeners are in place, so initPage can use any of them that
        // were found.
        initPage();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // injector is made current only while initialize registers this activity, and the previous
        // notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        initialize(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_choose_coupon);
    }

    /**
     * Every overload notifies injector, so each call looks the views up again, attaches fresh
     * listeners and runs initPage again.
     */
    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    /**
     * Keeps useway in step with a replacement intent. If the new intent has no "mUseway" key, the
     * old value stays.
     */
    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        readIntentExtras();
    }
}
