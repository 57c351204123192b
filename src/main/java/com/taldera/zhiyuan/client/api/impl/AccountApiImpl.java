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

    ApiClientFactory retrofitClient;
    private OrderApi accountService;

    @Override
    public rx.Observable<ArrayList<VipRoom>> listAccountRecords(long userId) {
        rx.Observable<ApiResponse<ArrayList<VipRoom>>> observable = this.accountService.listVipRooms(userId);
        return observable.flatMap(new ResponseTransformer());
    }

    @Override
    public rx.Observable<PayInfo> createAccount(SeatingRequest seatingRequest) {
        rx.Observable<ApiResponse<PayInfo>> observable = this.accountService.submitDdPass(seatingRequest);
        return observable.flatMap(new ResponseTransformer());
    }

    @Override
    public rx.Observable<PayInfo> submitApplication(CheaperOrderRequest dd) {
        rx.Observable<ApiResponse<PayInfo>> observable = this.accountService.submitGuide(dd);
        return observable.flatMap(new ResponseTransformer());
    }

    @Override
    public rx.Observable<FlyTimeOrder> getAccountDetail(OrderDetailRequest orderDetailRequest) {
        rx.Observable<ApiResponse<FlyTimeOrder>> observable = this.accountService.getFlyTimeOrder(orderDetailRequest);
        return observable.flatMap(new ResponseTransformer());
    }

    @Override
    public rx.Observable<ArrayList<Order>> listItems(OrderListRequest orderListRequest) {
        rx.Observable<ApiResponse<ArrayList<Order>>> observable = this.accountService.listOrders(orderListRequest);
        return observable.flatMap(new ResponseTransformer());

    }

    @Override
    public rx.Observable<PayInfo> updateAccount(VipRoomSubmitRequest vipRoomSubmitRequest) {
        rx.Observable<ApiResponse<PayInfo>> observable = accountService.submitVipRoom(vipRoomSubmitRequest);
        return observable.flatMap(new ResponseTransformer());
    }

    void createService() {
        this.accountService = this.retrofitClient.createRetrofit().create(OrderApi.class);
    }

    @Override
    public rx.Observable<VipRoom> getAccountSummary(long userId) {
        return accountService.getVipRoomDetail(userId).flatMap(new ResponseTransformer());
    }

    @Override
    public rx.Observable<OrderDetail> getAccountStatus(OrderDetailRequest orderDetailRequest) {
        return accountService.getOrderDetail(orderDetailRequest).flatMap(new ResponseTransformer());
    }

    @Override
    public rx.Observable<LoungeInfo> getAccountBalance(long userId) {
        return accountService.getGuideDetail(userId).flatMap(new ResponseTransformer());
    }

    @Override
    public rx.Observable<YlOrderDetail> getAccountProfile(OrderDetailRequest orderDetailRequest) {
        return accountService.getYlOrderDetail(orderDetailRequest).flatMap(new ResponseTransformer());
    }
}
