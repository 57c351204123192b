/*
 * Requests a single location fix and reports the outcome as a LocationEvent on the default
 * EventBus: LOCATION_SUCCESS with the location, or LOCATION_FAIL with null. requestLocation arms a
 * 6000 ms timeout, then registers this object with the network provider when a network is active,
 * falling back to GPS. The first onLocationChanged posts success, cancels the timeout and removes
 * updates; if the timeout fires first, it posts failure and removes updates instead.
 * stopLocationUpdates relies on requestLocation having set locationManager.
 */
package com.taldera.zhiyuan.client.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;

import com.taldera.zhiyuan.client.event.LocationEvent;

public class LocationHelper implements LocationListener {

    private Context context;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the helper must
     * be built on a thread with a Looper, and the timeout runs there.
     */
    private Handler timeoutHandler = new Handler();
    private LocationManager locationManager;

    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            de.greenrobot.event.EventBus.getDefault().post(new LocationEvent(LocationEvent.LOCATION_FAIL,null));
            stopLocationUpdates();
        }
    };

    public LocationHelper(Context context) {
        this.context = context;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null) {
            return activeNetInfo.isAvailable();
        }
        return false;
    }

    final void stopLocationUpdates() {
        try {
            locationManager.removeUpdates(this);
        } catch (SecurityException e) {
            Logger.logDebug("LocationUtils SecurityException:" + e.getMessage());
            e.printStackTrace();
        }
    }

    public void requestLocation() {

        // Get the Location Manager
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // The timeout is armed before a provider is chosen. If no update arrives within 6000 ms, a
        // failure is posted and updates are removed. With no provider it is disarmed again below.
        timeoutHandler.postDelayed(timeoutRunnable, 6000L);

        if (isNetworkAvailable() &&  locationManager.getProvider(LocationManager.NETWORK_PROVIDER) != null) {
            try {
                // Request for location updates
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
            } catch (SecurityException e) {
                Logger.logDebug("LocationUtils NETWORK_PROVIDER SecurityException:" + e.getMessage());
                e.printStackTrace();
            }
        }
        // Otherwise, get the location from the Global Positioning System
        else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && locationManager.getProvider(LocationManager.GPS_PROVIDER) != null) {
            try {
                // Request for location updates
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
            } catch (SecurityException e) {
                Logger.logDebug("LocationUtils GPS_PROVIDER SecurityException:" + e.getMessage());
                e.printStackTrace();
            }
        } else {
            // With no usable provider the failure is reported at once, and the timeout is removed
            // first so the failure is not posted a second time.
            timeoutHandler.removeCallbacks(timeoutRunnable);
            de.greenrobot.event.EventBus.getDefault().post(new LocationEvent(LocationEvent.LOCATION_FAIL,null));
        }

    }

    @Override
    public void onLocationChanged(Location location) {

        Logger.logDebug("onLocationChanged" + location);
        de.greenrobot.event.EventBus.getDefault().post(new LocationEvent(LocationEvent.LOCATION_SUCCESS,location));

        timeoutHandler.removeCallbacks(timeoutRunnable);
        stopLocationUpdates();
    }

    /**
     * Status and provider changes are ignored, so a provider turned off mid-request is reported
     * only through the timeout.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
