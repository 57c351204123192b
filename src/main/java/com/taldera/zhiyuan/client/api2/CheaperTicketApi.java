/*
 * Declares the discounted-ticket endpoints as Retrofit POST calls that return RxJava Observables
 * of ApiResponse. The same CheaperListRequest body drives both the list call and the count call,
 * and the count call returns a CouponList. A single ticket is fetched with a CodeRequest.
 */
package com.taldera.zhiyuan.client.api2;

import java.util.ArrayList;

import com.taldera.zhiyuan.client.coupon.Coupon;
import com.taldera.zhiyuan.client.coupon.CouponList;
import com.taldera.zhiyuan.client.request.CheaperListRequest;
import com.taldera.zhiyuan.client.request.CodeRequest;
import com.taldera.zhiyuan.client.response.ApiResponse;

import retrofit.http.Body;
import retrofit.http.POST;

public interface CheaperTicketApi {

    @POST("uweb/ticket/get_cheaper_ticket_list/")
    rx.Observable<ApiResponse<ArrayList<Coupon>>> getCheaperTicketList(@Body CheaperListRequest cheaperListRequest);

    @POST("uweb/ticket/get_cheaper_ticket/")
    rx.Observable<ApiResponse<Coupon>> getCheaperTicket(@Body CodeRequest codeRequest);

    @POST("uweb/ticket/count/")
    rx.Observable<ApiResponse<CouponList>> countTickets(@Body CheaperListRequest cheaperListRequest);
}
