/*
 * Exercises the passenger editor opened from the full-flow order form. A malformed ID number is
 * refused with a toast, and the editor stays open. A valid number is saved to the server and the
 * local login, then RESULT_OK is handed back so the form shows the new name. The test logs in
 * through the StandInServer rule first, so the save has a user to update.
 */
package com.taldera.zhiyuan.client.ui.module.common;

import android.app.Activity;
import android.content.Intent;

import com.taldera.zhiyuan.client.MineScreens;
import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.Screens;
import com.taldera.zhiyuan.client.StandInServer;
import com.taldera.zhiyuan.client.api.ApiServices;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.ui.module.airport.flow.FullFlowOrderActivity_;
import com.taldera.zhiyuan.client.util.LoginManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static com.taldera.zhiyuan.client.Screens.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The passenger editor that the order forms open (EditPassengerActivity_). */
@RunWith(RobolectricTestRunner.class)
public class EditPassengerBaseActivityTest {

    @Rule
    public final StandInServer server = new StandInServer();
    @Rule
    public final MineScreens ui = new MineScreens();

    @Test
    public void theSavedPassengerIsStoredOnTheServerAndReadBackByTheOrderForm() throws Exception {
        ui.logIn(server, "13800000050");
        Activity order = ui.open(FullFlowOrderActivity_.newBuilder(ui.app).setYlId(101).setPrice(298).get());

        ui.click(order, R.id.passenger_view);
        // The for-result intent is peeked, not consumed, so ui.next can still open it. It is also
        // kept to replay the editor's result into the form later.
        Intent opened = shadowOf(order).peekNextStartedActivityForResult().intent;
        Activity passenger = ui.next(order);
        assertTrue(passenger instanceof EditPassengerActivity_);
        ui.type(passenger, R.id.name_et, "韩梅梅");
        ui.type(passenger, R.id.certificate_number_et, "1101051949123100");
        ui.click(passenger, R.id.save_btn);
        // A 16-digit number fails validation. The toast appears and the editor does not finish.
        assertEquals(ui.app.getString(R.string.toast_identity_card_invalid), ui.toast());
        assertFalse(passenger.isFinishing());

        // An 18-character number ending in X is accepted.
        ui.type(passenger, R.id.certificate_number_et, "11010519491231002X");
        ui.click(passenger, R.id.save_btn);
        // The save is asynchronous. The editor finishing marks it done.
        settleUntil(passenger::isFinishing, Duration.ofSeconds(10));
        assertEquals(Activity.RESULT_OK, shadowOf(passenger).getResultCode());
        // Logging in again reads the name back from the server, which proves the save reached it
        // and not only the local copy.
        assertEquals("韩梅梅", ApiServices.getLoginApi(ui.app).loginByPassword("13800000050", "secret1")
                .toBlocking().single().getUser().getName());
        // The local stored login user also carries the new ID number.
        assertEquals("11010519491231002X", LoginManager.getLoginUser(new UserPreference(ui.app)).getIdNum());

        // Robolectric does not pass results between activities, so the editor's OK is fed to the
        // form by hand, with no data intent.
        shadowOf(order).receiveResult(opened, Activity.RESULT_OK, null);
        assertTrue(Screens.texts(order).contains("韩梅梅"));
    }
}
