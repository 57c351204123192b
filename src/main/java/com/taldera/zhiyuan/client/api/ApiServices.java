/*
 * Static entry point that hands out the app's remote API contracts, each backed by a provider
 * singleton built on first use. Callers get back objects that send requests through Retrofit
 * proxies and deliver payloads through RxJava observables, except the homepage ad contract, which
 * answers directly.
 */
package com.taldera.zhiyuan.client.api;

import android.content.Context;

import com.taldera.zhiyuan.client.api.contract.AccountApi;
import com.taldera.zhiyuan.client.api.contract.HomepageAdApi;
import com.taldera.zhiyuan.client.api.contract.KeywordApi;
import com.taldera.zhiyuan.client.api.contract.LoginApi;
import com.taldera.zhiyuan.client.api.contract.PagedQueryApi;
import com.taldera.zhiyuan.client.api.impl.AccountApiProvider;
import com.taldera.zhiyuan.client.api.impl.HomepageAdApiProvider;
import com.taldera.zhiyuan.client.api.impl.KeywordApiProvider;
import com.taldera.zhiyuan.client.api.impl.LoginApiProvider;
import com.taldera.zhiyuan.client.api.impl.PagedQueryApiProvider;

public class ApiServices {

    /**
     * Every getter delegates to a provider's getInstance, so repeated calls return the same
     * object. Only the first call's context is used, through its application context, to build
     * that object.
     */
    public static LoginApi getLoginApi(Context context) {
        return LoginApiProvider.getInstance(context);
    }

    public static KeywordApi getKeywordApi(Context context) {
        return KeywordApiProvider.getInstance(context);
    }

    public static AccountApi getAccountApi(Context context) {
        return AccountApiProvider.getInstance(context);
    }

    public static PagedQueryApi getPagedQueryApi(Context context) {
        return PagedQueryApiProvider.getInstance(context);
    }

    public static HomepageAdApi getHomepageAdApi(Context context) {
        return HomepageAdApiProvider.getInstance(context);
    }

}
