/*
 * Declares one Retrofit GET endpoint that fetches a Banner, returned as a plain Call rather than
 * an Observable.
 */
package com.taldera.zhiyuan.client.api2;

import com.taldera.zhiyuan.client.banner.Banner;
import com.taldera.zhiyuan.client.response.ApiResponse;

import retrofit.Call;
import retrofit.http.GET;

public interface AdApi {

    @GET("uweb/ad/get/")
    Call<ApiResponse<Banner>> getAd();
}
