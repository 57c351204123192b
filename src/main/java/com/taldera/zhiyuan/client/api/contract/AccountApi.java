/*
 * Contract for VIP rooms, guide and pass bookings, and orders: listing and reading rooms and
 * orders, and submitting bookings. Every result arrives asynchronously through an RxJava 1
 * Observable.
 */
package com.taldera.zhiyuan.client.api.contract;

import com.taldera.zhiyuan.client.airport.FlyTimeOrder;
import com.taldera.zhiyuan.client.airport.LoungeInfo;
import com.taldera.zhiyuan.client.airport.Order;
import com.taldera.zhiyuan.client.airport.OrderDetail;
import com.taldera.zhiyuan.client.airport.PayInfo;
import com.taldera.zhiyuan.client.airport.VipRoom;
import com.taldera.zhiyuan.client.airport.YlOrderDetail;
import com.taldera.zhiyuan.client.request.CheaperOrderRequest;
import com.taldera.zhiyuan.client.request.OrderDetailRequest;
import com.taldera.zhiyuan.client.request.OrderListRequest;
import com.taldera.zhiyuan.client.request.SeatingRequest;
import com.taldera.zhiyuan.client.request.VipRoomSubmitRequest;

import java.util.ArrayList;

public interface AccountApi {

    public abstract rx.Observable<ArrayList<VipRoom>> listVipRooms(long airportId);

    /**
     * submitDdPass, submitGuide and submitVipRoom each take a different request body but answer
     * with the same PayInfo type.
     */
    public abstract rx.Observable<PayInfo> submitDdPass(SeatingRequest seatingRequest);

    public abstract rx.Observable<PayInfo> submitGuide(CheaperOrderRequest cheaperOrderRequest);

    /**
     * getFlyTimeOrder, getOrderDetail and getYlOrderDetail all take an OrderDetailRequest but emit
     * different detail types, so the caller must pick the method that matches the order.
     */
    public abstract rx.Observable<FlyTimeOrder> getFlyTimeOrder(OrderDetailRequest orderDetailRequest);

    public abstract rx.Observable<ArrayList<Order>> listOrders(OrderListRequest orderListRequest);

    public abstract rx.Observable<PayInfo> submitVipRoom(VipRoomSubmitRequest vipRoomSubmitRequest);

    public abstract rx.Observable<VipRoom> getVipRoomDetail(long id);

    public abstract rx.Observable<OrderDetail> getOrderDetail(OrderDetailRequest orderDetailRequest);

    public abstract rx.Observable<LoungeInfo> getGuideDetail(long airportId);

    public abstract rx.Observable<YlOrderDetail> getYlOrderDetail(OrderDetailRequest orderDetailRequest);
}
