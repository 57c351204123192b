/*
 * A WebView client tied to a PetDetailActivity. Its shouldOverrideUrlLoading always returns true,
 * so link navigations inside the page are cancelled and the loaded page stays in place.
 */
package com.taldera.zhiyuan.client.ui.module.airport.pet;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PetDetailWebViewClient extends WebViewClient {
    final PetDetailActivity activity;

    PetDetailWebViewClient(PetDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return true;
    }
}
