/*
 * Empty-state view that reads a text and an image from the NoData styleable attributes when
 * inflated from XML, and pushes them into its child image and text views when refreshContent is
 * called. refreshContent dereferences imageView and textView, so both must be set before it runs.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;

public class NoDataView extends LinearLayout {

    private String textStr;
    private Drawable image;
    ImageView imageView;
    TextView textView;


    /**
     * Code-only construction reads no attributes, so textStr and image stay null and
     * refreshContent would show an empty text and no image.
     */
    public NoDataView(Context context) {
        super(context);
    }

    public NoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // index 1 of NoData holds the text, index 0 the image
        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.NoData);
        textStr = styledAttributes.getString(1);
        image = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
    }

    public NoDataView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The TypedArray is recycled only after both values are read, because a recycled array
        // must not be read again.
        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.NoData);
        textStr = styledAttributes.getString(1);
        image = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
    }

    // Shows the styled image and text in the child views
    void refreshContent() {
        imageView.setImageDrawable(image);
        textView.setText(textStr);
    }
}
