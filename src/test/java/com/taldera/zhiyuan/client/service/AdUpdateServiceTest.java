package com.taldera.zhiyuan.client.service;

import android.app.Application;
import android.content.Intent;

import com.taldera.zhiyuan.client.StandInServer;
import com.taldera.zhiyuan.client.banner.Banner;
import com.taldera.zhiyuan.client.prefs.AdPreference;
import com.taldera.zhiyuan.client.util.JsonResultParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import stub.server.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Ad update: the banner and its image kept in the app's files, or dropped when it is off. */
@RunWith(RobolectricTestRunner.class)
public class AdUpdateServiceTest {

    @Rule
    public final StandInServer server = new StandInServer();

    private final Application app = RuntimeEnvironment.getApplication();
    private final AdPreference ads = new AdPreference(app);
    /**
     * The folder where the image must land; the tests expect exactly one file in it.
     */
    private final File adDir = new File(app.getFilesDir(), "AD");

    /** The update as the splash starts it. */
    private void update() {
        InitService_.builder(app).action("InitService.UpdateAd").start();
        // Robolectric records started services instead of running them, so the intent is read back
        // here and handleIntent runs the work on the test thread.
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildIntentService(InitService_.class, started).create().handleIntent();
    }

    @Test
    public void theBannerIsStoredWithItsDownloadedImage() {
        update();

        Banner ad = JsonResultParser.parseResult(ads);
        assertEquals("全程引导，轻松出行", ad.getTitle());
        // The image path must point directly inside files/AD.
        assertEquals(new File(ad.getImagePath()).getParentFile().getAbsolutePath(), adDir.getAbsolutePath());
        assertArrayEquals(new String[]{new File(ad.getImagePath()).getName()}, adDir.list());
        assertTrue(new File(ad.getImagePath()).length() > 0);
    }

    @Test
    public void theSameImageIsNotFetchedAgainAndAFailedCallKeepsTheAd() {
        update();
        String stored = ads.getAdJson().get();
        // A second update with the same banner must neither change the stored JSON nor add a
        // second image file.
        update();
        assertEquals(stored, ads.getAdJson().get());
        assertEquals(1, adDir.list().length);

        // With the server failing, the update must keep the ad stored earlier rather than clear
        // it.
        StubServer.unavailable(true);
        update();
        assertEquals(stored, ads.getAdJson().get());
    }

    @Test
    public void anAdSwitchedOffOnTheServerIsRemoved() {
        update();
        // After this status change on the server, the next update must drop the stored ad, so
        // parseResult finds none.
        StubServer.bannerStatus(0);
        update();
        assertNull(JsonResultParser.parseResult(ads));
    }
}
