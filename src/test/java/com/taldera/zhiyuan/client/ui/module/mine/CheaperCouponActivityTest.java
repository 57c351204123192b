/*
 * Exercises the coupon list opened from the mine tab. It checks the order and greying of valid,
 * used and expired coupons, and exchanging a code through a result screen that closes after two
 * seconds. A code of the wrong length is refused on the field, and unknown or held codes give a
 * failure screen. A session the server dropped leads to login. The instructions page opens from
 * both the list and the coupon chooser. Coupons are prepared on the StandInServer before the list
 * opens.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.taldera.zhiyuan.client.MineScreens;
import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.Screens;
import com.taldera.zhiyuan.client.StandInServer;
import com.taldera.zhiyuan.client.api.ApiServices;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.ui.module.airport.ChooseCouponActivity_;
import com.taldera.zhiyuan.client.ui.module.main.MainActivity_;
import com.taldera.zhiyuan.client.util.LoginManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My coupons, exchanging a code, the instructions page. */
@RunWith(RobolectricTestRunner.class)
public class CheaperCouponActivityTest {

    @Rule
    public final StandInServer server = new StandInServer();
    @Rule
    public final MineScreens ui = new MineScreens();

    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Holds the logged-in user's uid in tests that prepare coupons for that user.
     */
    private String uid;

    private String yuan(String amount) {
        // Formats an amount string into coupon_amount_num, the way the list shows amounts.
        return String.format(ctx.getString(R.string.coupon_amount_num), amount);
    }

    private static View row(Activity coupons, int position) {
        ListView list = (ListView) coupons.findViewById(R.id.coupon_list);
        // Builds a fresh row view from the adapter with no convertView, so any position can be
        // read without a layout pass.
        return list.getAdapter().getView(position, null, list);
    }

    /** Types a code, presses the button and returns the screen it opened, or null. */
    private static Intent submit(Activity coupons, String code) {
        ((EditText) coupons.findViewById(R.id.coupon_code_edit)).setText(code);
        coupons.findViewById(R.id.common_ok_button).performClick();
        // Waits up to 3 s for a started screen. getNextStartedActivity then consumes it, or
        // returns null when nothing was started.
        Screens.settleUntil(() -> shadowOf(coupons).peekNextStartedActivity() != null, Duration.ofSeconds(3));
        return shadowOf(coupons).getNextStartedActivity();
    }

