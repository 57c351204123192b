/*
 * Declares the order and lounge endpoints as Retrofit calls that return RxJava Observables of
 * ApiResponse, which ResponseTransformer can unwrap. Order lists, order details and submissions go
 * by POST with a request object as body. Guide details and VIP room lookups go by GET with an
 * airport or room id as a query parameter, and the three submit calls all return PayInfo.
 */
package com.taldera.zhiyuan.client.api2;

import java.util.ArrayList;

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
import com.taldera.zhiyuan.client.response.ApiResponse;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface OrderApi {

    @POST("uweb/order/get_order_list/")
    rx.Observable<ApiResponse<ArrayList<Order>>> listOrders(@Body OrderListRequest orderListRequest);

    /**
     * getFlyTimeOrder, getOrderDetail and getYlOrderDetail post to the same detail path, so only
     * the declared result type decides how the returned data is parsed; the caller must pick the
     * method that matches the order.
     */
    @POST("uweb/order/detail/")
    rx.Observable<ApiResponse<FlyTimeOrder>> getFlyTimeOrder(@Body OrderDetailRequest orderDetailRequest);

    @POST("uweb/order/detail/")
    rx.Observable<ApiResponse<OrderDetail>> getOrderDetail(@Body OrderDetailRequest orderDetailRequest);

    @POST("uweb/order/detail/")
    rx.Observable<ApiResponse<YlOrderDetail>> getYlOrderDetail(@Body OrderDetailRequest orderDetailRequest);

    @POST("uweb/order/vip_room_submit/")
    rx.Observable<ApiResponse<PayInfo>> submitVipRoom(@Body VipRoomSubmitRequest vipRoomSubmitRequest);

    /**
     * airportId is sent as a query parameter, so 12 gives uweb/order/guide_detail/?airport=12.
     */
    @GET("uweb/order/guide_detail/")
    rx.Observable<ApiResponse<LoungeInfo>> getGuideDetail(@Query("airport") long airportId);

    /**
     * The body is a CheaperOrderRequest.
     */
    @POST("uweb/order/guide_submit/")
    rx.Observable<ApiResponse<PayInfo>> submitGuide(@Body CheaperOrderRequest cheaperOrderRequest);

    @POST("uweb/order/dd_pass_submit/")
    rx.Observable<ApiResponse<PayInfo>> submitDdPass(@Body SeatingRequest seatingRequest);

    @GET("uweb/viproom/details/")
    rx.Observable<ApiResponse<VipRoom>> getVipRoomDetail(@Query("id") long id);

    @GET("uweb/viproom/list/")
    rx.Observable<ApiResponse<ArrayList<VipRoom>>> listVipRooms(@Query("airport") long airportId);
}
