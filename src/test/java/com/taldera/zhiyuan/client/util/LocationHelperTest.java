/*
 * Drives LocationHelper against Robolectric's location and connectivity shadows and collects what
 * it posts on the default EventBus. Each test starts a request and feeds a fix through the shadow
 * LocationManager. It then advances the clock with Screens.settle to reach or pass the helper's
 * timeout, and checks whether a success or a failure event arrived, and how many.
 */
package com.taldera.zhiyuan.client.util;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.SystemClock;

import com.taldera.zhiyuan.client.Screens;
import com.taldera.zhiyuan.client.event.LocationEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** Location: the device's fix, or the failure when none comes in time. */
@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    /**
     * This list is filled by onEvent, which EventBus calls on this registered test for every
     * LocationEvent.
     */
    private final List<LocationEvent> events = new ArrayList<>();

    @Before
    public void listen() {
        // Both location permissions are granted before each test so the helper's permission checks
        // pass.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        // Unregistering keeps the default bus, which outlives each test, from delivering to a
        // finished test instance.
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(LocationEvent event) {
        events.add(event);
    }

    private Location fix(String provider) {
        Location l = new Location(provider);
        l.setLatitude(31.15);
        l.setLongitude(121.8);
        l.setTime(System.currentTimeMillis());
        // The current wall time and elapsed time make the simulated fix a fresh one.
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locations).simulateLocation(l);
        // Settling for zero runs the tasks already queued, so the helper sees the fix before fix
        // returns.
        Screens.settle(Duration.ZERO);
        return l;
    }

    @Test
    public void theFixIsPostedAndNoFailureFollowsAtTheTimeout() {
        new LocationHelper(app).requestLocation();
        Location l = fix(LocationManager.NETWORK_PROVIDER);
        // Seven seconds passes the six-second timeout, yet the success must stay the only event.
        Screens.settle(Duration.ofSeconds(7));

        assertEquals(1, events.size());
        assertEquals(LocationEvent.LOCATION_SUCCESS, events.get(0).getStatus());
        assertEquals(l.getLatitude(), events.get(0).getLocation().getLatitude(), 1e-9);
    }

    @Test
    public void withoutANetworkGpsIsAskedAndWithoutAFixTheFailureComesAfterSixSeconds() {
        // With no active network, the helper asks GPS, so a network fix is ignored; the failure is
        // posted between 5.9 and 6.1 seconds.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        new LocationHelper(app).requestLocation();
        fix(LocationManager.NETWORK_PROVIDER);
        Screens.settle(Duration.ofMillis(5900));
        assertEquals(0, events.size());
        Screens.settle(Duration.ofMillis(200));
        assertEquals(1, events.size());
        assertEquals(LocationEvent.LOCATION_FAIL, events.get(0).getStatus());

        events.clear();
        // A new request, still without a network, does take a GPS fix.
        new LocationHelper(app).requestLocation();
        fix(LocationManager.GPS_PROVIDER);
        assertEquals(LocationEvent.LOCATION_SUCCESS, events.get(0).getStatus());
    }
}
