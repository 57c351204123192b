/*
 * A horizontal row of a label TextView and a content TextView, styled from RowInfoView XML
 * attributes. The constructor only reads attributes into fields, falling back to color and
 * dimension resources. It cannot style the children, because labelView and contentView are
 * assigned later by the generated subclass, which then calls applyAttributes. Each public setter
 * writes straight to its TextView, so every one of them requires the children to be bound first.
 */
package com.taldera.zhiyuan.client.ui.widget.rowinfo;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;

public class RowInfoView extends LinearLayout {

	/**
	 * Pushes the stored attribute values onto the children; the public setters never update these
	 * fields, so calling this again restores the XML values.
	 */
	protected void applyAttributes() {
		setGravity(Gravity.CENTER_VERTICAL);
		setOrientation(HORIZONTAL);

		setLabel(label);
		setLabelSize(labelSize);
		setLabelColor(labelColor);
		setLabelStyle(labelStyle);
		setContent(content);
		setContentSize(contentSize);
		setContentColor(contentColor);
		setContentStyle(contentStyle);
		setIconVisible(iconVisible);
	}

	/**
	 * Package-private so the generated subclass can assign it after inflation; null until then.
	 */
	TextView labelView;

	TextView contentView;

	private String label;
	private float labelSize;
	private int labelColor;
	private int labelStyle;
	private String content;
	private float contentSize;
	private int contentColor;
	private int contentStyle;
	private boolean iconVisible;
	/**
	 * Drawable for the content's right side, defaulting to ic_forward when no icon attribute is
	 * given.
	 */
	private int iconRes;

	public RowInfoView(Context context) {
		this(context, null);
	}

	public RowInfoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RowInfoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		int defaultLabelColor = getResources().getColor(R.color.body_text_2);
		int defaultContentColor = getResources().getColor(
				R.color.body_text_disable);
		float defaultLabelSize = getResources().getDimension(
				R.dimen.body_text_size);
		float defaultContentSize = getResources().getDimension(
				R.dimen.row_info_content_size);

		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.RowInfoView);

		label = a.getString(R.styleable.RowInfoView_label);
		labelSize = a.getDimension(R.styleable.RowInfoView_labelSize,
				defaultLabelSize);
		labelColor = a.getColor(R.styleable.RowInfoView_labelColor,
				defaultLabelColor);
		// Style codes are 0 normal, 1 bold, 2 italic, as mapped in applyStyle.
		labelStyle = a.getInt(R.styleable.RowInfoView_labelStyle, 0);
		content = a.getString(R.styleable.RowInfoView_content);
		contentSize = a.getDimension(R.styleable.RowInfoView_contentSize,
				defaultContentSize);
		contentColor = a.getColor(R.styleable.RowInfoView_contentColor,
				defaultContentColor);
		contentStyle = a.getInt(R.styleable.RowInfoView_contentStyle, 0);
		iconVisible = a.getBoolean(R.styleable.RowInfoView_iconVisible, false);
		iconRes = a.getResourceId(R.styleable.RowInfoView_icon,
				R.drawable.ic_forward);
		a.recycle();
	}

	/**
	 * Any code other than 0, 1 or 2 falls back to NORMAL; passing the current typeface keeps the
	 * font family and changes only the style.
	 */
	public void applyStyle(TextView textView, int textStyle) {
		int style = Typeface.NORMAL;

		switch (textStyle) {
		case 0:
			style = Typeface.NORMAL;
			break;
		case 1:
			style = Typeface.BOLD;
			break;
		case 2:
			style = Typeface.ITALIC;
			break;
		}
		textView.setTypeface(textView.getTypeface(), style);
	}

	public void setIconVisible(boolean iconVisible) {
		// Resource id 0 means no drawable, so false clears the right slot.
		contentView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				iconVisible ? iconRes : 0, 0);
	}

	public void setContent(int contentRes) {
		contentView.setText(contentRes);
	}

	public void setContent(String content) {
		contentView.setText(content);
	}

	public void setContentColor(int contentColor) {
		contentView.setTextColor(contentColor);
	}

	public void setContentSize(float contentSize) {
		// getDimension already converted the XML value to pixels, so the size is applied in px to
		// avoid scaling it a second time.
		contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize);
	}

	public void setContentStyle(int contentStyle) {
		applyStyle(contentView, contentStyle);
	}

	public void setLabel(String label) {
		labelView.setText(label);
	}

	public void setLabelColor(int labelColor) {
		labelView.setTextColor(labelColor);
	}

	public void setLabelSize(float labelSize) {
		labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSize);
	}

	public void setLabelStyle(int labelStyle) {
		applyStyle(labelView, labelStyle);
	}

}
