/*
 * Writes state through the app's managers and preference wrappers, then reads it back through
 * fresh wrappers on the same Robolectric application. That shows the data lives in storage rather
 * than in one object. It covers the airport list with its derived search fields, the login token
 * and user, and the cached ad banner, plus what each read gives when nothing was stored.
 */
package com.taldera.zhiyuan.client.util;

import android.content.Context;

import com.google.gson.Gson;
import com.taldera.zhiyuan.client.auth.Login;
import com.taldera.zhiyuan.client.banner.Banner;
import com.taldera.zhiyuan.client.city.City;
import com.taldera.zhiyuan.client.prefs.AdPreference;
import com.taldera.zhiyuan.client.prefs.AirlinePreference;
import com.taldera.zhiyuan.client.prefs.UserPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StoredStateTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    private static City city(String province, String city, String name) {
        City c = new City();
        c.setProvince(province);
        c.setCity(city);
        c.setName(name);
        // Every city gets the same two business codes, which must survive the round trip.
        c.setBusiness(new ArrayList<>(Arrays.asList("0", "1")));
        return c;
    }

    @Test
    public void airportListSavedFromTheServerIsReadBackWithItsSearchFields() {
        ArrayList<City> fetched = new ArrayList<>(Arrays.asList(
                city("北京市", "朝阳区", "天河机场"),
                city("重庆市", "渝北区", "江北机场"),
                city("湖南省", "长沙", "黄花机场"),
                city("广东省", "广州", "白云机场"),
                city(null, "香港", "赤鱲角")));
        // Only the last city is given a first letter before saving; the others get one derived on
        // save.
        fetched.get(4).setFirstLetter("x");

        AirlineListManager.saveAirlines(new AirlinePreference(ctx), fetched);
        List<City> stored = AirlineListManager.loadAirlines(new AirlinePreference(ctx));

        assertEquals(5, stored.size());
        // For the first two entries the province text replaces the district in the city field, and
        // the search fields come from it and the airport name: initials and full pinyin, both in
        // upper case.
        City beijing = stored.get(0);
        assertEquals("北京市", beijing.getCity());
        assertEquals("b", beijing.getFirstLetter());
        assertEquals("BJS", beijing.getSimpleCityPY());
        assertEquals("THJC", beijing.getSimpleAirportPY());
        assertEquals("BEIJINGSHI", beijing.getAllCityPY());
        assertEquals("TIANHEJICHANG", beijing.getAllAirportPY());
        assertEquals(Arrays.asList("0", "1"), beijing.getBusiness());
        assertEquals("重庆市", stored.get(1).getCity());
        assertEquals("c", stored.get(1).getFirstLetter());
        // For the third and fourth entries the first letter follows the city, not the province:
        // the third's province starts with h, but its letter is c.
        assertEquals("c", stored.get(2).getFirstLetter());
        assertEquals("g", stored.get(3).getFirstLetter());
        // The entry without a province keeps its city and the first letter it was given, and gets
        // no initials.
        assertEquals("香港", stored.get(4).getCity());
        assertEquals("x", stored.get(4).getFirstLetter());
        assertNull(stored.get(4).getSimpleCityPY());
    }

    @Test
    public void nothingStoredReadsAsNothing() {
        // On empty storage each read gives null, false or an empty uid rather than throwing.
        assertNull(AirlineListManager.loadAirlines(new AirlinePreference(ctx)));
        assertNull(LoginManager.getLoginUser(new UserPreference(ctx)));
        assertFalse(LoginManager.isLogon(new UserPreference(ctx)));
        assertEquals("", LoginManager.getLoginUid(new UserPreference(ctx)));
        assertNull(JsonResultParser.parseResult(new AdPreference(ctx)));
    }

    @Test
    public void loginIsReadUnderTheKeysItIsWrittenAndLogoutClearsThem() {
        Login login = new Gson().fromJson(
                "{\"token\":\"t-1\",\"user_info\":{\"uid\":\"u7\",\"name\":\"李雷\",\"phone\":\"13812345678\",\"id_type\":0}}",
                Login.class);

        // login writes the token and user; a separate UserPreference then reads them back from
        // shared storage.
        LoginManager.login(ctx, new UserPreference(ctx), login);

        UserPreference later = new UserPreference(ctx);
        assertTrue(LoginManager.isLogon(later));
        assertEquals("t-1", LoginManager.getLoginToken(later));
        assertEquals("u7", LoginManager.getLoginUid(later));
        assertEquals("13812345678", LoginManager.getLoginUser(later).getPhone());

        LoginManager.logout(ctx, later);

        assertFalse(LoginManager.isLogon(new UserPreference(ctx)));
        assertNull(LoginManager.getLoginUser(new UserPreference(ctx)));
        // After logout the token reads as empty text, not null.
        assertEquals("", LoginManager.getLoginToken(new UserPreference(ctx)));
    }

    @Test
    public void theStoredAdIsParsedBackAndARemovedOneGivesNone() {
        Banner banner = new Gson().fromJson(
                "{\"title\":\"春节\",\"image\":\"http://h/ad.png\",\"status\":1,\"start_time\":10,\"end_time\":20}",
                Banner.class);
        banner.setImagePath("/data/AD/1");
        AdPreference cache = new AdPreference(ctx);
        // The banner, including its local image path, is cached as JSON in AdPreference's ad
        // entry, which parseResult reads back.
        cache.getAdJson().put(new Gson().toJson(banner));

        Banner read = JsonResultParser.parseResult(new AdPreference(ctx));
        assertEquals("/data/AD/1", read.getImagePath());
        assertEquals("http://h/ad.png", read.getImage());
        assertEquals(10, read.getStartTime());
        assertEquals(20, read.getEndTime());

        // Removing that entry makes parseResult give null again.
        cache.getAdJson().remove();
        assertNull(JsonResultParser.parseResult(new AdPreference(ctx)));
    }
}
