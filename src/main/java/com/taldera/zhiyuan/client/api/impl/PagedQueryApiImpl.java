/*
 * Implements the coupon contract over a Retrofit CheaperTicketApi proxy. Each method packs its
 * arguments into a request object, calls one endpoint and unwraps the ApiResponse with a
 * ResponseTransformer. Listing and counting send an identical CheaperListRequest and differ only
 * in endpoint and payload type, so a count can use the same filter as a list. cheaperTicketService
 * must be created by createService, with retrofitClient set, before any call.
 */
package com.taldera.zhiyuan.client.api.impl;

import com.taldera.zhiyuan.client.coupon.Coupon;
import com.taldera.zhiyuan.client.coupon.CouponList;
import com.taldera.zhiyuan.client.network.ApiClientFactory;
import com.taldera.zhiyuan.client.api.contract.PagedQueryApi;
import com.taldera.zhiyuan.client.api2.CheaperTicketApi;
import com.taldera.zhiyuan.client.request.CheaperListRequest;
import com.taldera.zhiyuan.client.request.CodeRequest;
import com.taldera.zhiyuan.client.response.ApiResponse;
import com.taldera.zhiyuan.client.transform.ResponseTransformer;

import java.util.ArrayList;

public class PagedQueryApiImpl implements PagedQueryApi {

    ApiClientFactory retrofitClient;
    /**
     * Null until createService runs.
     */
    CheaperTicketApi cheaperTicketService;

    /**
     * List the user's coupons
     *
     * @param uid    owner of the coupons
     * @param status a CheaperListRequest STATUS_ constant
     * @param useway a CheaperListRequest USEWAY_ constant
     * @return list of coupons
     */
    @Override
    public rx.Observable<ArrayList<Coupon>> listCoupons(String uid, int status, int useway) {
        // Only uid, status and useway are sent, in the constructor's argument order; no page or
        // offset is part of the request.
        CheaperListRequest cheaperListRequest = new CheaperListRequest(uid, status, useway);
        rx.Observable<ApiResponse<ArrayList<Coupon>>> observable = cheaperTicketService.getCheaperTicketList(cheaperListRequest);
        return observable.flatMap(new ResponseTransformer());
    }

    /**
     * Exchange a coupon code for the coupon
     *
     * @param uid  user who gets the coupon
     * @param code the coupon code
     * @return the coupon
     */
    @Override
    public rx.Observable<Coupon> exchangeCoupon(String uid, String code) {
        // Redeeming goes through the getCheaperTicket endpoint, and the Coupon carried in the
        // response is emitted.
        CodeRequest codeRequest = new CodeRequest(uid, code);
        rx.Observable<ApiResponse<Coupon>> observable = cheaperTicketService.getCheaperTicket(codeRequest);
        return observable.flatMap(new ResponseTransformer());
    }

    /**
     * Count the user's coupons
     *
     * @param uid    owner of the coupons
     * @param status a CheaperListRequest STATUS_ constant
     * @param useway a CheaperListRequest USEWAY_ constant
     * @return count of the coupons
     */
    @Override
    public rx.Observable<CouponList> countCoupons(String uid, int status, int useway) {
        // Builds the same request as listCoupons, so identical arguments query with an identical
        // filter.
        CheaperListRequest cheaperListRequest = new CheaperListRequest(uid, status, useway);
        rx.Observable<ApiResponse<CouponList>> observable = cheaperTicketService.countTickets(cheaperListRequest);
        return observable.flatMap(new ResponseTransformer());
    }

    void createService() {
        // Creates a new Retrofit instance and proxy on each call; throws NullPointerException if
        // retrofitClient is unset.
        this.cheaperTicketService = this.retrofitClient.createRetrofit().create(CheaperTicketApi.class);
    }
}
