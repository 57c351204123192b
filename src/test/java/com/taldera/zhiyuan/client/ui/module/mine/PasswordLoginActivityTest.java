package com.taldera.zhiyuan.client.ui.module.mine;

import android.app.Activity;
import android.widget.EditText;

import com.taldera.zhiyuan.client.MineScreens;
import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.StandInServer;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.util.LoginManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static com.taldera.zhiyuan.client.Screens.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Log in by password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginActivityTest {

    @Rule
    public final StandInServer server = new StandInServer();
    @Rule
    public final MineScreens ui = new MineScreens();

    /**
     * Opens a fresh login screen for each attempt, types both fields and taps login without
     * waiting, so callers settle for the outcome.
     */
    private Activity fillIn(String phone, String password) throws Exception {
        Activity login = ui.open(LoginActivity_.builder(ui.app).get());
        ui.type(login, R.id.login_phone_edit, phone);
        ui.type(login, R.id.login_pwd_edit, password);
        ui.click(login, R.id.login_login_button);
        return login;
    }

    @Test
    public void theRightPasswordStoresTheSessionUpdatesTheMineTabAndCloses() throws Exception {
        ui.register(server, "13800000010", "secret1");
        // The tab is opened before logging in so the test sees it pick up the new session without
        // being reopened.
        Activity main = ui.mineTab();

        Activity login = fillIn("13800000010", "secret1");
        settleUntil(login::isFinishing, Duration.ofSeconds(10));

        assertTrue(login.isFinishing());
        assertEquals(ui.app.getString(R.string.login_success), ui.toast());
        UserPreference session = new UserPreference(ui.app);
        assertTrue(LoginManager.isLogon(session));
        assertEquals("13800000010", LoginManager.getLoginUser(session).getPhone());
        // A non-empty token must be stored beside the user.
        assertFalse(LoginManager.getLoginToken(session).isEmpty());
        // The header masks the phone to its first three digits, four asterisks and last four.
        assertEquals("138****0010", ui.text(main, R.id.login_text));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStays() throws Exception {
        ui.register(server, "13800000011", "secret1");

        Activity login = fillIn("13800000011", "secret2");
        settleUntil(() -> ui.toast() != null, Duration.ofSeconds(10));

        assertEquals(ui.app.getString(R.string.code_error_invalid_pwd), ui.toast());
        assertFalse(login.isFinishing());
        // The login button is enabled again after the failed reply, so the user can retry.
        assertTrue(login.findViewById(R.id.login_login_button).isEnabled());
        assertFalse(ui.loggedIn());
    }

    @Test
    public void phoneAndPasswordRulesStopTheRequest() throws Exception {
        ui.register(server, "13800000012", "secret1");

        // The rejects are an eleven-digit number starting 12, a ten-digit number, a five-letter
        // password, one with punctuation and a thirteen-character one; each must set an error on
        // one of the two fields.
        for (String[] bad : new String[][]{{"12800000012", "secret1"}, {"1380000001", "secret1"},
                {"13800000012", "short"}, {"13800000012", "secret1!"}, {"13800000012", "secret1secret"}}) {
            Activity login = fillIn(bad[0], bad[1]);
            EditText phone = login.findViewById(R.id.login_phone_edit);
            EditText password = login.findViewById(R.id.login_pwd_edit);
            assertTrue(bad[0] + "/" + bad[1], phone.getError() != null || password.getError() != null);
        }
        Activity login = fillIn("13800000012", "secret1");
        // A valid pair sets no field error and goes on to log in.
        assertNull(((EditText) login.findViewById(R.id.login_phone_edit)).getError());
        assertNull(((EditText) login.findViewById(R.id.login_pwd_edit)).getError());
        settleUntil(login::isFinishing, Duration.ofSeconds(10));
        assertTrue(ui.loggedIn());
    }

    @Test
    public void theLinksOpenRegisterAndForgotPassword() throws Exception {
        Activity login = ui.open(LoginActivity_.builder(ui.app).get());

        ui.click(login, R.id.login_register_button);
        // ui.next returns the activity the tap started, so the same login screen is clicked for
        // both links.
        assertTrue(ui.next(login) instanceof RegisterActivity_);
        ui.click(login, R.id.login_forget_pwd_button);
        assertTrue(ui.next(login) instanceof ModifyPwdActivity_);
    }
}
