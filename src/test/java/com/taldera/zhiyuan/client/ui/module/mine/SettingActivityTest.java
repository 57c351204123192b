/*
 * Covers the settings screen reached from the mine tab: the logout dialog, which rows open which
 * screens in each login state, the version shown, and the cache size and its clearing. A confirmed
 * logout must end the session both on the device and on the server.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.taldera.zhiyuan.client.MineScreens;
import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.Screens;
import com.taldera.zhiyuan.client.StandInServer;
import com.taldera.zhiyuan.client.auth.Login;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static com.taldera.zhiyuan.client.Screens.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log out, settings, about. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Rule
    public final StandInServer server = new StandInServer();
    @Rule
    public final MineScreens ui = new MineScreens();

    /**
     * Taps the mine tab's setting row and returns the screen it started; main is kept so later
     * steps reuse the same tab.
     */
    private Activity settings(Activity main) throws Exception {
        ui.click(main, R.id.setting_row);
        return ui.next(main);
    }

    /**
     * Taps logout, checks the dialog's quit_account message, presses the given button and settles
     * once so its result runs.
     */
    private void answerLogoutDialog(Activity settings, int button) {
        ui.click(settings, R.id.setting_logout_button);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(ui.app.getString(R.string.quit_account), shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        Screens.settle(Duration.ZERO);
    }

    @Test
    public void confirmedLogoutEndsTheSessionOnTheServerAndTheDevice() throws Exception {
        Login login = ui.logIn(server, "13800000090");
        Activity main = ui.mineTab();
        Activity settings = settings(main);

        // Declining keeps both the session and the screen.
        answerLogoutDialog(settings, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(ui.loggedIn());
        assertFalse(settings.isFinishing());

        answerLogoutDialog(settings, DialogInterface.BUTTON_POSITIVE);
        settleUntil(settings::isFinishing, Duration.ofSeconds(10));

        assertTrue(settings.isFinishing());
        assertFalse(ui.loggedIn());
        // The header of the still-open mine tab falls back to the login prompt.
        assertEquals(ui.app.getString(R.string.title_activity_login), ui.text(main, R.id.login_text));
        // The old token sent straight to the server now gets a reply containing 2004, which the
        // test takes as the server session having ended.
        assertTrue(server.call(login.getToken(), "uweb/ticket/count/", "{\"status\":0,\"useway\":-1}").contains("2004"));
    }

    @Test
    public void theRowsOpenTheirScreensAndLogoutShowsOnlyWhenLoggedIn() throws Exception {
        Activity main = ui.mineTab();
        Activity loggedOut = settings(main);
        // Logged out, the logout button is not visible and the profile row leads to login.
        assertNotEquals(View.VISIBLE, loggedOut.findViewById(R.id.setting_logout_button).getVisibility());
        ui.click(loggedOut, R.id.setting_profile_row);
        assertTrue(ui.next(loggedOut) instanceof LoginActivity_);

        // After logging in, a new settings screen is opened so it reflects the session.
        ui.logIn(server, "13800000091");
        Activity settings = settings(main);
        // The version comes from the package manager, so the check follows whatever versionName
        // the build sets.
        String version = ui.app.getPackageManager().getPackageInfo(ui.app.getPackageName(), 0).versionName;
        assertEquals(View.VISIBLE, settings.findViewById(R.id.setting_logout_button).getVisibility());
        assertTrue(Screens.texts(settings).contains(version));
        ui.click(settings, R.id.setting_profile_row);
        assertTrue(ui.next(settings) instanceof EditProfileActivity_);
        ui.click(settings, R.id.setting_cahnge_row);
        assertTrue(ui.next(settings) instanceof ModifyPwdActivity_);
        ui.click(settings, R.id.setting_account_row);
        Activity about = ui.next(settings);
        // The about screen shows about_version_name followed directly by the version, with nothing
        // between.
        assertEquals(ui.app.getString(R.string.about_version_name) + version, ui.text(about, R.id.about_us_info_view));
    }

    @Test
    public void theCacheSizeIsShownAndClearingEmptiesIt() throws Exception {
        // A 5000-byte file in the cache directory makes the shown size non-zero; its modification
        // time is then set a minute back.
        File cached = new File(ui.app.getCacheDir(), "response.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[5000]);
        }
        cached.setLastModified(System.currentTimeMillis() - 60_000);
        Activity settings = settings(ui.mineTab());
        assertFalse(Screens.texts(settings).contains("0K"));

        // Tapping setting_about_us_row starts clearing, which shows a progress layout until it is
        // gone.
        ui.click(settings, R.id.setting_about_us_row);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.setting_cache_progress_layout).getVisibility());
        settleUntil(() -> settings.findViewById(R.id.setting_cache_progress_layout).getVisibility() == View.GONE,
                Duration.ofSeconds(10));

        assertFalse(cached.exists());
        // Once clearing ends, the file is deleted and the size reads 0K.
        assertTrue(Screens.texts(settings).contains("0K"));
    }
}
