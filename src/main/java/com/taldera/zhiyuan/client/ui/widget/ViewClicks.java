/*
 * Turns a view's click events into an Observable that passes the first click and drops any further
 * clicks arriving within the next 500 ms.
 */
package com.taldera.zhiyuan.client.ui.widget;

import android.view.View;

import java.util.concurrent.TimeUnit;

public class ViewClicks {

    public static rx.Observable<Void> debounceClicks(View view) {
        rx.Observable<Void> clickObv = com.jakewharton.rxbinding.view.RxView.clicks(view);

        return clickObv.throttleFirst(500L, TimeUnit.MILLISECONDS);
    }
}
