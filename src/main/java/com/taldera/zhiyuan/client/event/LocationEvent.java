/*
 * Pairs a location result code with the android Location it refers to. The fields are public and
 * are also reached through the getters and setters, so both paths read and write the same state.
 */
package com.taldera.zhiyuan.client.event;

import android.location.Location;

public class LocationEvent {

    public static int LOCATION_SUCCESS = 0;
    public static int LOCATION_FAIL = 1;

    public int status;
    public Location location;

    public LocationEvent(){}

    public LocationEvent(int status, Location location) {
        this.status = status;
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    public int getStatus() {
        return status;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
