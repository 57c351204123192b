/*
 * A RowInfoView that also reads an optional labelIcon attribute and shows that drawable at the
 * start of the label, spaced by the fitter_horizontal_spacing dimension.
 */
package com.taldera.zhiyuan.client.ui.widget.rowinfo;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.taldera.zhiyuan.client.R;

public class ExpandRowInfoView extends RowInfoView {

	private int labelIconRes;

	public ExpandRowInfoView(Context context) {
		this(context, null);
	}

	public ExpandRowInfoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ExpandRowInfoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.ExpandRowInfoView);
		// Yields 0 when the attribute is absent, which setCompoundDrawablesWithIntrinsicBounds
		// treats as no drawable.
		labelIconRes = a.getResourceId(
				R.styleable.ExpandRowInfoView_labelIcon, 0);
		a.recycle();
	}

	/**
	 * Needs labelView already bound; ExpandRowInfoView_ calls it at the end of onViewChanged for
	 * that reason.
	 */
	void applyLabelIcon() {
		labelView.setCompoundDrawablesWithIntrinsicBounds(labelIconRes, 0, 0,
				0);
		labelView.setCompoundDrawablePadding((int)getContext().getResources().getDimension(R.dimen.fitter_horizontal_spacing));
	}

	public void setLabelIcon(int labelIconRes) {
		// Storing the id means a later applyLabelIcon shows this icon rather than the XML one.
		this.labelIconRes = labelIconRes;
		labelView.setCompoundDrawablesWithIntrinsicBounds(this.labelIconRes, 0,
				0, 0);
		labelView.setCompoundDrawablePadding((int)getContext().getResources().getDimension(R.dimen.fitter_horizontal_spacing));
	}
}
