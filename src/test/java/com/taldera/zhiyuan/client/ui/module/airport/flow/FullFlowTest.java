/*
 * Robolectric tests for the airport full-flow service. Its page loads the airport's guide, and its
 * booking button leads to the order screen. Committing an order creates it on the server and
 * starts the pay screen. The pay screen shows failure and retry, and the processing page shows an
 * order loaded from the server. Screens are started through their generated builders with the
 * extras they need, or reached from the main screen with Screens.next. Coupons are granted with
 * ui.exchange and picked through MineScreens helpers. The static Constants.CURRENT_AIRPORT_ID is
 * assigned before the order screen is started directly.
 */
package com.taldera.zhiyuan.client.ui.module.airport.flow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.taldera.zhiyuan.client.MineScreens;
import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.Screens;
import com.taldera.zhiyuan.client.StandInServer;
import com.taldera.zhiyuan.client.airport.PayInfo;
import com.taldera.zhiyuan.client.auth.Login;
import com.taldera.zhiyuan.client.response.ErrorCodes;
import com.taldera.zhiyuan.client.ui.module.mine.LoginActivity_;
import com.taldera.zhiyuan.client.util.Constants;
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

/** The full-flow service page, its order, paying and the order's processing page, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FullFlowTest {

    /**
     * The server rule backs logins and coupon grants and is queried afterwards to check which
     * orders exist and what their status is.
     */
    @Rule
    public final StandInServer server = new StandInServer();
    @Rule
    public final MineScreens ui = new MineScreens();

    private final Context ctx = RuntimeEnvironment.getApplication();

    private Login login;

    /** The service page of an airport, opened through its builder as the home tab's fragment does. */
    private static Activity servicePage(long airportId) throws Exception {
        // Builds the intent from Screens.tab(), the way the home tab's fragment does, with only
        // the airport id set.
        return Screens.start(FullFlowActivity_.newBuilder(Screens.tab()).setAirportId(airportId).get());
    }

    @Test
    public void theServicePageOfTheCurrentAirportShowsItsGuideAndBooksIt() throws Exception {
        login = ui.logInWithIdentity(server, "13700000001");
        // Installing the dialer first lets Screens.assertDialed check the call that the phone
        // click starts.
        Screens.installDialer();
        List<Activity> screens = Screens.launch();
        Activity main = screens.get(screens.size() - 1);
        ui.click(main, R.id.airport_full_lead_abv);
        Activity page = Screens.next(main);
        assertEquals(FullFlowActivity_.class, page.getClass());
        // The guide loads asynchronously; the phone text is the signal that it has arrived.
        Screens.settleUntil(() -> ui.text(page, R.id.phone_tv).length() > 0, Duration.ofSeconds(10));

        assertEquals("01064540000", ui.text(page, R.id.phone_tv));
        assertEquals("值机、安检、登机专人陪同", ui.text(page, R.id.full_flow_info_tv));
        // The price shows as yuan per time, with the amount formatted by FormatUtils.
        assertEquals(String.format(ctx.getString(R.string.format_yuan_per_time), FormatUtils.formatCurrency(298)),
                ui.text(page, R.id.price_tv));
        assertEquals("首都机场地面服务部", ui.text(page, R.id.name_tv));
        assertEquals("T3航站楼出发大厅12号门", ui.text(page, R.id.address_tv));
        // Opening and closing times are joined with the colon string resource.
        assertEquals("06:00" + ctx.getString(R.string.colon) + "23:00", ui.text(page, R.id.open_time_tv));
        // The service description goes into the WebView through loadDataWithBaseURL, so its data
        // is searched for the expected text.
        assertTrue(shadowOf((android.webkit.WebView) page.findViewById(R.id.full_service_wv)).getLastLoadDataWithBaseURL().data
                .contains("专人接机、代办值机、快速安检、陪同登机"));
        assertTrue(page.findViewById(R.id.images_fl).isShown());
        // With a single image the pager has one page, and the indicator is still shown.
        assertEquals(1, ((ViewPager) page.findViewById(R.id.full_flow_vp)).getAdapter().getCount());
        assertTrue(page.findViewById(R.id.full_flow_indicator).isShown());
        assertFalse(page.findViewById(R.id.service_not_open_tv).isShown());

        ui.click(page, R.id.phone_tv);
        Screens.assertDialed(page, "01064540000");

        ui.click(page, R.id.vip_booking_btn);
        Activity order = Screens.next(page);
        assertEquals(FullFlowOrderActivity_.class, order.getClass());
        // With no coupon picked, the fee and the actual price are the same.
        assertEquals(FormatUtils.formatCurrency(298), ui.row(order, R.id.vip_fee_view));
        assertEquals(FormatUtils.formatCurrency(298), ui.text(order, R.id.actual_price_tv));
        // The passenger row comes from the identity that logInWithIdentity gave the user.
        assertEquals("韩梅梅", ui.row(order, R.id.passenger_view));
    }

    @Test
    public void aGuestIsSentToLogInAndAnAirportWithoutGuideOrAFailureShowItsState() throws Exception {
        // No one is logged in, so booking starts the login screen instead of the order screen.
        Activity page = servicePage(1);
        Screens.settleUntil(() -> ui.text(page, R.id.phone_tv).length() > 0, Duration.ofSeconds(10));
        ui.click(page, R.id.vip_booking_btn);
        assertEquals(LoginActivity_.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // 2038: the airport has no guide; the page says so instead of a failure message.
        Activity none = servicePage(3);
        Screens.settleUntil(() -> none.findViewById(R.id.service_not_open_tv).isShown(), Duration.ofSeconds(10));
        assertTrue(none.findViewById(R.id.service_not_open_tv).isShown());
        // An airport without a guide shows no toast at all.
        assertNull(ShadowToast.getLatestToast());

        // Any other failure (here 2012, no such airport): its message and the retry view, no tip.
        Activity unknown = servicePage(99);
        Screens.settleUntil(() -> unknown.findViewById(R.id.layout_error).isShown(), Duration.ofSeconds(10));
        assertTrue(unknown.findViewById(R.id.btn_retry).isShown());
        assertFalse(unknown.findViewById(R.id.service_not_open_tv).isShown());
        // The expected message is resolved with the page itself as context.
        assertEquals(ErrorCodes.getErrorMsg(unknown, 2012), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOrderNeedsAnIdentityTakesACouponAndIsCreatedOnTheServer() throws Exception {
        login = ui.logIn(server, "13700000003");
        // Two coupons are granted; only the full-flow one counts toward the available amount.
        ui.exchange(login.getUser().getUid(), "FULLFLOW030");
        ui.exchange(login.getUser().getUid(), "VIPLOUNGE50");
        // Assigned by hand because the order screen is started directly here, not from the home
        // tab; the field is static.
        Constants.CURRENT_AIRPORT_ID = 1; // the home tab's current airport
        // The server later reports 101 as the order's yl_info id and 298 as the price before
        // discount.
        Activity order = Screens.start(FullFlowOrderActivity_.newBuilder(ctx).setYlId(101).setPrice(298).get());
        Screens.settleUntil(() -> ui.text(order, R.id.coupon_available_amount_tv).length() > 0, Duration.ofSeconds(10));
        // Only coupons for the full flow count: the VIP one does not.
        assertEquals(String.format(ctx.getString(R.string.coupon_available_amount), 1), ui.text(order, R.id.coupon_available_amount_tv));
        assertEquals(ctx.getString(R.string.no_coupon_selected), ui.text(order, R.id.coupon_tv));

        // A new user has no identity: no order until the passenger editor fills it in.
        ui.click(order, R.id.order_commit_btn);
        assertEquals(ctx.getString(R.string.error_no_passenger), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.orders(login).size());
        ui.fillInPassenger(order, R.id.passenger_view, "李雷");
        assertEquals("李雷", ui.row(order, R.id.passenger_view));

        // chooseOnlyCoupon picks the one coupon that the count above offered.
        ui.chooseOnlyCoupon(order, R.id.coupon_rl);
        assertEquals(FormatUtils.formatCurrency(30), ui.text(order, R.id.coupon_tv));
        assertEquals(ctx.getString(R.string.money_symbol) + FormatUtils.formatCurrency(30), ui.text(order, R.id.coupon_count_tv));
        // The price minus the coupon: 298 - 30 = 268.
        assertEquals(FormatUtils.formatCurrency(268), ui.text(order, R.id.actual_price_tv));

        ui.click(order, R.id.order_commit_btn);
        // Committing is asynchronous; the pay screen's start shows that the order was created.
        Screens.settleUntil(() -> shadowOf(order).peekNextStartedActivity() != null, Duration.ofSeconds(10));
        Activity pay = Screens.next(order);
        assertEquals(FullFlowPayActivity_.class, pay.getClass());
        assertEquals(FormatUtils.formatCurrency(268), ui.text(pay, R.id.coupon_tv));
        // The hint's NUM placeholder is replaced with the discount.
        assertEquals(ctx.getString(R.string.coupon_minus_hint).replace("NUM", FormatUtils.formatCurrency(30)), ui.text(pay, R.id.coupon_hint_tv));
        assertEquals("李雷", ui.row(pay, R.id.passenger_view));

        JsonArray held = server.orders(login);
        assertEquals(1, held.size());
        JsonObject made = server.order(login, held.get(0).getAsJsonObject().get("id").getAsString());
        assertEquals(1, made.get("order_type").getAsInt());
        assertEquals(101, made.getAsJsonObject("yl_info").get("id").getAsInt());
        // Amounts come back as doubles, so they are compared within 0.001.
        assertEquals(30, made.get("discount").getAsDouble(), 0.001);
        assertEquals(268, made.get("paid").getAsDouble(), 0.001);
        assertEquals("李雷", made.getAsJsonObject("user").get("name").getAsString());
    }

    @Test
    public void theDiscountLeavesOneCentToPayAndARefusedCouponMakesNoOrder() throws Exception {
        login = ui.logInWithIdentity(server, "13700000004");
        Constants.CURRENT_AIRPORT_ID = 1;
        Activity order = Screens.start(FullFlowOrderActivity_.newBuilder(ctx).setYlId(101).setPrice(298).get());
        // The helper hands back a coupon that the user does not hold and returns the pick
        // request's intent, which is reused below to send further results.
        Intent asked = ui.returnUnheldCoupon(order, R.id.coupon_rl);
        // The discount is capped so that one cent remains: 298 - 297.99 = 0.01.
        assertEquals(FormatUtils.formatCurrency(0.01), ui.text(order, R.id.actual_price_tv));
        assertEquals(ctx.getString(R.string.money_symbol) + FormatUtils.formatCurrency(297.99), ui.text(order, R.id.coupon_count_tv));
        assertEquals(ctx.getString(R.string.coupon_actual_count).replace("NUM", FormatUtils.formatCurrency(297.99)),
                ui.text(order, R.id.coupon_actual_hint_tv));

        // A cancelled pick keeps the coupon; confirming with none clears it.
        shadowOf(order).receiveResult(asked, Activity.RESULT_CANCELED, null);
        // The price is still 0.01 after the cancelled result, so the coupon was kept.
        assertEquals(FormatUtils.formatCurrency(0.01), ui.text(order, R.id.actual_price_tv));

        // The server refuses a coupon the user does not hold: a message, no order, no payment.
        ui.click(order, R.id.order_commit_btn);
        Screens.settleUntil(() -> ShadowToast.getLatestToast() != null, Duration.ofSeconds(10));
        // The refusal surfaces as the error message, and no pay screen is started.
        assertEquals(ErrorCodes.getErrorMsg(order, 2031), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(order).getNextStartedActivity());
        assertEquals(0, server.orders(login).size());

        // An OK result with an empty intent clears the coupon: the price returns to 298 and the
        // hint becomes empty.
        shadowOf(order).receiveResult(asked, Activity.RESULT_OK, new Intent());
        assertEquals(ctx.getString(R.string.no_coupon_selected), ui.text(order, R.id.coupon_tv));
        assertEquals(FormatUtils.formatCurrency(298), ui.text(order, R.id.actual_price_tv));
        assertEquals("", ui.text(order, R.id.coupon_actual_hint_tv));
    }

    @Test
    public void payingIsAnsweredUnpaidSoTheFailureViewOffersARetryAndNothingIsPaid() throws Exception {
        login = ui.logInWithIdentity(server, "13700000005");
        PayInfo info = ui.guideOrder(login.getUser().getUid(), 0);
        // With a coupon count of 0, the amount shown is the full 298.
        Activity pay = Screens.start(FullFlowPayActivity_.newBuilder(ctx).setPayInfo(info).setPassengerName("韩梅梅").setCouponCount(0).get());
        View payArea = pay.findViewById(R.id.pay_rl), failed = pay.findViewById(R.id.pay_result_failed_dialog),
                paid = pay.findViewById(R.id.pay_result_success_dialog);
        assertEquals(FormatUtils.formatCurrency(298), ui.text(pay, R.id.coupon_tv));

        // The server answers this payment as unpaid, so the failure view appears and the success
        // view stays hidden.
        ui.click(pay, R.id.pay_rl);
        Screens.settleUntil(failed::isShown, Duration.ofSeconds(10));
        assertTrue(failed.isShown());
        assertFalse(paid.isShown());
        assertTrue(payArea.isEnabled());

        // Retry pays again: the failure view goes while it runs and comes back with the answer.
        pay.findViewById(R.id.btn_cancel).performClick();
        assertFalse(failed.isShown());
        // The pay area is disabled while the retry runs and enabled again once the answer arrives.
        assertFalse(payArea.isEnabled());
        Screens.settleUntil(failed::isShown, Duration.ofSeconds(10));
        assertTrue(failed.isShown());
        assertTrue(payArea.isEnabled());

        // Back first closes the failure view, then the page, without a result or the processing page.
        pay.onBackPressed();
        assertFalse(failed.isShown());
        assertFalse(pay.isFinishing());
        pay.onBackPressed();
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
        assertNull(shadowOf(pay).getNextStartedActivity());
        // After two attempts, the order's status on the server still reads 1.
        assertEquals(1, server.order(login, info.getId()).get("status").getAsInt());
    }

    @Test
    public void theProcessingPageShowsTheOrderFromTheServer() throws Exception {
        login = ui.logInWithIdentity(server, "13700000006");
        Screens.installDialer();
        String id = ui.guideOrder(login.getUser().getUid(), 0).getId();
        // Detail type 1 is how the page is opened after paying.
        Activity detail = Screens.start(FullFlowProcessingActivity_.newBuilder(ctx).setOrderId(id).setDetailType(1).get());
        // The order-id row fills in only once the order has loaded.
        Screens.settleUntil(() -> id.equals(ui.row(detail, R.id.orderIdRow)), Duration.ofSeconds(10));

        assertEquals(ctx.getString(R.string.full_flow_order_status_await_payment_title), ui.text(detail, R.id.statusTitle));
        assertEquals(ctx.getString(R.string.full_flow_order_status_await_payment_hint), ui.text(detail, R.id.statusHint));
        // The QR number is the order id with "-1" appended.
        assertEquals(id + "-1", ui.text(detail, R.id.qrNumber));
        assertFalse(detail.findViewById(R.id.qrStatusIcon).isShown());
        assertEquals("北京首都国际机场", ui.row(detail, R.id.airportRow));
        assertEquals("首都机场地面服务部", ui.row(detail, R.id.receptionRow));
        assertEquals("T3航站楼出发大厅12号门", ui.row(detail, R.id.addressRow));
        assertEquals("韩梅梅", ui.row(detail, R.id.userNameRow));
        assertEquals("13700000006", ui.row(detail, R.id.userPhoneRow));
        assertEquals(FormatUtils.formatCurrency(298), ui.text(detail, R.id.paidText));
        // Opened after paying (type 1): the waiting-for-QR icon instead of the plain one.
        ImageView waiting = (ImageView) detail.findViewById(R.id.qrReadyIcon);
        assertTrue(waiting.isShown());
        // The icon is checked by the drawable resource it was created from.
        assertEquals(R.drawable.ic_wait_qr, shadowOf(waiting.getDrawable()).getCreatedFromResId());
        assertFalse(detail.findViewById(R.id.qrPlaceholder).isShown());

        // The number is shown with dashes but dialed without them.
        assertEquals("010-6454-0000", ui.text(detail, R.id.phoneText));
        ui.click(detail, R.id.phoneText);
        Screens.assertDialed(detail, "01064540000");
    }
}
