/*
 * Resets a password with an SMS code and checks the server afterwards: a matching new password
 * logs in, while a mismatched confirmation or an unregistered phone leaves the old password
 * working.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.app.Activity;
import android.widget.TextView;

import com.taldera.zhiyuan.client.MineScreens;
import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.StandInServer;
import com.taldera.zhiyuan.client.api.ApiServices;
import com.taldera.zhiyuan.client.api.contract.LoginApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static com.taldera.zhiyuan.client.Screens.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Reset or change the password with an SMS code (ModifyPwdActivity_, whose base is ModifyPwdActivity). */
@RunWith(RobolectricTestRunner.class)
public class ModifyPwdActivityTest {

    @Rule
    public final StandInServer server = new StandInServer();
    @Rule
    public final MineScreens ui = new MineScreens();

    private Activity fillIn(String phone, String password, String confirm) throws Exception {
        Activity reset = ui.open(ModifyPwdActivity_.builder(ui.app).get());
        ui.type(reset, R.id.login_phone_edit, phone);
        ui.click(reset, R.id.register_get_code_button);
        settleUntil(() -> server.smsCode(phone) != null, Duration.ofSeconds(10));
        ui.type(reset, R.id.register_code_edit, server.smsCode(phone));
        ui.type(reset, R.id.register_password_edit, password);
        ui.type(reset, R.id.register_confirm_password, confirm);
        ui.click(reset, R.id.register_btn);
        return reset;
    }

    @Test
    public void theSmsCodeSetsANewPasswordThatLogsIn() throws Exception {
        ui.register(server, "13800000030", "secret1");

        Activity reset = fillIn("13800000030", "secret2", "secret2");
        settleUntil(reset::isFinishing, Duration.ofSeconds(10));

        // The top bar of this screen reads the title_register string.
        assertEquals(ui.app.getString(R.string.title_register), ui.text(reset, R.id.top_bar_title));
        assertTrue(reset.isFinishing());
        assertEquals(ui.app.getString(R.string.modify_password_success), ui.toast());
        LoginApi api = ApiServices.getLoginApi(ui.app);
        // A direct password login with the new password shows the change reached the server.
        assertEquals("13800000030", api.loginByPassword("13800000030", "secret2").toBlocking().single().getUser().getPhone());
    }

    @Test
    public void aDifferentConfirmationOrAnUnknownPhoneChangesNothing() throws Exception {
        ui.register(server, "13800000031", "secret1");

        Activity reset = fillIn("13800000031", "secret2", "secret3");
        // A mismatch is marked as an error on the confirmation field right after the tap, without
        // settling.
        assertEquals(ui.app.getString(R.string.register_match_error),
                ((TextView) reset.findViewById(R.id.register_confirm_password)).getError().toString());

        Activity unknown = fillIn("13800000039", "secret2", "secret2");
        // The unregistered phone is turned down by the server, so the test waits for the failure
        // toast carrying code 2008.
        settleUntil(() -> ui.toast().contains("2008"), Duration.ofSeconds(10));
        assertEquals(String.format(ui.app.getString(R.string.toast_request_failed_code), 2008), ui.toast());
        assertFalse(reset.isFinishing() || unknown.isFinishing());
        // The original password still logging in shows that neither attempt changed the account.
        assertEquals("13800000031",
                ApiServices.getLoginApi(ui.app).loginByPassword("13800000031", "secret1").toBlocking().single().getUser().getPhone());
    }
}
