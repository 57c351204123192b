package com.taldera.zhiyuan.client.api.contract;

import com.taldera.zhiyuan.client.airport.FlyTimeOrder;
import com.taldera.zhiyuan.client.airport.LoungeInfo;
import com.taldera.zhiyuan.client.airport.Order2;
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

    public abstract rx.a_2<ArrayList<VipRoom>> listAccountRecords(long id);

    public abstract rx.a_2<PayInfo> createAccount(SeatingRequest seatingRequest);

    public abstract rx.a_2<PayInfo> submitApplication(CheaperOrderRequest cheaperOrderRequest);

    public abstract rx.a_2<FlyTimeOrder> getAccountDetail(OrderDetailRequest orderDetailRequest);

    public abstract rx.a_2<ArrayList<Order2>> listItems(OrderListRequest orderListRequest);

    public abstract rx.a_2<PayInfo> updateAccount(VipRoomSubmitRequest vipRoomSubmitRequest);

    public abstract rx.a_2<VipRoom> getAccountSummary(long id);

    public abstract rx.a_2<OrderDetail> getAccountStatus(OrderDetailRequest orderDetailRequest);

    public abstract rx.a_2<LoungeInfo> getAccountBalance(long id);

    public abstract rx.a_2<YlOrderDetail> getAccountProfile(OrderDetailRequest orderDetailRequest);
}
