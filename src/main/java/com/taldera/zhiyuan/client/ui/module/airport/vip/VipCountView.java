/*
 * A horizontal counter bounded by a minimum and a maximum, read from layout attributes with
 * integer resources as the fallback defaults. The displayed text is the only store of the current
 * value: decrement, increment and getValue parse it, and updateValue writes it, enables or
 * disables the two buttons against the bounds and notifies the listener. An empty text means no
 * value yet, so the steppers jump straight to the minimum and getValue reports -1.
 */
package com.taldera.zhiyuan.client.ui.module.airport.vip;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;

public class VipCountView extends LinearLayout {

    private int maxValue;
    private int minValue;
    private int initialValue;

    ImageView decrementButton;
    TextView valueView;
    ImageView incrementButton;

    private OnValueChangeListener listener;

    public VipCountView(Context context) {
        this(context, null);
    }

    public VipCountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipCountView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        int minDefault = getResources().getInteger(R.integer.min_vip_ticket_count);
        int maxDefault = getResources().getInteger(R.integer.max_vip_ticket_count);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VipCountView);
        maxValue = a.getInteger(R.styleable.VipCountView_max, maxDefault);
        minValue = a.getInteger(R.styleable.VipCountView_min, minDefault);
        // The initial value falls back to the already resolved minimum, so with no attributes set
        // it equals the min_vip_ticket_count resource.
        initialValue = a.getInteger(R.styleable.VipCountView_initial, minValue);
        a.recycle();
    }

    /**
     * -1 is the no-value marker: both buttons are enabled and the text is left as it is. Otherwise
     * a button is disabled at its bound; with min 1 and max 5, a value of 5 disables only
     * increment. The listener hears every call, including -1.
     */
    private void updateValue(int value) {
        if (value == -1) {
            decrementButton.setEnabled(true);
            incrementButton.setEnabled(true);
        }
        else {
            decrementButton.setEnabled(value > minValue);
            incrementButton.setEnabled(value < maxValue);
            valueView.setText(String.valueOf(value));
        }
        if (null != listener) {
            listener.onValueChanged(value);
        }
    }

    protected void resetValue() {
        this.setOrientation(HORIZONTAL);
        updateValue(initialValue);
    }

    protected void decrement() {
        if (TextUtils.isEmpty(valueView.getText())) {
            updateValue(minValue);
        }
        else {
            // Non-numeric text makes Integer.valueOf throw NumberFormatException. With min 1, the
            // text "1" gives 0, which is clamped back to 1 and leaves decrement disabled.
            int value = Integer.valueOf(String.valueOf(valueView.getText())) - 1;
            updateValue(value >= minValue ? value : minValue);
        }
    }

    protected void increment() {
        if (TextUtils.isEmpty(valueView.getText())) {
            updateValue(minValue);
        }
        else {
            int value = Integer.valueOf(String.valueOf(valueView.getText())) + 1;
            // With max 5, the text "5" gives 6, which is clamped to 5.
            updateValue(value <= maxValue ?value : maxValue);
        }
    }

    /**
     * Returns -1 for an empty text, the same marker updateValue accepts.
     */
    public int getValue() {
        return TextUtils.isEmpty(valueView.getText()) ? -1
            : Integer.valueOf(String.valueOf(valueView.getText()));
    }

    /**
     * Replaces any earlier listener; passing null stops notifications, since updateValue checks
     * for null.
     */
    public void setTextChangedListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

}
