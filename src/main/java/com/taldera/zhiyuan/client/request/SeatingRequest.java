/*
 * Gson model for a seating request: an airport id, the departure date and flight number as
 * strings, the seating area and position as ints, and a uid. Every field is set through a plain
 * setter with no checks.
 */
package com.taldera.zhiyuan.client.request;

import com.google.gson.annotations.SerializedName;

public class SeatingRequest {
    /**
     * Each annotation maps a field to a snake_case JSON key, for example departureDate to
     * departure_date. uid is unannotated.
     */
    @SerializedName("airport_id")
    private long airportId;
    /**
     * The date is kept as a raw String, and this class sends it as-is with no format enforced.
     */
    @SerializedName("departure_date")
    private String departureDate;
    @SerializedName("flight_number")
    private String flightNumber;
    /**
     * Unset area and position stay 0. Because primitives are never null, Gson still writes them as
     * 0.
     */
    @SerializedName("seating_area")
    private int seatingArea;
    @SerializedName("seating_position")
    private int seatingPosition;
    private String uid;

    public long getAirportId() {
        return airportId;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public int getSeatingArea() {
        return seatingArea;
    }

    public int getSeatingPosition() {
        return seatingPosition;
    }

    public String getUid() {
        return uid;
    }

    public void setAirportId(long airportId) {
        this.airportId = airportId;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public void setSeatingArea(int seatingArea) {
        this.seatingArea = seatingArea;
    }

    public void setSeatingPosition(int seatingPosition) {
        this.seatingPosition = seatingPosition;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
