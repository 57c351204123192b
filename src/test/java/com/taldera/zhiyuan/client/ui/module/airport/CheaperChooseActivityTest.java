package com.taldera.zhiyuan.client.ui.module.airport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.taldera.zhiyuan.client.MineScreens;
import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.Screens;
import com.taldera.zhiyuan.client.StandInServer;
import com.taldera.zhiyuan.client.api.ApiServices;
import com.taldera.zhiyuan.client.ui.module.airport.vip.VipOrderActivity_;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing a coupon for an order. */
@RunWith(RobolectricTestRunner.class)
public class CheaperChooseActivityTest {

    @Rule
    public final StandInServer server = new StandInServer();
    @Rule
    public final MineScreens ui = new MineScreens();

    private final Context ctx = RuntimeEnvironment.getApplication();

    private String uid;

    /**
     * Codes are redeemed in the order given, each for the uid set by this login.
     */
    private void logIn(String phone, String... codes) {
        uid = ui.logIn(server, phone).getUser().getUid();
        for (String code : codes) {
            ui.exchange(uid, code);
        }
    }

    /**
     * Formats an amount the way the chooser's rows show it; for example "20.0" goes through the
     * format_offset_amount_unit string.
     */
    private String yuan(String amount) {
        return String.format(ctx.getString(R.string.format_offset_amount_unit), amount);
    }

    private static Activity loaded(Activity chooser) {
        // The chooser loads its coupons asynchronously; the loading layout turning GONE means the
        // list is filled.
        Screens.settleUntil(() -> chooser.findViewById(R.id.layout_loading).getVisibility() == View.GONE, Duration.ofSeconds(10));
        return chooser;
    }

    private static ListView rows(Activity chooser) {
        return (ListView) chooser.findViewById(R.id.coupon_lv);
    }

    private static List<String> amounts(Activity chooser) {
        List<String> out = new ArrayList<>();
        ListView list = rows(chooser);
        for (int i = 0; i < list.getCount(); i++) {
            // getView with a null convertView builds a fresh row from the adapter's current state,
            // so text and checkbox reflect the selection whether or not rows are laid out.
            View row = list.getAdapter().getView(i, null, list);
            out.add(((TextView) row.findViewById(R.id.tv_cheaper_count)).getText()
                    + (((CheckBox) row.findViewById(R.id.cb_select_coupon)).isChecked() ? " chosen" : ""));
        }
        return out;
    }

    private static void tap(Activity chooser, int position) {
        // A null view is enough here, and the position doubles as the item id.
        rows(chooser).performItemClick(null, position, position);
    }

    @Test
    public void theVipOrderTakesTheCouponChosenAmongTheUsableVipOnes() throws Exception {
        logIn("13800000611", "NEWUSER0020", "FULLFLOW030", "VIPLOUNGE50", "EXPIRED0010");
        // This coupon is redeemed and then spent on a VIP order, so it counts as used.
        long used = ui.exchange(uid, "VIPLOUNGE88").getId();
        ui.vipOrder(uid, 1, used);
        Activity form = Robolectric.buildActivity(VipOrderActivity_.class, VipOrderActivity_.newIntentBuilder(ctx)
                .setVipRoom(ApiServices.getAccountApi(ctx).getVipRoomDetail(11).toBlocking().single()).get()).setup().get();

        // Clicking the coupon row only records the chooser's intent, so the test starts that
        // intent itself.
        form.findViewById(R.id.youhuijuan_layout).performClick();
        Intent asked = shadowOf(form).getNextStartedActivity();
        Activity chooser = loaded(Screens.start(asked));

        // the common and the VIP coupon; not the full-flow one, the used 88 or the expired one
        assertEquals(Arrays.asList(yuan("20.0"), yuan("50.0")), amounts(chooser));
        tap(chooser, 1);
        chooser.findViewById(R.id.coupon_confirm_btn).performClick();
        assertTrue(chooser.isFinishing());
        // The chooser's result is handed back to the form, and settling for Duration.ZERO runs
        // what the form posts in reply.
        shadowOf(form).receiveResult(asked, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        Screens.settle(Duration.ZERO);
        List<String> texts = Screens.texts(form);
        // The form must show the chosen amount and the resulting price; the full text list serves
        // as the failure message.
        assertTrue(texts.toString(), texts.contains("¥50.00") && texts.contains("¥150.00"));
    }

    @Test
    public void atMostOneCouponIsChosenAndTappingItAgainClearsTheChoice() throws Exception {
        logIn("13800000612", "NEWUSER0020", "FULLFLOW030");
        Activity chooser = loaded(Screens.start(ChooseCouponActivity_.intentBuilder(ctx).setUseway(1).get()));

        tap(chooser, 0);
        // Tapping a second coupon replaces the first, so only the 30 row stays checked.
        tap(chooser, 1);
        assertEquals(Arrays.asList(yuan("20.0"), yuan("30.0") + " chosen"), amounts(chooser));
        // Tapping the chosen coupon again unchecks it and leaves no choice.
        tap(chooser, 1);
        assertEquals(Arrays.asList(yuan("20.0"), yuan("30.0")), amounts(chooser));

        chooser.findViewById(R.id.coupon_confirm_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        // Confirming with nothing chosen still returns RESULT_OK, with no cheaper_entity extra.
        assertNull(shadowOf(chooser).getResultIntent().getParcelableExtra("cheaper_entity"));
    }

    @Test
    public void withoutUsableCouponsTheChooserShowsItsEmptyView() throws Exception {
        logIn("13800000613", "EXPIRED0010", "VIPLOUNGE50");
        Activity chooser = loaded(Screens.start(ChooseCouponActivity_.intentBuilder(ctx).setUseway(1).get()));

        // Neither redeemed coupon is offered for this useway, so the empty view shows and the list
        // has no rows.
        assertTrue(chooser.findViewById(R.id.coupon_nd).isShown());
        assertEquals(0, rows(chooser).getCount());
    }
}
