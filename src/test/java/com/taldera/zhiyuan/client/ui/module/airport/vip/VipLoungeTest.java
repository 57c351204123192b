/*
 * Drives the VIP lounge flow against a StandInServer rule, using MineScreens helpers to log in,
 * click and read rows. The home tab opens an airport's room list, and a row opens the room detail.
 * Ordering demands a login. The order form derives its totals from the guest count and a coupon,
 * then creates the order on the server. The pay screen copes with an unpaid answer, and the
 * processing page renders a server order. Each test logs in with its own phone number.
 * Screens.settleUntil waits for asynchronous loads before any assertion.
 */
package com.taldera.zhiyuan.client.ui.module.airport.vip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.taldera.zhiyuan.client.MineScreens;
import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.Screens;
import com.taldera.zhiyuan.client.StandInServer;
import com.taldera.zhiyuan.client.airport.PayInfo;
import com.taldera.zhiyuan.client.airport.VipRoom;
import com.taldera.zhiyuan.client.api.ApiServices;
import com.taldera.zhiyuan.client.auth.Login;
import com.taldera.zhiyuan.client.response.ErrorCodes;
import com.taldera.zhiyuan.client.ui.module.mine.LoginActivity_;
import com.taldera.zhiyuan.client.util.FormatUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An airport's VIP rooms, a room, its order, paying and the order's page, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VipLoungeTest {

    @Rule
    public final StandInServer server = new StandInServer();
    @Rule
    public final MineScreens ui = new MineScreens();

    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Set inside each test that logs in, and never read across tests.
     */
    private Login login;

    /**
     * Fetches the room from the server and blocks: toBlocking().single() waits for exactly one
     * emission and throws if there are none or more. The order intents are built from this real
     * server room.
     */
    private VipRoom room(long id) {
        return ApiServices.getAccountApi(ctx).getVipRoomDetail(id).toBlocking().single();
    }

    /** The room list of an airport, opened through its builder as the home tab's fragment does. */
    private static Activity roomList(long airportId) throws Exception {
        // Screens.tab() serves as the builder's context, as it does when the home tab opens the
        // list.
        return Screens.start(VipLoungeActivity_.newIntentBuilder(Screens.tab()).setAirportId(airportId).get());
    }

    @Test
    public void theHomeTabListsTheAirportsRoomsAndARowShowsTheRoomToOrder() throws Exception {
        Screens.installDialer();
        List<Activity> screens = Screens.launch();
        // Screens.launch returns the activities it started, and the last one is the main screen.
        Activity main = screens.get(screens.size() - 1);
        ui.click(main, R.id.airport_vip_room_abv);
        Activity list = Screens.next(main);
        assertEquals(VipLoungeActivity_.class, list.getClass());
        ListView rooms = (ListView) list.findViewById(R.id.list_view);
        // Rows fill asynchronously. settleUntil waits up to 10 s for both rows, and the following
        // assertEquals fails the test if the wait ran out.
        Screens.settleUntil(() -> rooms.getChildCount() == 2, Duration.ofSeconds(10));
        assertEquals(2, rooms.getChildCount());
        View first = rooms.getChildAt(0);
        assertEquals("T3国内贵宾休息室", ui.text(first, R.id.text_view_vip_name));
        // The price is 200 formatted as currency, followed by the currency-unit string.
        assertEquals(FormatUtils.formatCurrency(200) + ctx.getString(R.string.currency_unit), ui.text(first, R.id.text_view_vip_price));
        assertEquals("T3航站楼C区二层", ui.text(first, R.id.text_view_address));
        assertEquals("两人同行第二位八折", ui.text(first, R.id.text_view_promotion));
        assertEquals("T2国际贵宾休息室", ui.text(rooms.getChildAt(1), R.id.text_view_vip_name));
        // While rooms exist, the sold-out view stays hidden, unlike the empty airport in the next
        // test.
        assertFalse(list.findViewById(R.id.vip_sold_out).isShown());

        rooms.performItemClick(first, 0, 0);
        Activity detail = Screens.next(list);
        assertEquals(VipDetailActivity_.class, detail.getClass());
        // The detail loads asynchronously, and a non-empty name marks the room as arrived.
        Screens.settleUntil(() -> ui.text(detail, R.id.VipChargeName).length() > 0, Duration.ofSeconds(10));
        assertEquals("T3国内贵宾休息室", ui.text(detail, R.id.VipChargeName));
        assertEquals("安检后C区，提供餐饮与休息区", ui.text(detail, R.id.description));
        assertEquals(FormatUtils.formatCurrency(200) + ctx.getString(R.string.currency_unit), ui.text(detail, R.id.price));
        assertEquals("T3航站楼C区二层", ui.text(detail, R.id.VipChargeAddress));
        // Opening and closing times are joined by the colon string resource.
        assertEquals("06:00" + ctx.getString(R.string.colon) + "22:30", ui.text(detail, R.id.VipChargeTime));
        assertEquals("两人同行第二位八折", ui.text(detail, R.id.promotion));
        assertEquals("01064558811", ui.text(detail, R.id.VipChargePhone));
        // The shadow keeps the HTML handed to loadDataWithBaseURL, so its content can be searched
        // directly.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data.contains("自助餐饮"));
        assertTrue(detail.findViewById(R.id.vip_fragment_container).isShown());
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.pager)).getAdapter().getCount());
        assertFalse(detail.findViewById(R.id.vip_sold_out).isShown());

        ui.click(detail, R.id.VipChargePhone);
        Screens.assertDialed(detail, "01064558811");

        // A guest is sent to log in; once logged in, the order opens for this room.
        ui.click(detail, R.id.order);
        // As a guest, the order button only starts the login screen. getNextStartedActivity
        // consumes that intent, so the later Screens.next sees the order screen.
        assertEquals(LoginActivity_.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // This helper logs in a user who already has an identity, so the second click reaches the
        // order form.
        login = ui.logInWithIdentity(server, "13600000001");
        ui.click(detail, R.id.order);
        Activity order = Screens.next(detail);
        assertEquals(VipOrderActivity_.class, order.getClass());
        assertEquals(FormatUtils.formatCurrency(200), ui.row(order, R.id.price_sub_amount));
        assertEquals("韩梅梅", ui.row(order, R.id.order_passenger_info));
        assertEquals(FormatUtils.formatCurrency(200), ui.text(order, R.id.TVPay));
    }

    @Test
    public void anAirportWithoutRoomsOrAGoneRoomSaySoAndOtherFailuresOfferARetry() throws Exception {
        // 2038: no rooms at this airport, or the room is no longer offered.
        Activity none = roomList(4);
        // Airport 4 answers 2038. The list shows the sold-out view instead of rows.
        Screens.settleUntil(() -> none.findViewById(R.id.vip_sold_out).isShown(), Duration.ofSeconds(10));
        assertTrue(none.findViewById(R.id.vip_sold_out).isShown());
        assertEquals(0, ((ListView) none.findViewById(R.id.list_view)).getChildCount());
        // "No rooms" is not reported by a toast, which tells it apart from the failure further
        // down.
        assertNull(ShadowToast.getLatestToast());

        // Room 99 is no longer offered, so the detail shows sold-out and leaves its fields empty.
        Activity gone = Screens.start(VipDetailActivity_.newIntentBuilder(ctx).setVipDetailId(99).get());
        Screens.settleUntil(() -> gone.findViewById(R.id.vip_sold_out).isShown(), Duration.ofSeconds(10));
        assertTrue(gone.findViewById(R.id.vip_sold_out).isShown());
        assertEquals("", ui.text(gone, R.id.VipChargeName));
        assertNull(ShadowToast.getLatestToast());

        // Any other failure (2012: no such airport) is reported, with a retry, and is not taken for "no rooms".
        Activity failed = roomList(99);
        // Airport 99 answers 2012, which must bring up the error layout with a retry button, not
        // the sold-out view.
        Screens.settleUntil(() -> failed.findViewById(R.id.layout_error).isShown(), Duration.ofSeconds(10));
        assertTrue(failed.findViewById(R.id.btn_retry).isShown());
        assertFalse(failed.findViewById(R.id.vip_sold_out).isShown());
        assertEquals(ErrorCodes.getErrorMsg(failed, 2012), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOrderFollowsTheCountNeedsAnIdentityTakesAVipCouponAndIsCreatedOnTheServer() throws Exception {
        // A plain logIn, unlike logInWithIdentity, leaves the user without an identity, which the
        // submit check below relies on.
        login = ui.logIn(server, "13600000002");
        // Two coupons are exchanged for this user, but only the VIP-room one is counted by the
        // order form.
        ui.exchange(login.getUser().getUid(), "VIPLOUNGE50");
        ui.exchange(login.getUser().getUid(), "FULLFLOW030");
        // The order form is built around room 11 as fetched from the server.
        Activity order = Screens.start(VipOrderActivity_.newIntentBuilder(ctx).setVipRoom(room(11)).get());
        Screens.settleUntil(() -> ui.text(order, R.id.TVOrderCount).length() > 0, Duration.ofSeconds(10));
        // Only coupons for VIP rooms count: the full-flow one does not.
        assertEquals(String.format(ctx.getString(R.string.vip_count), 1), ui.text(order, R.id.TVOrderCount));

        // The totals follow the count.
        ui.click(order, R.id.amount_btn_increase);
        // Two increases from the starting count of 1 reach 3 guests. At 200 each, the payment and
        // the pay amount are both 600.
        ui.click(order, R.id.amount_btn_increase);
        assertEquals("3", ui.text(order, R.id.amount_value));
        assertEquals(FormatUtils.formatCurrency(600), ui.text(order, R.id.payment_amount));
        assertEquals(FormatUtils.formatCurrency(600), ui.text(order, R.id.TVPay));

        // A new user has no identity: no order until the passenger editor fills it in.
        ui.click(order, R.id.btn_close);
        // btn_close submits the order. Without an identity it only toasts.
        assertEquals(ctx.getString(R.string.toast_improve_personal_information), ShadowToast.getTextOfLatestToast());
        // An empty server order list proves that no order was created, not merely that the form
        // stopped.
        assertEquals(0, server.orders(login).size());
        ui.fillInPassenger(order, R.id.order_passenger_info, "李雷");
        assertEquals("李雷", ui.row(order, R.id.order_passenger_info));

        // Choosing the only VIP coupon takes 50 off, so 600 − 50 = 550 remains to pay.
        ui.chooseOnlyCoupon(order, R.id.youhuijuan_layout);
        assertEquals(FormatUtils.formatCurrency(50), ui.text(order, R.id.youhuijuan_amount));
        assertEquals(FormatUtils.formatCurrency(550), ui.text(order, R.id.TVPay));

        ui.click(order, R.id.btn_close);
        // Creating the order is asynchronous, so the test waits until a next activity has been
        // started.
        Screens.settleUntil(() -> shadowOf(order).peekNextStartedActivity() != null, Duration.ofSeconds(10));
        Activity pay = Screens.next(order);
        assertEquals(VipPayActivity_.class, pay.getClass());
        // The pay screen shows the 550 to pay, the 50 discount through price_format's NUM
        // placeholder, and the count of 3.
        assertEquals(FormatUtils.formatCurrency(550), ui.text(pay, R.id.youhuijuan_amount));
        assertEquals(ctx.getString(R.string.price_format).replace("NUM", FormatUtils.formatCurrency(50)), ui.text(pay, R.id.flight_pay_amount));
        assertEquals(FormatUtils.formatCount(3), ui.row(pay, R.id.youhuijuan_count));
        assertEquals("李雷", ui.row(pay, R.id.order_passenger_info));

        JsonArray held = server.orders(login);
        assertEquals(1, held.size());
        JsonObject made = server.order(login, held.get(0).getAsJsonObject().get("id").getAsString());
        // The server record must match what the form showed: room 11, 3 guests, a 50 discount and
        // 550 paid. The doubles are compared with a 0.001 tolerance.
        assertEquals(2, made.get("order_type").getAsInt());
        assertEquals(11, made.getAsJsonObject("vip_room").get("id").getAsInt());
        assertEquals(3, made.get("user_count").getAsInt());
        assertEquals(50, made.get("discount").getAsDouble(), 0.001);
        assertEquals(550, made.get("paid").getAsDouble(), 0.001);
        assertEquals("李雷", made.getAsJsonObject("user").get("name").getAsString());
    }

    @Test
    public void theDiscountLeavesOneCentToPayAndARefusedCouponMakesNoOrder() throws Exception {
        login = ui.logInWithIdentity(server, "13600000003");
        Activity order = Screens.start(VipOrderActivity_.newIntentBuilder(ctx).setVipRoom(room(11)).get());
        // The helper hands back a coupon the user does not hold, and returns the intent that asked
        // for it so a result can be replayed later.
        Intent asked = ui.returnUnheldCoupon(order, R.id.youhuijuan_layout);
        // The coupon leaves one cent to pay: 200 − 199.99 = 0.01. The discount line shows 199.99.
        assertEquals(FormatUtils.formatCurrency(0.01), ui.text(order, R.id.TVPay));
        assertEquals(FormatUtils.formatCurrency(0.01), ui.text(order, R.id.vip_price));
        assertTrue(order.findViewById(R.id.TVOrderContent).isShown());
        assertEquals(ctx.getString(R.string.discount_format).replace("NUM", FormatUtils.formatCurrency(199.99)),
                ui.text(order, R.id.TVOrderContent));

        // The server refuses a coupon the user does not hold: a message, no order, no payment.
        ui.click(order, R.id.btn_close);
        Screens.settleUntil(() -> ShadowToast.getLatestToast() != null, Duration.ofSeconds(10));
        // The server answers 2031, and its message is toasted.
        assertEquals(ErrorCodes.getErrorMsg(order, 2031), ShadowToast.getTextOfLatestToast());
        // No next activity was started, so the pay screen never opened.
        assertNull(shadowOf(order).getNextStartedActivity());
        assertEquals(0, server.orders(login).size());

        // Confirming with no coupon clears it.
        shadowOf(order).receiveResult(asked, Activity.RESULT_OK, new Intent());
        assertEquals(ctx.getString(R.string.choose_coupon), ui.text(order, R.id.youhuijuan_amount));
        assertEquals(FormatUtils.formatCurrency(200), ui.text(order, R.id.TVPay));
        assertFalse(order.findViewById(R.id.TVOrderContent).isShown());
    }

    @Test
    public void payingIsAnsweredUnpaidSoTheFailureViewOffersARetryAndNothingIsPaid() throws Exception {
        login = ui.logInWithIdentity(server, "13600000004");
        // Creates a two-guest order directly on the server, so the pay screen shows 2 × 200 = 400.
        PayInfo info = ui.vipOrder(login.getUser().getUid(), 2, 0);
        Activity pay = Screens.start(VipPayActivity_.newIntentBuilder(ctx).setPayInfo(info).setCouponCount(0).setPassageCount(2).get());
        View payArea = pay.findViewById(R.id.payment_pay), failed = pay.findViewById(R.id.payment_fail),
                paid = pay.findViewById(R.id.payment_success);
        assertEquals(FormatUtils.formatCurrency(400), ui.text(pay, R.id.youhuijuan_amount));

        ui.click(pay, R.id.payment_pay);
        // Paying is asynchronous. The test waits up to 10 s for the failure view.
        Screens.settleUntil(failed::isShown, Duration.ofSeconds(10));
        assertTrue(failed.isShown());
        assertFalse(paid.isShown());
        // After the answer arrives, the pay area is enabled again so the user can retry.
        assertTrue(payArea.isEnabled());

        // Retry pays again: the failure view goes while it runs and comes back with the answer.
        pay.findViewById(R.id.btn_close_failed).performClick();
        assertFalse(failed.isShown());
        assertFalse(payArea.isEnabled());
        Screens.settleUntil(failed::isShown, Duration.ofSeconds(10));
        assertTrue(failed.isShown());
        assertFalse(paid.isShown());

        // The close mark hides the failure view; back then closes the page without a result or the next page.
        ui.click(pay, R.id.btn_close_failed_head);
        assertFalse(failed.isShown());
        pay.onBackPressed();
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
        assertNull(shadowOf(pay).getNextStartedActivity());
        // Even after two pay attempts, the server order still has status 1.
        assertEquals(1, server.order(login, info.getId()).get("status").getAsInt());
    }

    @Test
    public void theOrderPageShowsTheOrderFromTheServerWithAQrPagePerGuest() throws Exception {
        login = ui.logInWithIdentity(server, "13600000005");
        Screens.installDialer();
        String id = ui.vipOrder(login.getUser().getUid(), 2, 0).getId();
        // Detail type 1 opens the page as it is after paying. The close mark is shown instead of
        // the back arrow.
        Activity detail = Screens.start(VipProcessingActivity_.intent(ctx).setOrderId(id).setDetailType(1).get());
        // The ticket row shows the order id only once the server order has loaded.
        Screens.settleUntil(() -> id.equals(ui.row(detail, R.id.row_info_view_ticket)), Duration.ofSeconds(10));

        assertEquals(ctx.getString(R.string.order_status_already_reservation), ui.text(detail, R.id.text_view_status));
        assertEquals(ctx.getString(R.string.order_hint_booked), ui.text(detail, R.id.text_view_tip));
        assertEquals("T3国内贵宾休息室", ui.row(detail, R.id.row_info_view_room));
        assertEquals("T3航站楼C区二层", ui.row(detail, R.id.row_info_view_address));
        assertEquals("北京首都国际机场", ui.row(detail, R.id.row_info_view_flight));
        assertEquals("韩梅梅", ui.row(detail, R.id.row_info_view_carrier));
        assertEquals("13600000005", ui.row(detail, R.id.row_info_view_phone));
        assertEquals("2", ui.row(detail, R.id.row_info_view_count));
        // Two guests at 200 each give the 400 shown.
        assertEquals(FormatUtils.formatCurrency(400), ui.text(detail, R.id.text_view_price));
        ViewPager pages = (ViewPager) detail.findViewById(R.id.view_pager);
        assertEquals(2, pages.getAdapter().getCount());
        // Each guest gets a QR page numbered with the order id plus a suffix, and the first
        // guest's suffix is -1.
        assertEquals(id + "-1", ui.text(pages.getChildAt(0), R.id.vip_status_number));
        assertFalse(pages.getChildAt(0).findViewById(R.id.vip_status_image).isShown());
        // Opened after paying (type 1): the close mark instead of the back arrow.
        assertTrue(detail.findViewById(R.id.image_view_close).isShown());
        assertFalse(detail.findViewById(R.id.image_view_back).isShown());

        // The phone is shown grouped with dashes, but only the digits are dialled.
        assertEquals("010-6455-8811", ui.text(detail, R.id.text_view_submit));
        ui.click(detail, R.id.text_view_submit);
        Screens.assertDialed(detail, "01064558811");
        ui.click(detail, R.id.image_view_close);
        assertTrue(detail.isFinishing());
    }
}
