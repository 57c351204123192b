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
    CheaperTicketApi pagedQueryService;

    /**
     * Search coupons page by page
     *
     * @param keyword   filter for search
     * @param pageSize  first paging value
     * @param pageCount second paging value
     * @return list of coupons
     */
    @Override
    public rx.Observable<ArrayList<Coupon>> searchPaged(String keyword, int pageSize, int pageCount) {
        CheaperListRequest cheaperListRequest = new CheaperListRequest(keyword, pageSize, pageCount);
        rx.Observable<ApiResponse<ArrayList<Coupon>>> observable = pagedQueryService.getCheaperTicketList(cheaperListRequest);
        return observable.flatMap(new ResponseTransformer());
    }

    /**
     * Get one coupon by its type and id
     *
     * @param couponType type of the coupon
     * @param couponid   id of the coupon
     * @return the coupon
     */
    @Override
    public rx.Observable<Coupon> queryDetail(String couponType, String couponid) {
        CodeRequest codeRequest = new CodeRequest(couponType, couponid);
        rx.Observable<ApiResponse<Coupon>> observable = pagedQueryService.getCheaperTicket(codeRequest);
        return observable.flatMap(new ResponseTransformer());
    }

    /**
     * Get the paged summary of coupons
     *
     * @param keyword   filter for search
     * @param pageSize  first paging value
     * @param pageCount second paging value
     * @return summary of the coupons
     */
    @Override
    public rx.Observable<CouponList> queryPagedSummary(String keyword, int pageSize, int pageCount) {
        CheaperListRequest cheaperListRequest = new CheaperListRequest(keyword, pageSize, pageCount);
        rx.Observable<ApiResponse<CouponList>> observable = pagedQueryService.countTickets(cheaperListRequest);
        return observable.flatMap(new ResponseTransformer());
    }

    void createService() {
        this.pagedQueryService = this.retrofitClient.createRetrofit().create(CheaperTicketApi.class);
    }
}
