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

    public abstract rx.Observable<ArrayList<VipRoom>> listAccountRecords(long id);

    public abstract rx.Observable<PayInfo> createAccount(SeatingRequest seatingRequest);

    public abstract rx.Observable<PayInfo> submitApplication(CheaperOrderRequest cheaperOrderRequest);

    public abstract rx.Observable<FlyTimeOrder> getAccountDetail(OrderDetailRequest orderDetailRequest);

    public abstract rx.Observable<ArrayList<Order>> listItems(OrderListRequest orderListRequest);

    public abstract rx.Observable<PayInfo> updateAccount(VipRoomSubmitRequest vipRoomSubmitRequest);

    public abstract rx.Observable<VipRoom> getAccountSummary(long id);

    public abstract rx.Observable<OrderDetail> getAccountStatus(OrderDetailRequest orderDetailRequest);

    public abstract rx.Observable<LoungeInfo> getAccountBalance(long id);

    public abstract rx.Observable<YlOrderDetail> getAccountProfile(OrderDetailRequest orderDetailRequest);
}
