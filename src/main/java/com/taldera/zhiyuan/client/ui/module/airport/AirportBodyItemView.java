/*
 * A row that shows an icon, a title and a description. The three values come from XML attributes,
 * and the description can be replaced at run time. The row also holds a service flag:
 * checkServiceEnabled returns the flag and shows a toast when the flag is false. The child views
 * are not found here; AirportBodyItemView_ assigns them and then calls bind.
 */
package com.taldera.zhiyuan.client.ui.module.airport;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.util.ToastUtils;

public class AirportBodyItemView extends LinearLayout
{

    ImageView icon;
    private Drawable iconDrawable;
    TextView descView;
    /**
     * Starts false in every constructor, and changes only through setServiceStatus or by direct
     * assignment, since the field is public.
     */
    public boolean serviceEnabled;
    private String titleText;
    private String descText;
    TextView titleView;

    public AirportBodyItemView(Context context)
    {
        super(context);
        serviceEnabled = false;
    }

    public AirportBodyItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        serviceEnabled = false;
        // Only this constructor reads XML attributes. The other constructors leave all three null,
        // so bind shows nothing.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AirportBodyItemView);
        iconDrawable = array.getDrawable(R.styleable.AirportBodyItemView_icon);
        titleText = array.getString(R.styleable.AirportBodyItemView_title);
        descText = array.getString(R.styleable.AirportBodyItemView_description);
        array.recycle();
    }

    public AirportBodyItemView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        serviceEnabled = false;
    }

    /**
     * Needs icon, titleView and descView to be assigned already. It copies the values read from
     * XML into them.
     */
    void bind()
    {
        icon.setImageDrawable(iconDrawable);
        titleView.setText(titleText);
        descView.setText(descText);
    }

    /**
     * Meant as a guard before acting on the row. It returns false, and shows the toast, until
     * setServiceStatus(true) has been called.
     */
    public boolean checkServiceEnabled()
    {
        if (serviceEnabled)
        {
            return true;
        } else
        {
            ToastUtils.showToastResId(getContext(), R.string.airport_no_service_toast);
            return false;
        }
    }

    /**
     * Replaces the description read from XML. It needs descView to have been found already.
     */
    public void setServiceDes(String description)
    {
        descView.setText(description);
    }

    public void setServiceStatus(boolean enabled)
    {
        serviceEnabled = enabled;
    }
}