    @Test
    public void theMineTabOpensTheCouponsGroupedByStatusWithUsedAndExpiredGreyed() throws Exception {
        uid = ui.logIn(server, "13800000601").getUser().getUid();
        ui.exchange(uid, "NEWUSER0020");
        long used = ui.exchange(uid, "FULLFLOW030").getId();
        ui.exchange(uid, "EXPIRED0010");
        // The full-flow coupon is spent on an order, which makes it used. The third coupon is
        // already expired.
        ui.guideOrder(uid, used);

        Activity coupons = ui.openFromMineTab(R.id.coupon_row);

        assertEquals(CouponActivity_.class, coupons.getClass());
        assertEquals(3, ((ListView) coupons.findViewById(R.id.coupon_list)).getCount());
        // Rows after the first must use the colour for invalid coupons.
        int grey = ctx.getResources().getColor(R.color.invalid_coupon_text_color);
        // rows come valid, used, expired; a header starts each new status, and only valid ones show their date
        String common = ctx.getString(R.string.coupon_use_way_common);
        // The expected amount and use-way text per row: 20 valid, 30 used and 10 expired.
        String[][] shown = {{yuan("20.0"), common}, {yuan("30.0"), ctx.getString(R.string.coupon_use_way_full_flow)}, {yuan("10.0"), common}};
        for (int i = 0; i < 3; i++) {
            View row = row(coupons, i);
            assertEquals(Arrays.asList(shown[i]), Arrays.asList(ui.text(row, R.id.count), ui.text(row, R.id.title)));
            // Only used and expired rows, positions 1 and 2, are greyed, have a visible header,
            // and lack the date.
            assertEquals(i > 0, ((TextView) row.findViewById(R.id.count)).getCurrentTextColor() == grey);
            assertEquals(i > 0, row.findViewById(R.id.group_header_container).getVisibility() == View.VISIBLE);
            assertEquals(i == 0, row.findViewById(R.id.date).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void anExchangedCodeShowsItsAmountThenTheListReloadsWithIt() throws Exception {
        ui.logIn(server, "13800000602");
        Activity coupons = ui.openFromMineTab(R.id.coupon_row);
        // A new user has no coupons, so the no-data view shows.
        assertTrue(coupons.findViewById(R.id.no_data_view).isShown());

        Intent shown = submit(coupons, "VIPLOUNGE50");
        // submit only returns the intent, so the result screen is started here.
        Activity result = Screens.start(shown);
        List<String> texts = Screens.texts(result);
        // The prompt is formatted with 50.0, and the texts are printed if the check fails.
        assertTrue(texts.toString(), texts.contains(String.format(ctx.getString(R.string.exchange_coupon_prompt_text), 50.0)) && texts.contains("￥50.0"));
        // The code field is cleared once the exchange has been submitted.
        assertEquals("", ((EditText) coupons.findViewById(R.id.coupon_code_edit)).getText().toString());

        // it closes itself after 2 s, and the list that asked for its result loads again
        Screens.settle(Duration.ofSeconds(2));
        assertTrue(result.isFinishing());
        // The result is passed back by hand, which makes the list reload and show the new 50
        // coupon first.
        shadowOf(coupons).receiveResult(shown, shadowOf(result).getResultCode(), shadowOf(result).getResultIntent());
        Screens.settleUntil(() -> coupons.findViewById(R.id.coupon_list).isShown(), Duration.ofSeconds(10));
        assertEquals(yuan("50.0"), ui.text(row(coupons, 0), R.id.count));
    }

    @Test
    public void aCodeOfAnotherLengthIsRefusedAndUnknownOrUsedCodesAreShownAsSuch() throws Exception {
        uid = ui.logIn(server, "13800000603").getUser().getUid();
        ui.exchange(uid, "VIPLOUNGE88");
        Activity coupons = ui.openFromMineTab(R.id.coupon_row);

        // This code has ten characters against eleven for the others. It is refused on the field
        // and no screen opens.
        assertNull(submit(coupons, "VIPLOUNGE8"));
        assertEquals(ctx.getString(R.string.coupon_edit_hint), ((EditText) coupons.findViewById(R.id.coupon_code_edit)).getError().toString());

        // An unknown code and one this user already exchanged each give their own failure text.
        String[][] cases = {{"NOSUCHCODE1", ctx.getString(R.string.exchange_coupon_prompt_fail_no)},
                {"VIPLOUNGE88", ctx.getString(R.string.exchange_coupon_prompt_fail_already)}};
        for (String[] c : cases) {
            Activity result = Screens.start(submit(coupons, c[0]));
            assertTrue(Screens.texts(result).contains(c[1]));
            Screens.settle(Duration.ofSeconds(2));
            assertTrue(result.isFinishing());
            // Failures close with RESULT_CANCELED, unlike a successful exchange.
            assertEquals(Activity.RESULT_CANCELED, shadowOf(result).getResultCode());
        }
    }

    @Test
    public void aSessionTheServerNoLongerKnowsLeadsToLoginInsteadOfAResult() throws Exception {
        uid = ui.logIn(server, "13800000604").getUser().getUid();
        Activity coupons = ui.openFromMineTab(R.id.coupon_row);
        // The server logs the user out while the local session remains, so the next request meets
        // an unknown session.
        ApiServices.getLoginApi(ctx).logout(uid).toBlocking().single();

        List<String> opened = new ArrayList<>();
        // Drains every started intent in order, from the one submit returned until none are left.
        for (Intent i = submit(coupons, "NEWUSER0020"); i != null; i = shadowOf(coupons).getNextStartedActivity()) {
            opened.add(i.getComponent().getClassName());
        }

        // the login screen on top of the main screen
        assertEquals(Arrays.asList(LoginActivity_.class.getName(), MainActivity_.class.getName()), opened);
        // The local login is cleared as well.
        assertFalse(LoginManager.isLogon(new UserPreference(ctx)));
    }

    @Test
    public void theInstructionsOpenFromTheCouponListAndTheChooser() throws Exception {
        ui.logIn(server, "13800000605");
        // The chooser is built directly with use-way 1, without going through an order form.
        Activity chooser = Robolectric.buildActivity(ChooseCouponActivity_.class,
                ChooseCouponActivity_.intentBuilder(ctx).setUseway(1).get()).setup().get();
        for (Activity from : new Activity[]{ui.openFromMineTab(R.id.coupon_row), chooser}) {
            // The two screens put the instructions button under different ids.
            from.findViewById(from == chooser ? R.id.right_iv : R.id.top_bar_right_button).performClick();
            Activity page = Screens.next(from);

            assertEquals(InstructionsActivity_.class, page.getClass());
            // The page shows exactly its title and three paragraphs, and its back button finishes
            // it.
            assertEquals(Arrays.asList(ctx.getString(R.string.instructions), ctx.getString(R.string.instructions_content_one),
                    ctx.getString(R.string.instructions_content_two), ctx.getString(R.string.instructions_content_three)),
                    Screens.texts(page));
            page.findViewById(R.id.top_bar_back_button).performClick();
            assertTrue(page.isFinishing());
        }
    }
}
