/*
 * An EditText that shows a clear icon in its right compound-drawable slot while it has focus and
 * holds text, and empties itself when a touch is released over that icon. The one- and
 * two-argument constructors chain to the three-argument one, which runs init; init picks the icon
 * and registers the view as its own focus and text listener. onFocusChange and onTextChanged share
 * the focused flag to decide the icon's visibility. On focus gain the hint is parked in the view's
 * tag and cleared, and on focus loss it is restored from that tag.
 */
package com.taldera.zhiyuan.client.ui.widget.edittext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.taldera.zhiyuan.client.R;

public class ClearableEditText extends EditText implements TextWatcher,
        View.OnFocusChangeListener {

    private boolean focused;

    private Context context;

    private Drawable clearIcon;

    public ClearableEditText(Context context) {
        this(context, null);
        this.context = context;
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
        this.context = context;
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
        // Index 2 is the right-hand drawable, so an icon given in layout XML takes precedence over
        // the packaged default.
        clearIcon = getCompoundDrawables()[2];

        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.ic_clearable3);
        }

        // setCompoundDrawables, used by setClearIconVisible, draws with the drawable's own bounds,
        // so the icon is sized once here to its intrinsic size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
                clearIcon.getIntrinsicHeight());

        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);

        // With right padding at 0, getTotalPaddingRight in the touch test covers roughly the icon
        // width plus drawable padding.
        setPadding(getPaddingLeft(), getPaddingTop(), 0, getPaddingBottom());

        setInputType(getInputType() & (~InputType.TYPE_TEXT_FLAG_MULTI_LINE));

        setMaxEms(32);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.focused = hasFocus;

        EditText editText = (EditText)view;

        if (!hasFocus) {
            setClearIconVisible(false);
            if (null != editText.getTag()) {
                // The tag doubles as hint storage, so whatever tag the view holds at blur is shown
                // as its hint.
                editText.setHint(editText.getTag().toString());
            }

        } else {
            if (null != editText.getHint()) {
                editText.setTag(editText.getHint().toString());
            }

            editText.setHint("");

            // On focus gain the icon appears only if text is already present.
            setClearIconVisible(getText().length() > 0);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text set while unfocused leaves the icon hidden until focus returns.
        if (focused) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Clearing only happens while the icon is shown, which setClearIconVisible ties to
            // focus and non-empty text.
            if (getCompoundDrawables()[2] != null) {

                // The hit zone spans from 10 px left of the right total padding to the right edge;
                // for width 400 and total right padding 48, x must lie between 342 and 400.
                boolean touchable = event.getX() > (getWidth()
                        - getTotalPaddingRight() - 10)
                        && (event.getX() < getWidth());

                if (touchable) {
                    this.setText("");
                }
            }
        }

        // The event still reaches EditText, so focus and cursor handling continue after clearing.
        return super.onTouchEvent(event);
    }

    protected void setClearIconVisible(boolean visible) {
        // Only the right slot changes; the left, top and bottom drawables are passed back
        // unchanged.
        Drawable right = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

}
