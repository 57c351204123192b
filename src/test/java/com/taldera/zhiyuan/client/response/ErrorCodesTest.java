/*
 * Checks that a server answer saying the session is unknown logs the device out. The test logs in
 * and confirms that the Mine tab shows the masked phone. It then ends the session on the server
 * through the login API, while the device keeps its token. Saving the profile sends that stale
 * token, and the test checks the toast, the login state, the Mine tab label and the screens
 * started afterwards.
 */
package com.taldera.zhiyuan.client.response;

import android.app.Activity;

import com.taldera.zhiyuan.client.MineScreens;
import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.StandInServer;
import com.taldera.zhiyuan.client.api.ApiServices;
import com.taldera.zhiyuan.client.auth.Login;
import com.taldera.zhiyuan.client.ui.module.main.MainActivity_;
import com.taldera.zhiyuan.client.ui.module.mine.EditProfileActivity_;
import com.taldera.zhiyuan.client.ui.module.mine.LoginActivity_;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static com.taldera.zhiyuan.client.Screens.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A 2004 answer (the server no longer knows the session) ends the session on the device. */
@RunWith(RobolectricTestRunner.class)
public class ErrorCodesTest {

    @Rule
    public final StandInServer server = new StandInServer();
    @Rule
    public final MineScreens ui = new MineScreens();

    @Test
    public void anExpiredTokenLogsOutAndOpensTheMainScreenThenLogin() throws Exception {
        Login login = ui.logIn(server, "13800000060");
        Activity main = ui.mineTab();
        assertEquals("138****0060", ui.text(main, R.id.login_text));
        // the session ends on the server (as after a logout elsewhere); the device still holds it
        ApiServices.getLoginApi(ui.app).logout(login.getUser().getUid()).toBlocking().single();

        Activity profile = ui.open(EditProfileActivity_.intent(ui.app).get());
        ui.type(profile, R.id.name_et, "李雷");
        ui.type(profile, R.id.certificate_number_et, "11010519491231002X");
        ui.click(profile, R.id.save_btn);
        // The save answer arrives asynchronously; waiting up to ten seconds for the toast keeps
        // the later asserts from racing the response.
        settleUntil(() -> ui.app.getString(R.string.code_error_token_invalid).equals(ui.toast()), Duration.ofSeconds(10));

        assertEquals(ui.app.getString(R.string.code_error_token_invalid), ui.toast());
        assertFalse(ui.loggedIn());
        // The Mine tab label must fall back to the login title, on the main activity opened before
        // the logout.
        assertEquals(ui.app.getString(R.string.title_activity_login), ui.text(main, R.id.login_text));
        // The profile screen must have started the login screen first and the main screen second.
        assertTrue(ui.next(profile) instanceof LoginActivity_);
        assertTrue(ui.next(profile) instanceof MainActivity_);
    }
}
