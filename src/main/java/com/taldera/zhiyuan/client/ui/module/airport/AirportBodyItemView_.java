/*
 * Builds AirportBodyItemView's children from the item_airport_body layout and binds them. Every
 * constructor registers this view on its own notifier. onFinishInflate inflates the children and
 * notifies, and the resulting onViewChanged finds the views and calls bind.
 */
package com.taldera.zhiyuan.client.ui.module.airport;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AirportBodyItemView_ extends AirportBodyItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the child layout twice when onFinishInflate runs more than once.
     */
    private boolean inflated;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public AirportBodyItemView_(Context context)
    {
        super(context);
        inflated = false;
        init();
    }

    public AirportBodyItemView_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        inflated = false;
        init();
    }

    public AirportBodyItemView_(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        inflated = false;
        init();
    }

    /**
     * Temporarily makes injector current so that registration goes to it, then restores the
     * previous notifier.
     */
    private void init()
    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * The framework calls this when the view comes from XML. Until it has run, the child view
     * fields stay null, and bind or setServiceDes would fail.
     */
    @Override
    public void onFinishInflate()
    {
        if (!inflated)
        {
            inflated = true;
            inflate(getContext(), R.layout.item_airport_body, this);
            injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // These lookups run inside this view's own hierarchy, which the inflate call above has
        // just filled.
        icon = (ImageView)hasViews.findViewById(R.id.airport_body_service_iv);
        titleView = (TextView)hasViews.findViewById(R.id.airport_body_service_tv);
        descView = (TextView)hasViews.findViewById(R.id.airport_body_des_tv);
        bind();
    }
}
