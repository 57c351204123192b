/*
 * Drives the keyword API's airport listing through the same subscribeOn/observeOn chain the
 * screens use. It checks each end a call can reach: data in onSuccess, the server's error code in
 * onFailure, and -1 in onFailure when no server answers. JUnit makes a new instance per test, so
 * each test gets its own StandInServer from the rule and an empty results list.
 */
package com.taldera.zhiyuan.client;

import com.taldera.zhiyuan.client.api.ApiServices;
import com.taldera.zhiyuan.client.city.City;
import com.taldera.zhiyuan.client.transform.BaseSubscriber;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app's API layer (ApiServices → provider → Retrofit) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ApiServicesTest {

    @Rule
    public final StandInServer server = new StandInServer();

    /**
     * Collects whatever either callback delivers, so outcome can assert that exactly one delivery
     * happened.
     */
    private final List<Object> results = new ArrayList<>();

    /** Subscribes the way the app's screens do and returns what reached the subscriber. */
    private Object outcome(Observable<ArrayList<City>> call) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ArrayList<City>>() {
                    @Override
                    public void onSuccess(ArrayList<City> result) {
                        results.add(result);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        results.add(errorCode);
                    }
                });
        // observeOn(mainThread) only delivers when the main looper is idled, so the wait polls
        // through settleUntil instead of blocking. After 20 s it gives up, and the size check
        // below fails.
        Screens.settleUntil(() -> !results.isEmpty(), Duration.ofSeconds(20));
        // Exactly one callback: this catches a call that reports twice or both succeeds and fails.
        assertEquals(1, results.size());
        return results.get(0);
    }

    private static Observable<ArrayList<City>> airports(String location) {
        return ApiServices.getKeywordApi(RuntimeEnvironment.getApplication()).listAirports(location);
    }

    @Test
    public void anAnswerReachesOnSuccessWithItsData() {
        @SuppressWarnings("unchecked")
        List<City> airports = (List<City>) outcome(airports(""));

        assertEquals(5, airports.size());
        assertEquals("北京首都国际机场", airports.get(0).getName());
        assertEquals("B", airports.get(0).getFirstLetter());
        // Responses are cached in the app's private cache folder, not on shared storage.
        assertTrue(new File(RuntimeEnvironment.getApplication().getCacheDir(), "CacheResponse.tmp").isDirectory());
    }

    @Test
    public void aServerErrorCodeReachesOnFailure() {
        // no airport lies near 0,0: the server answers 2040
        assertEquals(2040, outcome(airports("0,0")));
    }

    /**
     * Stopping the rule's server before the call makes the connection fail. The subscriber is
     * expected to report that as -1, unlike a code the server sends.
     */
    @Test
    public void noServerReachesOnFailureWithMinusOne() {
        server.stop();

        assertEquals(-1, outcome(airports("")));
    }
}
