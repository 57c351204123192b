/*
 * Builds the empty-state view's contents. Each constructor registers this view on its own
 * notifier. The first onFinishInflate inflates no_data_view into this view and fires the notifier.
 * onViewChanged then binds the text and image children and calls refreshContent.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NoDataView_
    extends NoDataView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so the child layout is added at most once, even if the method is
     * called again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public NoDataView_(Context context) {
        super(context);
        initialize();
    }

    public NoDataView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public NoDataView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    /**
     * Swaps in this view's notifier just long enough for the registration to attach to it, then
     * restores the previous one.
     */
    private void initialize() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // The first call sets the flag before inflating, so any repeat call skips both inflation
        // and notification.
        if (!inflated) {
            inflated = true;
            // inflate with this as root attaches the children to this view, which lets
            // findViewById in onViewChanged find them.
            inflate(getContext(), R.layout.no_data_view, this);
            notifier.notifyViewChanged(this);
        }
        // super.onFinishInflate is called on every pass, after the children have been added on the
        // first one.
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        textView = ((TextView) hasViews.findViewById(R.id.no_data_view_text));
        imageView = ((ImageView) hasViews.findViewById(R.id.no_data_view_image));
        // refreshContent runs with textView and imageView already looked up.
        refreshContent();
    }

}
