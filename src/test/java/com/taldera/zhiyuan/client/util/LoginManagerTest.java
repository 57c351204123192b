/*
 * Opens the main screen through the MineScreens rule and calls LoginManager.requireLogon with it,
 * first while logged out and then after logging in against the server rule. Each time it checks
 * both the result and which activity was started.
 */
package com.taldera.zhiyuan.client.util;

import android.app.Activity;
import android.content.Intent;

import com.taldera.zhiyuan.client.MineScreens;
import com.taldera.zhiyuan.client.StandInServer;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.ui.module.main.MainActivity_;
import com.taldera.zhiyuan.client.ui.module.mine.LoginActivity_;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The logon gate that the order buttons use. */
@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {

    @Rule
    public final StandInServer server = new StandInServer();
    @Rule
    public final MineScreens ui = new MineScreens();

    @Test
    public void theLogonGateOpensLoginOnlyWhenLoggedOut() throws Exception {
        Activity screen = ui.open(new Intent(ui.app, MainActivity_.class));

        assertFalse(LoginManager.requireLogon(new UserPreference(ui.app), screen));
        // Logged out, requireLogon returns false and starts the login screen from the given
        // activity.
        assertEquals(LoginActivity_.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        ui.logIn(server, "13800000070");
        assertTrue(LoginManager.requireLogon(new UserPreference(ui.app), screen));
        // getNextStartedActivity also consumed the earlier intent, so null here proves that the
        // logged-in call started nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
