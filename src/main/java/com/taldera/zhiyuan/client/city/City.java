/*
 * Describes one city record that is filled either by Gson or by the full constructor. It can
 * travel through Java serialization because the class and its ArrayList field are Serializable.
 * Besides the names and province it keeps four PY strings and a location flag, which is compared
 * with IS_LOCATION and NO_LOCATION.
 */
package com.taldera.zhiyuan.client.city;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class City implements Serializable {

    /**
     * The default value of location is 0, so a City built with the no-argument constructor and
     * never set counts as IS_LOCATION.
     */
    public static final int IS_LOCATION = 0;
    public static final int NO_LOCATION = 1;

    private long id;
    private String name;
    /**
     * Gson fills this from the JSON key first_letter; the unannotated fields are matched to keys
     * by their own names.
     */
    @SerializedName("first_letter")
    private String firstLetter;
    /**
     * The constructor and setBusiness store the caller's list itself, and getBusiness hands that
     * same list back. Changes made through any of these references show up in all of them.
     */
    private ArrayList<String> business;
    private String province;
    private String city;
    private String simpleCityPY;
    private String simpleAirportPY;
    private String allCityPY;
    private String allAirportPY;
    private int location;

    public City() {
    }

    /**
     * Assigns every field straight from its argument in the order given, with no checks and no
     * copies.
     */
    public City(long id, String name, String firstLetter, ArrayList<String> business,
                String province, String city, String simpleCityPY, String simpleAirportPY,
                String allCityPY, String allAirportPY, int location) {
        this.id = id;
        this.name = name;
        this.firstLetter = firstLetter;
        this.business = business;
        this.province = province;
        this.city = city;
        this.simpleCityPY = simpleCityPY;
        this.simpleAirportPY = simpleAirportPY;
        this.allCityPY = allCityPY;
        this.allAirportPY = allAirportPY;
        this.location = location;
    }

    public String getAllAirportPY() {
        return allAirportPY;
    }

    public String getAllCityPY() {
        return allCityPY;
    }

    public ArrayList<String> getBusiness() {
        return business;
    }

    public String getCity() {
        return city;
    }

    /**
     * Trims surrounding whitespace on each read and leaves the stored value unchanged. If
     * firstLetter was never set, this throws NullPointerException.
     */
    public String getFirstLetter() {
        return firstLetter.trim();
    }

    public long getId() {
        return id;
    }

    public int getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getSimpleAirportPY() {
        return simpleAirportPY;
    }

    public String getSimpleCityPY() {
        return simpleCityPY;
    }

    public void setAllAirportPY(String allAirportPY) {
        this.allAirportPY = allAirportPY;
    }

    public void setAllCityPY(String allCityPY) {
        this.allCityPY = allCityPY;
    }

    public void setBusiness(ArrayList<String> business) {
        this.business = business;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setSimpleAirportPY(String simpleAirportPY) {
        this.simpleAirportPY = simpleAirportPY;
    }

    public void setSimpleCityPY(String simpleCityPY) {
        this.simpleCityPY = simpleCityPY;
    }
}
