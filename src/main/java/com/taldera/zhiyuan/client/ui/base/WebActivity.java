/*
 * Base activity for a WebView page. The subclass assigns webView and then calls init, which
 * enables JavaScript and DOM storage, turns off file access, installs the client from
 * createWebViewClient and then runs loadContent. The default client logs each URL being navigated
 * to and loads it in the same WebView. onDestroy destroys the view.
 */
package com.taldera.zhiyuan.client.ui.base;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taldera.zhiyuan.client.util.Logger;

public abstract class WebActivity extends StatisticsActivity {

    protected WebView webView;

    private void setupWebView() {
        // If webView is still null when init runs, setup is skipped but loadContent still runs.
        if (webView != null) {
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setAllowFileAccess(false);
            webSettings.setSupportMultipleWindows(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webView.setWebViewClient(createWebViewClient());
        }
    }

    protected void init() {
        setupWebView();
        loadContent();
    }

    protected WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.logInfo(url);
                view.loadUrl(url);
                return true;
            }
        };
    }

    protected abstract void loadContent();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
    }
}
