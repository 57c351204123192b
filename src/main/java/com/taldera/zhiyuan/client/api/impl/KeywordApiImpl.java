/*
 * Looks up airports through a Retrofit AirportApi proxy, unwrapping each ApiResponse with a
 * ResponseTransformer so callers get the list of City objects. airportService stays null, and
 * listAirports throws, until createService runs with retrofitClient set.
 */
package com.taldera.zhiyuan.client.api.impl;

import com.taldera.zhiyuan.client.city.City;
import com.taldera.zhiyuan.client.network.ApiClientFactory;
import com.taldera.zhiyuan.client.api.contract.KeywordApi;
import com.taldera.zhiyuan.client.api2.AirportApi;
import com.taldera.zhiyuan.client.transform.ResponseTransformer;

import java.util.ArrayList;

public class KeywordApiImpl implements KeywordApi {

    ApiClientFactory retrofitClient;
    AirportApi airportService;

    /**
     * List the airports for the given location
     * 根据位置查询机场列表
     *
     * @param location sent unchanged as the "location" query parameter
     * @return list of airports
     */
    @Override
    public rx.Observable<ArrayList<City>> listAirports(String location) {
        return this.airportService.listAirports(location).flatMap(new ResponseTransformer());
    }

    /**
     * Each call builds a fresh Retrofit instance from the factory and a new proxy.
     */
    void createService() {
        this.airportService = this.retrofitClient.createRetrofit().create(AirportApi.class);
    }
}
