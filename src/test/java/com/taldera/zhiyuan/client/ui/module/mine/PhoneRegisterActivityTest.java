package com.taldera.zhiyuan.client.ui.module.mine;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.taldera.zhiyuan.client.MineScreens;
import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.Screens;
import com.taldera.zhiyuan.client.StandInServer;
import com.taldera.zhiyuan.client.api.ApiServices;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.util.LoginManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.time.Duration;

import static com.taldera.zhiyuan.client.Screens.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register with an SMS code; the agreement and privacy pages it links. */
@RunWith(RobolectricTestRunner.class)
public class PhoneRegisterActivityTest {

    @Rule
    public final StandInServer server = new StandInServer();
    @Rule
    public final MineScreens ui = new MineScreens();

    /**
     * Opens a fresh register screen, types the phone and taps send; the code request itself
     * completes later.
     */
    private Activity askForCode(String phone) throws Exception {
        Activity register = ui.open(RegisterActivity_.intentBuilder(ui.app).get());
        ui.type(register, R.id.phone_edit_text, phone);
        ui.click(register, R.id.register_send_code_view);
        return register;
    }

    @Test
    public void theSmsCodeRegistersLogsInAndOpensTheProfileEditor() throws Exception {
        Activity register = askForCode("13800000020");
        TextView sendCode = register.findViewById(R.id.register_send_code_view);
        // Right after the tap the button already shows count_down filled with 60 and is disabled.
        assertEquals(String.format(ui.app.getString(R.string.count_down), 60), sendCode.getText().toString());
        assertFalse(sendCode.isEnabled());
        settleUntil(() -> server.smsCode("13800000020") != null, Duration.ofSeconds(10));

        ui.type(register, R.id.code_edit_text, server.smsCode("13800000020"));
        ui.type(register, R.id.password_edit_text, "secret1");
        ui.click(register, R.id.register_button);
        settleUntil(register::isFinishing, Duration.ofSeconds(10));

        assertTrue(register.isFinishing());
        assertEquals("13800000020", LoginManager.getLoginUser(new UserPreference(ui.app)).getPhone());
        assertTrue(ui.loggedIn());
        // Registration then starts the profile editor, which already shows the new user's phone.
        Activity profile = ui.next(register);
        assertTrue(profile instanceof EditProfileActivity_);
        assertTrue(Screens.texts(profile).contains("13800000020"));
    }

    @Test
    public void aRefusedCodeRequestStopsTheCountdown() throws Exception {
        // a code sent a moment ago and not used yet: the server refuses another (2006)
        ApiServices.getLoginApi(ui.app).sendSmsCode("13800000021").toBlocking().single();

        // The code already requested through the API makes the screen's own request the second one
        // for this phone.
        Activity register = askForCode("13800000021");
        TextView sendCode = register.findViewById(R.id.register_send_code_view);
        // The send button is enabled again once the refused reply arrives, so that is the settle
        // condition.
        settleUntil(sendCode::isEnabled, Duration.ofSeconds(10));

        // The countdown label is replaced by the button's original text.
        assertEquals("获取验证码", sendCode.getText().toString());
        assertEquals(String.format(ui.app.getString(R.string.toast_verify_code_fetch_failed), 2006), ui.toast());
    }

    @Test
    public void aWrongCodeOrABadFieldRegistersNobody() throws Exception {
        Activity register = askForCode("13800000022");
        settleUntil(() -> server.smsCode("13800000022") != null, Duration.ofSeconds(10));
        // Any four-digit code other than the one sent is wrong; comparing with "0000" picks the
        // other choice only when the real code happens to be 0000.
        String wrong = server.smsCode("13800000022").equals("0000") ? "0001" : "0000";

        ui.type(register, R.id.code_edit_text, "123");
        ui.type(register, R.id.password_edit_text, "secret1");
        ui.click(register, R.id.register_button);
        // A three-digit code fails the check and sets a field error at once, without settling.
        assertEquals(ui.app.getString(R.string.error_hint_code),
                ((TextView) register.findViewById(R.id.code_edit_text)).getError().toString());

        ui.type(register, R.id.code_edit_text, wrong);
        ui.click(register, R.id.register_button);
        // The first toast is the code-sent notice, so the test waits for a different toast before
        // checking the server's rejection.
        settleUntil(() -> ui.toast() != null && !ui.toast().equals(ui.app.getString(R.string.toast_verify_code_sent)), Duration.ofSeconds(10));

        assertEquals(ui.app.getString(R.string.code_error_verification_code), ui.toast());
        assertFalse(register.isFinishing());
        assertFalse(ui.loggedIn());
    }

    @Test
    public void theAgreementAndPrivacyLinksOpenTheBundledPagesWithBack() throws Exception {
        Activity register = ui.open(RegisterActivity_.intentBuilder(ui.app).get());
        int[] links = {R.id.agreement_link, R.id.agreement_label};
        String[] pages = {"mine/agreement.html", "mine/privacy.html"};
        String[] titles = {ui.app.getString(R.string.title_activity_user_agreement),
                ui.app.getString(R.string.title_privacy_policy)};

        // The two links, paired by index with the pages and titles arrays, are tapped in turn from
        // the same register screen.
        for (int i = 0; i < 2; i++) {
            ui.click(register, links[i]);
            Activity page = ui.next(register);
            assertEquals(titles[i], ui.text(page, R.id.title_text));
            WebView web = page.findViewById(R.id.policy_webview);
            // The WebView must load the page from the app's assets through the android_asset file
            // URL.
            assertEquals("file:///android_asset/" + pages[i], shadowOf(web).getLastLoadedUrl());
            try (InputStream html = ui.app.getAssets().open(pages[i])) {
                // Reading the asset directly checks that the page is bundled as a complete HTML
                // document.
                assertTrue(new String(html.readAllBytes(), "UTF-8").contains("</html>"));
            }
            ui.click(page, R.id.back_button);
            // The page's back button finishes it.
            assertTrue(page.isFinishing());
        }
    }
}
