/*
 * About screen activity. refreshInfo sets a fixed title and shows infoPrefix followed by the app's
 * version name, and closeActivity just finishes.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.widget.ImageView;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.AppInfoUtil;
import com.taldera.zhiyuan.client.ui.base.StatusActivity;

public class AboutUsActivity
    extends StatusActivity
{

    ImageView backButton;
    TextView titleView;
    TextView infoView;
    String infoPrefix;

    void closeActivity() {
        finish();
    }

    protected void refreshInfo() {
        titleView.setText(R.string.title_about_this);
        String version = AppInfoUtil.getVersionName(this);
        // No separator is added, so infoPrefix must carry any space before the version.
        infoView.setText((infoPrefix + version));
    }

}
