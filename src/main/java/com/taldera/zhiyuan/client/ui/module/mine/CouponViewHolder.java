/*
 * Caches the views of one coupon row so that a recycled row does not have to look them up again;
 * it is filled once in getView and stored as the row's tag.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CouponViewHolder
{
    final CheaperCouponAdapter adapter;
    TextView titleText; // 使用方式标记
    TextView dateText;  // 过期时间
    /**
     * Looked up by the same view id as titleText, so text set through either one lands in the same
     * view.
     */
    TextView useWayText; // 可用方式描述
    ImageView statusIcon;   // 状态图标
    LinearLayout groupHeader;
    RelativeLayout itemContainer;
    CheckBox checkBox;
    TextView countText;  // 满减金额

    CouponViewHolder(CheaperCouponAdapter adapter)
    {
        this.adapter = adapter;
    }
}
