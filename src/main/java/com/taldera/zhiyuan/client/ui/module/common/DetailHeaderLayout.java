/*
 * Provides a header row that reads its text from the header XML attribute and writes it into
 * headerView. A subclass must assign headerView before refreshHeader or setHeader runs, since both
 * write straight to it.
 */
package com.taldera.zhiyuan.client.ui.module.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;

public class DetailHeaderLayout extends RelativeLayout {

    TextView headerView;

    private String header;

    public DetailHeaderLayout(Context context) {
        this(context, null);
    }

    public DetailHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DetailHeaderView);
        // It is null when the attribute is absent.
        header = a.getString(R.styleable.DetailHeaderView_header);
        // The TypedArray goes back to the framework once the header string has been read out of
        // it.
        a.recycle();
    }

    protected void refreshHeader() {
        setHeader(this.header);
    }

    public void setHeader(String header) {
        headerView.setText(header);
    }

}
