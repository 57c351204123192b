package com.taldera.zhiyuan.client.api.impl;

import com.taldera.zhiyuan.client.city.City;
import com.taldera.zhiyuan.client.network.ApiClientFactory;
import com.taldera.zhiyuan.client.api.contract.KeywordApi;
import com.taldera.zhiyuan.client.api2.AirportApi;
import com.taldera.zhiyuan.client.transform.ResponseTransformer;

import java.util.ArrayList;

public class KeywordApiImpl implements KeywordApi {

    ApiClientFactory retrofitClient;
    AirportApi keywordService;

    /**
     * Search cities which match the given keyword
     * 根据关键字查询城市列表
     *
     * @param keyword a filter for the result
     * @return list of cities
     */
    @Override
    public rx.Observable<ArrayList<City>> searchKeywords(String keyword) {
        return this.keywordService.listAirports(keyword).flatMap(new ResponseTransformer());
    }

    void createService() {
        this.keywordService = this.retrofitClient.createRetrofit().create(AirportApi.class);
    }
}
