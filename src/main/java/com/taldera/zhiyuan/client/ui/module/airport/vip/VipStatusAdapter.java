/*
 * Builds one pager page per QR code, showing its image, its number and a status icon. setItems
 * supplies the list together with one status value shared by every page, then asks the pager to
 * redraw. getCount reports the list size, so the pager only asks createPage for positions inside
 * it. The icon comes from that shared status, except for status 3, where each code's own status
 * picks it.
 */
package com.taldera.zhiyuan.client.ui.module.airport.vip;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.airport.QrCode;
import com.taldera.zhiyuan.client.ui.adapter.BasePagerAdapter;
import com.taldera.zhiyuan.client.util.ImageLoader;
import com.taldera.zhiyuan.client.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class VipStatusAdapter extends BasePagerAdapter {

    private Context context;
    private List<QrCode> items = new ArrayList<>();
    /**
     * Shared by every page. It stays 0 until setItems is first called with a non-null list, and 0
     * falls to the default case of the switch in createPage.
     */
    private int status;

    public VipStatusAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View createPage(ViewGroup parent, int position) {
        // A fresh layout is inflated for each page and nothing is reused. It is inflated with a
        // null parent, so it is not attached here.
        LinearLayout container = (LinearLayout) View.inflate(context, R.layout.item_vip_status, null);
        ImageView qrView = (ImageView) container.findViewById(R.id.vip_status_qrcode);
        ImageView statusView = (ImageView) container.findViewById(R.id.vip_status_image);

        TextView numberView = (TextView) container.findViewById(R.id.vip_status_number);
        // The position comes from the pager and stays below getCount. A null entry leaves the page
        // with its layout defaults.
        QrCode qrCode = items.get(position);
        if (qrCode != null) {
            String imageUrl = qrCode.getImageUrl();
            ImageLoader.display(parent.getContext(),imageUrl, qrView);
            numberView.setText(qrCode.getNumber());

            //根据接口返回的会员状态确定统一的显示图标
            Logger.logInfo("mStatus:" + status);
            statusView.setVisibility(View.VISIBLE);
            // Status 1 hides the icon, and 4 and 5 set fixed images. Status 3 defers to the item's
            // code status. Any other value only logs, leaving the icon visible with whatever image
            // the layout gives it.
            switch (status) {
                case 1:
                    statusView.setVisibility(View.GONE);
                    break;
                case 4:
                    statusView.setImageResource(R.drawable.ic_vip_qr_state_1);
                    break;
                case 5:
                    statusView.setImageResource(R.drawable.ic_vip_qr_state_3);
                    break;
                case 3:
                    // the icon depends on the code status of the item
                    boolean isCancelled = qrCode.getCodeStatus() == QrCode.QRINFO_STATUS_CANCELLED;
                    boolean isExpired = qrCode.getCodeStatus() == QrCode.QRINFO_STATUS_EXPIRED;
                    boolean isUsed = qrCode.getCodeStatus() == QrCode.QRINFO_STATUS_USED;
                    boolean isNotUsed = qrCode.getCodeStatus() == QrCode.QRINFO_STATUS_NOT_USED;

                    // The checks run in this order. A code status matching none of the four
                    // constants leaves the icon visible with the layout's image.
                    if (isCancelled) {
                        statusView.setImageResource(R.drawable.ic_vip_qr_state_1);
                    } else if (isExpired) {
                        statusView.setImageResource(R.drawable.ic_vip_qr_state_3);
                    } else if (isUsed) {
                        statusView.setImageResource(R.drawable.ic_vip_qr_state_2);
                    } else if (isNotUsed) {
                        statusView.setVisibility(View.GONE);
                    }
                    break;
                default:
                    Logger.logDebug("Illegal state: " + status);
                    break;
            }
        }
        return container;
    }

    /**
     * A null list is ignored, so the old items and status stay. Otherwise the list is stored as
     * given, not copied, and the new status applies to every page.
     */
    public void setItems(List<QrCode> items, int status) {
        if (items != null) {
            this.items = items;
            this.status = status;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }
}
