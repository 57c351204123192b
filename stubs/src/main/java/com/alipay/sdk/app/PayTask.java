// Stand-in for the Alipay SDK's PayTask (the served 15.8.x SDK has no pay(String)).
// Billing stand-in: every payment answers "cancelled by the user" (resultStatus 6001). There is no
// way to make it report success; real payments need the real SDK and merchant credentials.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * orderInfo is ignored; the real SDK submits it.
     */
    public String pay(String orderInfo) {
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
