/*
 * Contract for looking up airports by a location string, emitted asynchronously as a list of City
 * objects.
 */
package com.taldera.zhiyuan.client.api.contract;

import com.taldera.zhiyuan.client.city.City;

import java.util.ArrayList;

public interface KeywordApi {

    public abstract rx.Observable<ArrayList<City>> listAirports(String location);
}
