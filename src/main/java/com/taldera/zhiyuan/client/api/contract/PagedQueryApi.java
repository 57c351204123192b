/*
 * Contract for a user's coupons: listing or counting them under a status and useway filter, and
 * redeeming a code.
 */
package com.taldera.zhiyuan.client.api.contract;

import com.taldera.zhiyuan.client.coupon.Coupon;
import com.taldera.zhiyuan.client.coupon.CouponList;

import java.util.ArrayList;

public interface PagedQueryApi {

    /**
     * Neither listing nor counting takes a page or size argument.
     */
    public abstract rx.Observable<ArrayList<Coupon>> listCoupons(String uid, int status, int useway);

    public abstract rx.Observable<Coupon> exchangeCoupon(String uid, String code);

    public abstract rx.Observable<CouponList> countCoupons(String uid, int status, int useway);
}
