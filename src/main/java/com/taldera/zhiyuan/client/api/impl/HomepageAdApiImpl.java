/*
 * Fetches the homepage banner with a blocking Retrofit call and unwraps the ApiResponse by hand
 * instead of through an Observable. createService must have run, with retrofitClient set, before
 * getHomepageAd is called.
 */
package com.taldera.zhiyuan.client.api.impl;

import com.taldera.zhiyuan.client.util.Logger;
import com.taldera.zhiyuan.client.banner.Banner;
import com.taldera.zhiyuan.client.network.ApiClientFactory;
import com.taldera.zhiyuan.client.api.contract.HomepageAdApi;
import com.taldera.zhiyuan.client.api2.AdApi;
import com.taldera.zhiyuan.client.response.ApiResponse;

import java.io.IOException;

public class HomepageAdApiImpl implements HomepageAdApi {

    ApiClientFactory retrofitClient;
    private AdApi homepageAdService = null;

    /**
     * Retrieve advertisement of homepage
     * 获取首页广告数据
     *
     * @return Advertisement, or null if there is none or the request failed
     */
    @Override
    public Banner getHomepageAd() {
        try {
            // execute() blocks the calling thread until the response arrives. body() is null when
            // the HTTP response is not successful, and that case falls through to the null return.
            ApiResponse apiResponse = (ApiResponse) this.homepageAdService.getAd().execute().body();
            if (apiResponse != null) {
                return (Banner) apiResponse.getData();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Logger.logDebug("getHomepageAd IOException: " + e.getMessage());
        }
        // Reached both on a null body and after an IOException, so a caller cannot tell the two
        // apart.
        return null;
    }

    void createService() {
        this.homepageAdService = this.retrofitClient.createRetrofit().create(AdApi.class);
    }
}
