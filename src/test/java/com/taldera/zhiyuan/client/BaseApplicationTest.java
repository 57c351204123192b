/*
 * Reruns Application.onCreate inside a test and waits for the push alias that the delayed push
 * start sets. The alias is empty while logged out, and the user's uid once MineScreens has logged
 * one in. aliasAfterStart plants a marker alias first, so the wait can tell this start's write
 * from an earlier one.
 */
package com.taldera.zhiyuan.client;

import android.app.Application;

import com.taldera.zhiyuan.client.auth.Login;
import com.taldera.zhiyuan.client.util.AppContext;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** Process start: the app context, then 1.5 s later the push service with the user's alias. */
@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Rule
    public final StandInServer server = new StandInServer();
    @Rule
    public final MineScreens ui = new MineScreens();

    private final Application app = RuntimeEnvironment.getApplication();

    /** The process starts again: the push alias is whatever it was until the delayed push start. */
    private String aliasAfterStart() throws InterruptedException {
        Thread.sleep(1600); // the push start of the test's own process start is over
        // A marker that no real start writes, so any change away from it comes from the new start.
        JPushInterface.setAlias(app, "stale", null);
        app.onCreate();
        // Still the marker right after onCreate, so the alias is set later, not during onCreate
        // itself.
        assertEquals("stale", JPushInterface.getAlias());
        Screens.settleUntil(() -> !"stale".equals(JPushInterface.getAlias()), Duration.ofSeconds(10));
        return JPushInterface.getAlias();
    }

    @Test
    public void theStartSetsTheLoggedInUsersPushAliasOrClearsIt() throws InterruptedException {
        assertSame(app, AppContext.getContext());
        assertEquals("", aliasAfterStart());

        // Logging in stores the user on the device; the next start is expected to take the alias
        // from that stored login.
        Login login = ui.logIn(server, "13800000001");
        assertEquals(login.getUser().getUid(), aliasAfterStart());
    }
}
