package com.taldera.zhiyuan.client.ui.module.airport.airline;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.taldera.zhiyuan.client.MineScreens;
import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.Screens;
import com.taldera.zhiyuan.client.StandInServer;
import com.taldera.zhiyuan.client.api.ApiServices;
import com.taldera.zhiyuan.client.city.City;
import com.taldera.zhiyuan.client.prefs.AirlinePreference;
import com.taldera.zhiyuan.client.util.AirlineListManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing the airport and searching for it, with the location suggestions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h320dp")
public class ChooseAirlineCompanyTest {

    @Rule
    public final StandInServer server = new StandInServer();
    @Rule
    public final MineScreens ui = new MineScreens();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void storeAirports() {
        // Both location permissions are granted so that simulated fixes can reach the chooser.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AirlineListManager.saveAirlines(new AirlinePreference(app),
                ApiServices.getKeywordApi(app).listAirports("").toBlocking().single());
    }

    private ChooseAirlineCompanyActivity_ chooser() throws Exception {
        return (ChooseAirlineCompanyActivity_) ui.open(new Intent(app, ChooseAirlineCompanyActivity_.class));
    }

    private static void locate(double lat, double lng) {
        // A network-provider fix stamped with the current wall and elapsed times, so its age is
        // zero; simulateLocation hands it to the registered listeners.
        Location l = new Location(LocationManager.NETWORK_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
    }

    /**
     * Fails unless the activity set RESULT_OK and is finishing, then returns the City it put under
     * "airline".
     */
    private static City chosen(Activity a) {
        ShadowActivity s = shadowOf(a);
        assertEquals(Activity.RESULT_OK, s.getResultCode());
        assertTrue(a.isFinishing());
        return (City) s.getResultIntent().getSerializableExtra("airline");
    }

    @Test
    public void theAirportsAreListedByPinyinLetterAndTheSideBarJumpsToALetter() throws Exception {
        ChooseAirlineCompanyActivity_ a = chooser();
        ListView list = a.findViewById(R.id.listview);
        List<String> names = new ArrayList<>();
        // Header views come first in the adapter, so airport items are read from
        // getHeaderViewsCount onward.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            names.add(((City) list.getAdapter().getItem(i)).getName());
        }
        // The list is sorted by pinyin initial: B, C, G, then the two S airports.
        assertEquals(Arrays.asList("北京首都国际机场", "成都双流国际机场", "广州白云国际机场", "上海浦东国际机场", "深圳宝安国际机场"), names);

        View sideBar = a.findViewById(R.id.sidebar);
        // letters 定位 B C G S: the middle one is C, whose first airport is the list's second
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, sideBar.getHeight() * 0.5f, 0));
        Screens.settle(Duration.ZERO);
        // With h header views, Chengdu sits at position h + 1, right after Beijing.
        assertEquals(list.getHeaderViewsCount() + 1, list.getFirstVisiblePosition());
    }

    @Test
    public void withoutAStoredListTheChooserFetchesItAndAfterAFailedFetchRetryFetchesAgain() throws Exception {
        // Removing the stored list and failing the server make the chooser fetch the list itself,
        // and that fetch fails.
        new AirlinePreference(app).getAirlineList().remove();
        StubServer.unavailable(true);
        ChooseAirlineCompanyActivity_ a = chooser();
        Screens.settleUntil(() -> a.findViewById(R.id.layout_error).isShown(), Duration.ofSeconds(20));
        assertTrue(a.findViewById(R.id.layout_error).isShown());
        // The location is only sought once the list and its location header are there. A crash
        // would reach the main thread's uncaught-exception handler, as on a device.
        List<Throwable> crashes = new ArrayList<>();
        // Collects anything thrown on the main thread while a fix arrives before the list exists;
        // setting null afterwards returns the thread to its thread group's handling.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        locate(40.0, 116.5);
        Screens.settle(Duration.ofSeconds(1));
        Thread.currentThread().setUncaughtExceptionHandler(null);
        assertEquals(Collections.emptyList(), crashes);

        StubServer.unavailable(false);
        // Once the server is back, retry must fetch the five airports, show them after the headers
        // and store them again.
        a.findViewById(R.id.btn_retry).performClick();
        ListView list = a.findViewById(R.id.listview);
        Screens.settleUntil(() -> list.getAdapter() != null, Duration.ofSeconds(20));
        assertEquals(list.getHeaderViewsCount() + 5, list.getAdapter().getCount());
        assertEquals(5, AirlineListManager.loadAirlines(new AirlinePreference(app)).size());
        // A second fix, now that the list is there, must fill the suggestions under the located
        // message naming 北京.
        locate(40.0, 116.5);
        Screens.settleUntil(() -> a.findViewById(R.id.location_list).isShown(), Duration.ofSeconds(20));
        assertEquals(a.getString(R.string.airline_located_msg, "北京"), ui.text(a, R.id.location_title));
    }

    /**
     * A City holding only its first letter, which is all the comparator needs.
     */
    private static City marked(String firstLetter) {
        City c = new City();
        c.setFirstLetter(firstLetter);
        return c;
    }

    @Test
    public void airportsMarkedAtSortFirstAndHashLastAndTwoWithOneMarkCompareEqual() {
        AirlineFirstLetterComparator order = new AirlineFirstLetterComparator();
        // Two marks of the same kind compare as 0, so their relative order is left to the sort.
        assertEquals(0, order.compare(marked("@"), marked("@")));
        assertEquals(0, order.compare(marked("#"), marked("#")));
        List<City> cities = new ArrayList<>(Arrays.asList(marked("#"), marked("b"), marked("@"), marked("a")));
        Collections.sort(cities, order);
        List<String> letters = new ArrayList<>();
        for (City c : cities) {
            letters.add(c.getFirstLetter());
        }
        // Worked sort: from #, b, @, a the comparator gives @, a, b, #.
        assertEquals(Arrays.asList("@", "a", "b", "#"), letters);
    }

    @Test
    public void airportsNearTheDeviceAreSuggestedAndTheOneChosenIsReturned() throws Exception {
        ChooseAirlineCompanyActivity_ a = chooser();
        // These coordinates give exactly one suggestion, and choosing it returns id 1.
        locate(40.0, 116.5);
        ListView near = a.findViewById(R.id.location_list);
        Screens.settleUntil(() -> near.isShown(), Duration.ofSeconds(20));
        assertEquals(a.getString(R.string.airline_located_msg, "北京"), ui.text(a, R.id.location_title));
        assertEquals(1, near.getAdapter().getCount());
        near.performItemClick(null, 0, 0);
        assertEquals(1, chosen(a).getId());
    }

    @Test
    public void noFixWithinTheTimeoutOrNoAirportNearbyIsShownInTheHeader() throws Exception {
        ChooseAirlineCompanyActivity_ a = chooser();
        // Seven seconds with no fix passes the lookup's timeout, so the header shows the failed
        // title and message.
        Screens.settle(Duration.ofSeconds(7));
        View d = a.getWindow().getDecorView();
        assertEquals(a.getString(R.string.location_failed_msg_title), ui.text(d, R.id.location_title));
        assertEquals(a.getString(R.string.location_failed_msg), ui.text(d, R.id.location_empty));

        // After the right-hand button the title reads the select message; a fix at 0, 0 then leads
        // to the located-error title and the no-airport text.
        a.findViewById(R.id.btn_right_two).performClick();
        assertEquals(a.getString(R.string.airline_select_msg), ui.text(d, R.id.location_title));
        locate(0, 0);
        Screens.settleUntil(() -> ui.text(d, R.id.location_title).equals(a.getString(R.string.airline_located_error_msg)), Duration.ofSeconds(20));
        assertEquals(a.getString(R.string.location_no_airport), ui.text(d, R.id.location_empty));
    }

    @Test
    public void searchFiltersByNameCityOrPinyinAndTheChosenAirportReturnsThroughTheChooser() throws Exception {
        ChooseAirlineCompanyActivity_ a = chooser();
        ListView list = a.findViewById(R.id.listview);
        // Clicking the first child starts the search screen for a result, and the test opens it
        // from that intent.
        list.getChildAt(0).performClick();
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        Activity s = ui.open(request);
        EditText box = s.findViewById(R.id.search_airline_ed);
        ListView results = s.findViewById(R.id.search_airline_lv);

        // Matching is checked on a Chinese city name, on pinyin initials and on full pinyin, where
        // "shuangliu" gives exactly one result.
        box.setText("广州");
        assertEquals("广州白云国际机场", ((City) results.getAdapter().getItem(0)).getName());
        box.setText("sz");
        assertEquals("深圳宝安国际机场", ((City) results.getAdapter().getItem(0)).getName());
        box.setText("shuangliu");
        assertEquals(1, results.getAdapter().getCount());
        assertEquals("成都双流国际机场", ((City) results.getAdapter().getItem(0)).getName());
        // When nothing matches, the result list is hidden and the no-airport prompt is shown.
        box.setText("xyz");
        assertTrue(s.findViewById(R.id.search_no_airline_prompt_tv).isShown());
        assertFalse(results.isShown());

        // Upper-case pinyin still matches Shanghai, whose row is chosen.
        box.setText("PUDONG");
        results.performItemClick(null, 0, 0);
        City shanghai = chosen(s);
        assertEquals("上海浦东国际机场", shanghai.getName());
        // The search result is handed to the chooser, which must finish with that same airport, id
        // 2.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, shadowOf(s).getResultIntent());
        assertEquals(2, chosen(a).getId());
    }
}
