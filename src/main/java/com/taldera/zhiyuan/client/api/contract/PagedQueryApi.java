package com.taldera.zhiyuan.client.api.contract;

import com.taldera.zhiyuan.client.coupon.Coupon;
import com.taldera.zhiyuan.client.coupon.CouponList;

import java.util.ArrayList;

public interface PagedQueryApi {

    public abstract rx.Observable<ArrayList<Coupon>> searchPaged(String keyword, int pageSize, int pageCount);

    public abstract rx.Observable<Coupon> queryDetail(String couponType, String couponid);

    public abstract rx.Observable<CouponList> queryPagedSummary(String keyword, int pageSize, int pageCount);
}
