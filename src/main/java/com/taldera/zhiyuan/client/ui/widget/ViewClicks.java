package com.taldera.zhiyuan.client.ui.widget;

import android.view.View;

import java.util.concurrent.TimeUnit;

public class ViewClicks {

    public static rx.a_2<Void> debounceClicks(View view) {
        rx.a_2<Void> clickObv = com.jakewharton.rxbinding.b.a_2.a(view);

        // The 500 millisecond window applies to every caller; changing it changes all of them.
        return clickObv.b(500L, TimeUnit.MILLISECONDS);
    }
}
