/*
 * Declares one Retrofit GET endpoint that lists airports, as City objects, for the value sent as
 * the location query parameter.
 */
package com.taldera.zhiyuan.client.api2;

import java.util.ArrayList;

import com.taldera.zhiyuan.client.city.City;
import com.taldera.zhiyuan.client.response.ApiResponse;

import retrofit.http.GET;
import retrofit.http.Query;

public interface AirportApi {

    @GET("uweb/airport/get_airport_list/")
    rx.Observable<ApiResponse<ArrayList<City>>> listAirports(@Query("location") String location);
}
