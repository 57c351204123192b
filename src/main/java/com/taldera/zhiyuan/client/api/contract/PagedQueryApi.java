package com.taldera.zhiyuan.client.api.contract;

import com.taldera.zhiyuan.client.coupon.Coupon;
import com.taldera.zhiyuan.client.coupon.CouponList;

import java.util.ArrayList;

public interface PagedQueryApi {

    public abstract rx.a_2<ArrayList<Coupon>> searchPaged(String keyword, int pageSize, int pageCount);

    public abstract rx.a_2<Coupon> queryDetail(String couponType, String couponid);

    public abstract rx.a_2<CouponList> queryPagedSummary(String keyword, int pageSize, int pageCount);
}
