/*
 * A vertical index strip that draws letters in equal-height slots and maps touches to them.
 * dispatchTouchEvent turns the touch y into a slot index; when the slot changes it notifies the
 * listener, updates an optional preview TextView and stores selectedIndex. On release it resets
 * that state. onDraw uses the same slot arithmetic and selectedIndex to draw the current letter
 * bold. Letters come only from setWords.
 */
package com.taldera.zhiyuan.client.ui.widget.sidebar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;

import java.util.ArrayList;
import java.util.List;

public class SideBar extends View {

	private OnTouchingLetterChangedListener listener;

	private List<String> letters = new ArrayList<String>();

	/**
	 * -1 means no slot is selected; release sets it back to -1.
	 */
	private int selectedIndex = -1;

	private Paint paint = new Paint();

	private TextView letterView;

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@SuppressLint("NewApi")
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getAction();
		float y = event.getY();

		final int oldSelectedIndex = selectedIndex;

		final OnTouchingLetterChangedListener listener = this.listener;

		// For height 520 with 26 letters, y 130 gives 130/520*26 = 6.5, truncated to slot 6;
		// results outside 0 to size-1 from dragging past either edge are filtered below.
		final int selectedIndex = (int) (y / getHeight() * letters.size());

		switch (action) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
		    // Release clears the background, restores full opacity, deselects and hides the
		    // preview letter.
		    setBackgroundDrawable(new ColorDrawable(0x00000000));
			setAlpha(1f);
			this.selectedIndex = -1;
			invalidate();
			if (null != letterView) {
				letterView.setVisibility(View.INVISIBLE);
			}
			break;

		// Every action other than ACTION_UP and ACTION_CANCEL comes here, and the listener fires
		// only when the slot changes.
		default:
			setAlpha(0.7f);

			if (oldSelectedIndex != selectedIndex) {
				if (0 <= selectedIndex && selectedIndex < letters.size()) {
					if (null != listener) {
						listener.onTouchingLetter(letters.get(selectedIndex));
					}

					if (null != letterView) {
						letterView.setText(letters.get(selectedIndex));

						letterView.setVisibility(View.VISIBLE);
					}

					this.selectedIndex = selectedIndex;
					invalidate();
				}
			}
			break;
		}

		// Returning true consumes every event, so the strip keeps receiving the move events of the
		// gesture.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (letters.size() > 0) {
			int height = getHeight();
			int width = getWidth();
			// Integer division; leftover pixels stay blank at the bottom.
			int singleHeight = height / letters.size();

			for (int i = 0; i < letters.size(); i++) {
				// Paint settings are reapplied on each pass because the paint is reset after every
				// letter.
				paint.setColor(getResources().getColor(R.color.body_text_1));

				paint.setTypeface(Typeface.DEFAULT_BOLD);
				paint.setAntiAlias(true);
				paint.setTextSize(30);

				if (i == selectedIndex) {
					paint.setColor(getResources().getColor(
							R.color.body_text_1));
					// 加粗当前选中的字母
					paint.setFakeBoldText(true);
				}

				float xPos = width / 2 - paint.measureText(letters.get(i))
						/ 2;
				// The baseline sits at the slot's bottom edge, so letter i fills slot i; with a
				// slot of 20 px, i=2 gives y 60.
				float yPos = singleHeight * i + singleHeight;

				canvas.drawText(letters.get(i), xPos, yPos, paint);
				// 重置画笔
				paint.reset();
			}
		}
	}

	public void setOnTouchingLetterChangedListener(
			OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	public void setTextView(TextView letterView) {
		this.letterView = letterView;
	}

	public void setWords(List<String> letters) {
		// Appends to the existing letters rather than replacing them; postInvalidate can be called
		// off the UI thread.
		this.letters.addAll(letters);
		postInvalidate();
	}
}
