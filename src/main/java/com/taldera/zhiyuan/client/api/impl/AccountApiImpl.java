/*
 * Implements the account contract by forwarding each call to a Retrofit OrderApi proxy and
 * flatMapping its ApiResponse through a ResponseTransformer, so callers receive only the payload
 * type. retrofitClient must be set and createService called before any contract method runs,
 * because every method dereferences orderService; the provider subclass does both during
 * initialization. No per-request state is kept, so one instance serves every caller.
 */
package com.taldera.zhiyuan.client.api.impl;

import com.taldera.zhiyuan.client.airport.FlyTimeOrder;
import com.taldera.zhiyuan.client.airport.LoungeInfo;
import com.taldera.zhiyuan.client.airport.Order;
import com.taldera.zhiyuan.client.airport.OrderDetail;
import com.taldera.zhiyuan.client.airport.PayInfo;
import com.taldera.zhiyuan.client.airport.VipRoom;
import com.taldera.zhiyuan.client.airport.YlOrderDetail;
import com.taldera.zhiyuan.client.network.ApiClientFactory;
import com.taldera.zhiyuan.client.api.contract.AccountApi;
import com.taldera.zhiyuan.client.api2.OrderApi;
import com.taldera.zhiyuan.client.request.CheaperOrderRequest;
import com.taldera.zhiyuan.client.request.OrderDetailRequest;
import com.taldera.zhiyuan.client.request.OrderListRequest;
import com.taldera.zhiyuan.client.request.SeatingRequest;
import com.taldera.zhiyuan.client.request.VipRoomSubmitRequest;
import com.taldera.zhiyuan.client.response.ApiResponse;
import com.taldera.zhiyuan.client.transform.ResponseTransformer;

import java.util.ArrayList;

public class AccountApiImpl implements AccountApi {

    /**
     * Package-private so a subclass in this package can supply the factory; only createService
     * reads it.
     */
    ApiClientFactory retrofitClient;
    /**
     * Null until createService runs; every contract method calls through it.
     */
    private OrderApi orderService;

    @Override
    public rx.Observable<ArrayList<VipRoom>> listVipRooms(long airportId) {
        rx.Observable<ApiResponse<ArrayList<VipRoom>>> observable = this.orderService.listVipRooms(airportId);
        // A new ResponseTransformer is made per call. The flatMap replaces each
        // ApiResponse<ArrayList<VipRoom>> with the list it carries, and every method below follows
        // the same pattern.
        return observable.flatMap(new ResponseTransformer());
    }

    @Override
    public rx.Observable<PayInfo> submitDdPass(SeatingRequest seatingRequest) {
        rx.Observable<ApiResponse<PayInfo>> observable = this.orderService.submitDdPass(seatingRequest);
        return observable.flatMap(new ResponseTransformer());
    }

    @Override
    public rx.Observable<PayInfo> submitGuide(CheaperOrderRequest cheaperOrderRequest) {
        rx.Observable<ApiResponse<PayInfo>> observable = this.orderService.submitGuide(cheaperOrderRequest);
        return observable.flatMap(new ResponseTransformer());
    }

    @Override
    public rx.Observable<FlyTimeOrder> getFlyTimeOrder(OrderDetailRequest orderDetailRequest) {
        rx.Observable<ApiResponse<FlyTimeOrder>> observable = this.orderService.getFlyTimeOrder(orderDetailRequest);
        return observable.flatMap(new ResponseTransformer());
    }

    @Override
    public rx.Observable<ArrayList<Order>> listOrders(OrderListRequest orderListRequest) {
        rx.Observable<ApiResponse<ArrayList<Order>>> observable = this.orderService.listOrders(orderListRequest);
        return observable.flatMap(new ResponseTransformer());

    }

    @Override
    public rx.Observable<PayInfo> submitVipRoom(VipRoomSubmitRequest vipRoomSubmitRequest) {
        rx.Observable<ApiResponse<PayInfo>> observable = orderService.submitVipRoom(vipRoomSubmitRequest);
        return observable.flatMap(new ResponseTransformer());
    }

    /**
     * Builds a Retrofit instance from the factory and creates the OrderApi proxy from it. Calling
     * it again replaces orderService with a fresh proxy, and calling it while retrofitClient is
     * null throws a NullPointerException.
     */
    void createService() {
        this.orderService = this.retrofitClient.createRetrofit().create(OrderApi.class);
    }

    @Override
    public rx.Observable<VipRoom> getVipRoomDetail(long id) {
        // Same envelope unwrapping as above, written as one chained expression.
        return orderService.getVipRoomDetail(id).flatMap(new ResponseTransformer());
    }

    @Override
    public rx.Observable<OrderDetail> getOrderDetail(OrderDetailRequest orderDetailRequest) {
        return orderService.getOrderDetail(orderDetailRequest).flatMap(new ResponseTransformer());
    }

    @Override
    public rx.Observable<LoungeInfo> getGuideDetail(long airportId) {
        return orderService.getGuideDetail(airportId).flatMap(new ResponseTransformer());
    }

    @Override
    public rx.Observable<YlOrderDetail> getYlOrderDetail(OrderDetailRequest orderDetailRequest) {
        return orderService.getYlOrderDetail(orderDetailRequest).flatMap(new ResponseTransformer());
    }
}
