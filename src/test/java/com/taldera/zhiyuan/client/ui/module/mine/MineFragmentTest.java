/*
 * Checks the mine tab's header, coupon row and row navigation in both login states, plus copying
 * the service phone. Logged out, rows that need a session lead to the login screen while settings
 * and feedback open either way; logged in, the header follows the stored user as it changes.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.taldera.zhiyuan.client.MineScreens;
import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.Screens;
import com.taldera.zhiyuan.client.StandInServer;
import com.taldera.zhiyuan.client.api.ApiServices;
import com.taldera.zhiyuan.client.auth.Login;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.request.ModifyUserRequest;
import com.taldera.zhiyuan.client.util.LoginManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static com.taldera.zhiyuan.client.Screens.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The mine tab (MineFragmentViews). */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Rule
    public final StandInServer server = new StandInServer();
    @Rule
    public final MineScreens ui = new MineScreens();

    /**
     * Taps a row and returns the class of the activity it started, so navigation is compared by
     * class.
     */
    private Class<?> opens(Activity main, int row) throws Exception {
        ui.click(main, row);
        return ui.next(main).getClass();
    }

    @Test
    public void loggedOutTheHeaderAsksToSignInAndOrdersAndCouponsNeedLogin() throws Exception {
        Activity main = ui.mineTab();

        assertEquals(ui.app.getString(R.string.title_activity_login), ui.text(main, R.id.login_text));
        assertTrue(Screens.texts(main).contains(ui.app.getString(R.string.no_coupon_text)));
        assertEquals(LoginActivity_.class, opens(main, R.id.login_text));
        assertEquals(LoginActivity_.class, opens(main, R.id.order_list_row));
        assertEquals(LoginActivity_.class, opens(main, R.id.coupon_row));
        assertEquals(SettingActivity_.class, opens(main, R.id.setting_row));
        assertEquals(FeedbackActivity_.class, opens(main, R.id.feedback_row));
    }

    @Test
    public void loggedInTheHeaderShowsTheMaskedPhoneThenTheNameAndTheCouponCount() throws Exception {
        Login login = ui.logIn(server, "13800000080");
        String uid = login.getUser().getUid();
        // The coupon is exchanged before the tab opens, so it is already on the server when the
        // tab loads the count.
        ApiServices.getPagedQueryApi(ui.app).exchangeCoupon(uid, "NEWUSER0020").toBlocking().single();

        Activity main = ui.mineTab();
        String oneCoupon = String.format(ui.app.getString(R.string.coupon_count_format), 1);
        // The count loads asynchronously; with one coupon the expected text is coupon_count_format
        // filled with 1.
        settleUntil(() -> Screens.texts(main).contains(oneCoupon), Duration.ofSeconds(10));

        // The phone is masked as its first three digits, four asterisks and its last four.
        assertEquals("138****0080", ui.text(main, R.id.login_text));
        assertTrue(Screens.texts(main).contains(oneCoupon));
        assertEquals(View.VISIBLE, main.findViewById(R.id.coupon_badge).getVisibility());
        ModifyUserRequest named = new ModifyUserRequest();
        named.setUid(uid);
        named.setName("李雷");
        // Saving the renamed user into preferences is enough for the open header to switch from
        // the masked phone to the name, without reopening the tab.
        LoginManager.saveLoginUser(new UserPreference(ui.app),
                ApiServices.getLoginApi(ui.app).modifyUser(named).toBlocking().single());
        assertEquals("李雷", ui.text(main, R.id.login_text));
        assertEquals(OrderListActivity_.class, opens(main, R.id.order_list_row));
        assertEquals(CouponActivity_.class, opens(main, R.id.coupon_row));
    }

    @Test
    public void theServicePhoneIsCopiedWithoutItsLabel() throws Exception {
        Activity main = ui.mineTab();

        ui.click(main, R.id.phone_text);

        ClipboardManager clipboard = (ClipboardManager) ui.app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the bare number reaches the clipboard, not its label.
        assertEquals("400-000-0000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
