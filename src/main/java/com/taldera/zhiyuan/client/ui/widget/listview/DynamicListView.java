package com.taldera.zhiyuan.client.ui.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 可以根据子 view 的高度，自适应 height 的 ListView
 */
public class DynamicListView extends ListView {

    public DynamicListView(Context context) {
        super(context);
    }

    public DynamicListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * MAX_VALUE >> 2 fits the 30-bit size field, because a MeasureSpec keeps its mode in the top
     * two bits.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //根据指定的 AT_MOST 模式，让 ListView 根据子 view 的实际高度来显示 height(子 view 高度的总和)
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
