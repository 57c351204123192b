/*
 * Saves a name and identity document through the profile editor and checks that the values reach
 * the stored login user, the server and the reopened editor, while refused numbers change nothing.
 * The document type is chosen by its position in the dialog, and that same position indexes the
 * id_types array.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.app.Activity;
import android.app.AlertDialog;

import com.taldera.zhiyuan.client.MineScreens;
import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.Screens;
import com.taldera.zhiyuan.client.StandInServer;
import com.taldera.zhiyuan.client.api.ApiServices;
import com.taldera.zhiyuan.client.auth.User;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.util.LoginManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.taldera.zhiyuan.client.Screens.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile editor (EditProfileActivity_, whose base is IdentityInfoActivity). */
@RunWith(RobolectricTestRunner.class)
public class IdentityInfoActivityTest {

    @Rule
    public final StandInServer server = new StandInServer();
    @Rule
    public final MineScreens ui = new MineScreens();

    /**
     * Fills in the editor and taps save without waiting; callers either settle until it finishes
     * or check the refusal toast at once. The type dialog is read as the latest one shown, so the
     * certificate_type tap must come just before clickOnItem.
     */
    private Activity save(String name, int idType, String idNum) throws Exception {
        Activity profile = ui.open(EditProfileActivity_.intent(ui.app).get());
        ui.type(profile, R.id.name_et, name);
        ui.click(profile, R.id.certificate_type);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(idType);
        ui.type(profile, R.id.certificate_number_et, idNum);
        ui.click(profile, R.id.save_btn);
        return profile;
    }

    @Test
    public void nameAndIdCardAreSavedOnTheServerAndInTheStoredUser() throws Exception {
        ui.logIn(server, "13800000040");

        Activity profile = save("李雷", 0, "11010519491231002x");
        settleUntil(profile::isFinishing, Duration.ofSeconds(10));

        assertEquals(ui.app.getString(R.string.toast_modify_user_info_success), ui.toast());
        // The same checks run on the locally stored user and on a fresh password login, so both
        // the saved preference and the server's copy must carry the edit.
        for (User user : new User[]{LoginManager.getLoginUser(new UserPreference(ui.app)),
                ApiServices.getLoginApi(ui.app).loginByPassword("13800000040", "secret1").toBlocking().single().getUser()}) {
            assertEquals("李雷", user.getName());
            assertEquals(0, user.getIdType());
            // The trailing lower-case x that was typed is expected back in upper case.
            assertEquals("11010519491231002X", user.getIdNum());
        }
        Activity again = ui.open(EditProfileActivity_.intent(ui.app).get());
        // Reopening the editor shows the saved name, the label at position 0 of id_types, and the
        // number.
        assertTrue(Screens.texts(again).containsAll(java.util.Arrays.asList("李雷", ui.app.getResources().getStringArray(R.array.id_types)[0], "11010519491231002X")));
    }

    @Test
    public void idNumbersAreCheckedByTheirType() throws Exception {
        ui.logIn(server, "13800000041");
        String[][] refused = {{"0", "110105194912310021", ui.app.getString(R.string.toast_identity_card_invalid)},
                {"0", "1101051949123100", ui.app.getString(R.string.toast_identity_card_invalid)},
                {"1", "X12345678", ui.app.getString(R.string.toast_passport_invalid)},
                {"1", "", ui.app.getString(R.string.toast_certificate_number_empty)}};

        for (String[] r : refused) {
            Activity profile = save("李雷", Integer.parseInt(r[0]), r[1]);
            // Refusals are asserted without settling, so the toast must come from the check on the
            // main thread, and the screen stays open.
            assertEquals(r[1], r[2], ui.toast());
            assertFalse(profile.isFinishing());
        }
        // After every refusal the stored user still has -1 as its type, so none of them saved
        // anything.
        assertEquals(-1, LoginManager.getLoginUser(new UserPreference(ui.app)).getIdType());

        Activity profile = save("李雷", 1, "g12345678");
        settleUntil(profile::isFinishing, Duration.ofSeconds(10));
        // A passport number typed with a lower-case first letter is stored upper-cased.
        assertEquals("G12345678", LoginManager.getLoginUser(new UserPreference(ui.app)).getIdNum());
    }
}
