/*
 * Shows the privacy policy inside WebActivity's web view; loadContent sets the title and loads a
 * bundled HTML page, and initView adds nothing for this screen.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.view.View;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.ui.base.WebActivity;

public class PrivacyPolicyActivity extends WebActivity {

    TextView titleView;

    void close() {
        finish();
    }

    protected void initView(View rootView) {

    }

    @Override
    protected void loadContent() {
        titleView.setText(R.string.title_privacy_policy);

        // The page is read from the app's assets folder, so no network access is needed.
        webView.loadUrl("file:///android_asset/mine/privacy.html");
    }
}
