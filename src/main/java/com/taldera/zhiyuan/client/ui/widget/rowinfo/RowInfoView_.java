/*
 * Builds the child views for RowInfoView through the androidannotations notifier pattern. Each
 * constructor registers this view with its own notifier. onFinishInflate inflates
 * R.layout.row_info_view into the view once and fires the notifier. The notifier's callback,
 * onViewChanged, binds labelView and contentView and then calls applyAttributes, which must come
 * after binding because every setter it uses touches those views.
 */
package com.taldera.zhiyuan.client.ui.widget.rowinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RowInfoView_ extends RowInfoView implements HasViews, OnViewChangedListener {

	private boolean alreadyInflated = false;

	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

	public RowInfoView_(Context context) {
		super(context);
		init_();
	}

	public RowInfoView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}

	public RowInfoView_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init_();
	}

	private void init_() {
		// The notifier is swapped in only around registration so the listener lands on this
		// instance's notifier, and the previously active one is put back.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		labelView = (TextView) hasViews.findViewById(R.id.labelView);
		contentView = (TextView) hasViews.findViewById(R.id.contentView);
		applyAttributes();
	}

	@Override
	public void onFinishInflate() {
		// The flag stops a repeat callback from inflating the layout again and adding a second set
		// of children.
		if (!alreadyInflated) {
			alreadyInflated = true;
			inflate(getContext(), R.layout.row_info_view, this);
			viewNotifier.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

}
