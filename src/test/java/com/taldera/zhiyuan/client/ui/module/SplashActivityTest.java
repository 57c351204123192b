package com.taldera.zhiyuan.client.ui.module;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Button;

import com.taldera.zhiyuan.client.AppInfoUtil;
import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.Screens;
import com.taldera.zhiyuan.client.StandInServer;
import com.taldera.zhiyuan.client.banner.Banner;
import com.taldera.zhiyuan.client.prefs.AdPreference;
import com.taldera.zhiyuan.client.prefs.AirlinePreference;
import com.taldera.zhiyuan.client.prefs.AppPreference;
import com.taldera.zhiyuan.client.service.InitService_;
import com.taldera.zhiyuan.client.ui.module.intro.AppIntroActivity;
import com.taldera.zhiyuan.client.ui.module.main.MainActivity_;
import com.taldera.zhiyuan.client.util.AirlineListManager;
import com.taldera.zhiyuan.client.util.JsonResultParser;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Splash: the airport list, the stored ad with its countdown, and intro or main next. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public final StandInServer server = new StandInServer();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Pops the next activity the splash started; null means it has not moved on yet. Each call
     * consumes one intent.
     */
    private static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** A splash whose fade has run (Screens.start lets it end); the ad update it started is run. */
    private Activity splashRunningTheAdUpdate() throws Exception {
        Activity splash = Screens.start(Screens.launcherIntent());
        // The splash only records the service start; handling the intent here writes the ad and
        // its image before the next splash reads them.
        Robolectric.buildIntentService(InitService_.class, shadowOf(app).getNextStartedService()).create().handleIntent();
        return splash;
    }

    @Test
    public void splashStoresTheAirportsAndGoesOnToTheIntroUntilItWasSeenThenToMain() throws Exception {
        Activity splash = Screens.start(Screens.launcherIntent());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(InitService_.class.getName(), service.getComponent().getClassName());
        assertEquals("InitService.UpdateAd", service.getAction());
        // The airport list arrives asynchronously, so the test waits up to twenty seconds for the
        // preference to hold it.
        Screens.settleUntil(() -> AirlineListManager.loadAirlines(new AirlinePreference(app)) != null, Duration.ofSeconds(20));
        assertEquals(5, AirlineListManager.loadAirlines(new AirlinePreference(app)).size());
        assertTrue(splash.isFinishing());
        assertEquals(AppIntroActivity.class.getName(), next(splash));

        // Storing the current version code marks the intro as seen, so the next launch goes
        // straight to main.
        new AppPreference(app).getIntroVersion().put(AppInfoUtil.getVersionCode(app));
        assertEquals(MainActivity_.class.getName(), next(Screens.start(Screens.launcherIntent())));
    }

    @Test
    public void theUpdatedAdShowsOnTheNextSplashCountingDownFiveSecondsThenGoesOn() throws Exception {
        // This first splash has no stored ad yet, so it goes on to the intro; the update it
        // started only affects the next splash.
        assertEquals(AppIntroActivity.class.getName(), next(splashRunningTheAdUpdate()));

        Activity splash = Screens.start(Screens.launcherIntent());
        Button skip = splash.findViewById(R.id.skip_btn);
        // Worked count: the label starts at 5 and reads 4 after one second; after four more
        // seconds, five in all, the splash starts the intro.
        assertEquals(splash.getString(R.string.skip_format, 5), skip.getText().toString());
        // The plain launch layout stays hidden while the ad is on screen.
        assertFalse(splash.findViewById(R.id.launch_lt).isShown());
        Screens.settle(Duration.ofSeconds(1));
        assertEquals(splash.getString(R.string.skip_format, 4), skip.getText().toString());
        assertNull(next(splash));
        Screens.settle(Duration.ofSeconds(4));
        assertEquals(AppIntroActivity.class.getName(), next(splash));
    }

    @Test
    public void skipGoesOnAtOnceAndAnAdWithoutItsFileOrPastItsEndIsNotShown() throws Exception {
        splashRunningTheAdUpdate();
        Activity splash = Screens.start(Screens.launcherIntent());
        splash.findViewById(R.id.skip_btn).performClick();
        assertEquals(AppIntroActivity.class.getName(), next(splash));

        AdPreference ads = new AdPreference(app);
        Banner ad = JsonResultParser.parseResult(ads);
        // Replaces whatever digits end_time held with 1000 and leaves the rest of the ad as it
        // was; the next splash must skip the ad and go on at once.
        ads.getAdJson().put(ads.getAdJson().get().replaceAll("\"end_time\":\\d+", "\"end_time\":1000"));
        assertEquals(AppIntroActivity.class.getName(), next(Screens.start(Screens.launcherIntent())));

        // Restores the ad parsed before the edit and deletes its image, so the only reason left to
        // skip the ad is the missing file; the launch layout shows instead.
        ads.getAdJson().put(new Gson().toJson(ad));
        assertTrue(new File(ad.getImagePath()).delete());
        splash = Screens.start(Screens.launcherIntent());
        assertTrue(splash.findViewById(R.id.launch_lt).isShown());
        assertEquals(AppIntroActivity.class.getName(), next(splash));
    }
}
