/*
 * Shows one pet hostel's page: a fixed title, a back icon, a dial button labelled with the
 * entity's phone, and the entity's HTML page in a WebView. setUp fills the views before it binds
 * clicks, so petEntity, phoneFormat and all four views must already be set when it runs.
 */
package com.taldera.zhiyuan.client.ui.module.airport.pet;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.AppInfoUtil;
import com.taldera.zhiyuan.client.city.parcel.PetAirportEntity;
import com.taldera.zhiyuan.client.ui.base.StatusActivity;
import com.taldera.zhiyuan.client.ui.widget.ViewClicks;

public class PetDetailActivity extends StatusActivity {

    PetAirportEntity petEntity;
    String phoneFormat;

    TextView titleView;
    ImageView iconView;
    Button phoneButton;

    WebView webView;

    void setUp() {
        populateViews();

        bindListeners();
    }

    private void populateViews() {
        titleView.setText(R.string.pet_hostel);
        // phoneFormat needs a specifier for the phone value; with format "Call %s" and phone "123"
        // the button reads "Call 123".
        phoneButton.setText(String.format(phoneFormat, petEntity.getPhone()));

        iconView.setVisibility(View.VISIBLE);
        iconView.setImageResource(R.drawable.ic_back);
        // GBK is the charset the WebView falls back to when a loaded page declares none.
        webView.getSettings().setDefaultTextEncodingName("GBK");
        webView.loadUrl(petEntity.getHtml());

        WebViewClient viewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps followed links inside this WebView
                // instead of handing them to another app.
                view.loadUrl(url);
                return true;
            }
        };

        webView.setWebViewClient(viewClient);
    }

    private void bindListeners() {
        ViewClicks.debounceClicks(phoneButton).subscribe(new CallPhoneAction(this));

        ViewClicks.debounceClicks(iconView).subscribe(new rx.functions.Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                closePage();
            }
        });
    }

    final void callPhone() {
        // Dials the same number that the button label shows.
        AppInfoUtil.dial(this, petEntity.getPhone());
    }

    void closePage() {
        finish();
    }
}
