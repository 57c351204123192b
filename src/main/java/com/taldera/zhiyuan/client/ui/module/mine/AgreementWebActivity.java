/*
 * Web page that sets its title and then shows the user agreement bundled in the app assets.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.view.View;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.ui.base.WebActivity;

public class AgreementWebActivity extends WebActivity{

    TextView titleView;

    protected void onContentViewReady(View contentView) {

    }

    @Override
    protected void loadContent() {
        titleView.setText(R.string.title_activity_user_agreement);
        // The page is read from local assets, so no network is needed.
        webView.loadUrl("file:///android_asset/mine/agreement.html");
    }

    void closePage() {
        finish();
    }

}
