package com.taldera.zhiyuan.client.ui.module.airport.flow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.Screens;
import com.taldera.zhiyuan.client.StandInServer;
import com.taldera.zhiyuan.client.airport.PayInfo;
import com.taldera.zhiyuan.client.api.ApiServices;
import com.taldera.zhiyuan.client.api.contract.LoginApi;
import com.taldera.zhiyuan.client.auth.Login;
import com.taldera.zhiyuan.client.coupon.Coupon;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.request.CheaperOrderRequest;
import com.taldera.zhiyuan.client.request.ModifyUserRequest;
import com.taldera.zhiyuan.client.response.ErrorCodes;
import com.taldera.zhiyuan.client.ui.module.airport.ChooseCouponActivity_;
import com.taldera.zhiyuan.client.ui.module.common.EditPassengerActivity_;
import com.taldera.zhiyuan.client.ui.module.mine.LoginActivity_;
import com.taldera.zhiyuan.client.util.Constants;
import com.taldera.zhiyuan.client.util.FormatUtils;
import com.taldera.zhiyuan.client.util.LoginManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J29 the full-flow service page, J30 its order, J31 paying, J32 the order's processing page, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FullFlowTest {

    @Rule
    public final StandInServer server = new StandInServer();

    private final Context ctx = RuntimeEnvironment.getApplication();

    private Login login;

    /** A new user (no identity yet) registered and logged in through the app's code. */
    private void register(String phone) {
        LoginApi api = ApiServices.getLoginApi(ctx);
        api.sendSmsCode(phone).toBlocking().single();
        login = api.registerAccount(phone, server.smsCode(phone), "secret1").toBlocking().single();
        LoginManager.login(ctx, new UserPreference(ctx), login);
    }

    /** register, then the identity filled in on the server and stored, as the passenger editor does. */
    private void registerWithIdentity(String phone) {
        register(phone);
        ModifyUserRequest r = new ModifyUserRequest();
        r.setUid(login.getUser().getUid());
        r.setName("韩梅梅");
        r.setPhone(phone);
        r.setIdType(0);
        r.setIdNum("11010519491231002X");
        LoginManager.saveLoginUser(new UserPreference(ctx), ApiServices.getLoginApi(ctx).loginByPhone(r).toBlocking().single());
    }

    private void exchange(String code) {
        ApiServices.getPagedQueryApi(ctx).queryDetail(login.getUser().getUid(), code).toBlocking().single();
    }

    /** A guide order at airport 1 made through the app's API. */
    private PayInfo guideOrder() {
        CheaperOrderRequest r = new CheaperOrderRequest();
        r.setUid(login.getUser().getUid());
        r.setAirportId(1);
        r.setYlId(101);
        return ApiServices.getAccountApi(ctx).submitApplication(r).toBlocking().single();
    }

    /** A call to the stand-in as the logged-in user, past the app: what the server holds. */
    private JsonElement serverData(String route, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(ctx.getString(R.string.server_address) + route).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("token", login.getToken());
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("data");
        }
    }

    private JsonArray serverOrders() throws Exception {
        return serverData("uweb/order/get_order_list/", "{\"order_type\":-1,\"time_type\":0}").getAsJsonArray();
    }

    private JsonObject serverOrder(String id) throws Exception {
        return serverData("uweb/order/detail/", "{\"order_id\":\"" + id + "\"}").getAsJsonObject();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String row(Activity a, int rowId) {
        return ((TextView) a.findViewById(rowId).findViewById(R.id.contentView)).getText().toString();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Screens.settle(Duration.ZERO);
    }

    /** The started activity's result handed back to the one that asked for it, as the system does. */
    private static void returnResult(Activity from, Activity to) {
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivityForResult().intent,
                shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** A dialer on the device, so that ACTION_DIAL finds an app. */
    private void installDialer(String phone) {
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.example.dialer";
        dialer.activityInfo.name = "com.example.dialer.Dial";
        shadowOf(ctx.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)), dialer);
    }

    private static void assertDialed(Activity a, String phone) {
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phone, dial.getDataString());
    }

    /** The service page of an airport, opened through its builder as the home tab's fragment does. */
    private static Activity servicePage(long airportId) throws Exception {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        Fragment tab = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(tab, "tab").commit();
        host.getSupportFragmentManager().executePendingTransactions();
        return Screens.start(FullFlowActivity_.newBuilder(tab).setAirportId(airportId).get());
    }

    @Test
    public void theServicePageOfTheCurrentAirportShowsItsGuideAndBooksIt() throws Exception {
        registerWithIdentity("13700000001");
        installDialer("010-64540000");
        List<Activity> screens = Screens.launch();
        Activity main = screens.get(screens.size() - 1);
        click(main, R.id.airport_full_lead_abv);
        Activity page = Screens.next(main);
        assertEquals(FullFlowActivity_.class, page.getClass());
        Screens.settleUntil(() -> text(page, R.id.phone_tv).length() > 0, Duration.ofSeconds(10));

        assertEquals("010-64540000", text(page, R.id.phone_tv));
        assertEquals("值机、安检、登机专人陪同", text(page, R.id.full_flow_info_tv));
        assertEquals(String.format(ctx.getString(R.string.format_yuan_per_time), FormatUtils.formatCurrency(298)),
                text(page, R.id.price_tv));
        assertEquals("首都机场地面服务部", text(page, R.id.name_tv));
        assertEquals("T3航站楼出发大厅12号门", text(page, R.id.address_tv));
        assertEquals("06:00" + ctx.getString(R.string.colon) + "23:00", text(page, R.id.open_time_tv));
        assertTrue(shadowOf((android.webkit.WebView) page.findViewById(R.id.full_service_wv)).getLastLoadData().data
                .contains("专人接机、代办值机、快速安检、陪同登机"));
        assertTrue(page.findViewById(R.id.images_fl).isShown());
        assertEquals(1, ((ViewPager) page.findViewById(R.id.full_flow_vp)).getAdapter().getCount());
        assertTrue(page.findViewById(R.id.full_flow_indicator).isShown());
        assertFalse(page.findViewById(R.id.service_not_open_tv).isShown());

        click(page, R.id.phone_tv);
        assertDialed(page, "010-64540000");

        click(page, R.id.vip_booking_btn);
        Activity order = Screens.next(page);
        assertEquals(FullFlowOrderActivity_.class, order.getClass());
        assertEquals(FormatUtils.formatCurrency(298), row(order, R.id.vip_fee_view));
        assertEquals(FormatUtils.formatCurrency(298), text(order, R.id.actual_price_tv));
        assertEquals("韩梅梅", row(order, R.id.passenger_view));
    }

    @Test
    public void aGuestIsSentToLogInAndAnAirportWithoutGuideOrAFailureShowItsState() throws Exception {
        Activity page = servicePage(1);
        Screens.settleUntil(() -> text(page, R.id.phone_tv).length() > 0, Duration.ofSeconds(10));
        click(page, R.id.vip_booking_btn);
        assertEquals(LoginActivity_.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // 2038: the airport has no guide; the page says so instead of a failure message.
        Activity none = servicePage(3);
        Screens.settleUntil(() -> none.findViewById(R.id.service_not_open_tv).isShown(), Duration.ofSeconds(10));
        assertTrue(none.findViewById(R.id.service_not_open_tv).isShown());
        assertNull(ShadowToast.getLatestToast());

        // Any other failure (here 2012, no such airport): its message and the retry view, no tip.
        Activity unknown = servicePage(99);
        Screens.settleUntil(() -> unknown.findViewById(R.id.layout_error).isShown(), Duration.ofSeconds(10));
        assertTrue(unknown.findViewById(R.id.btn_retry).isShown());
        assertFalse(unknown.findViewById(R.id.service_not_open_tv).isShown());
        assertEquals(ErrorCodes.getErrorMsg(unknown, 2012), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOrderNeedsAnIdentityTakesACouponAndIsCreatedOnTheServer() throws Exception {
        register("13700000003");
        exchange("FULLFLOW030");
        exchange("VIPLOUNGE50");
        Constants.INVALID_ID = 1; // the home tab's current airport
        Activity order = Screens.start(FullFlowOrderActivity_.newBuilder(ctx).setYlId(101).setPrice(298).get());
        Screens.settleUntil(() -> text(order, R.id.coupon_available_amount_tv).length() > 0, Duration.ofSeconds(10));
        // Only coupons for the full flow count: the VIP one does not.
        assertEquals(String.format(ctx.getString(R.string.coupon_available_amount), 1), text(order, R.id.coupon_available_amount_tv));
        assertEquals(ctx.getString(R.string.no_coupon_selected), text(order, R.id.coupon_tv));

        // A new user has no identity: no order until the passenger editor fills it in.
        click(order, R.id.order_commit_btn);
        assertEquals(ctx.getString(R.string.error_no_passenger), ShadowToast.getTextOfLatestToast());
        assertEquals(0, serverOrders().size());
        click(order, R.id.passenger_view);
        Activity editor = Screens.next(order);
        assertEquals(EditPassengerActivity_.class, editor.getClass());
        ((EditText) editor.findViewById(R.id.name_et)).setText("李雷");
        ((EditText) editor.findViewById(R.id.certificate_number_et)).setText("11010519491231002X");
        click(editor, R.id.save_btn);
        Screens.settleUntil(editor::isFinishing, Duration.ofSeconds(10));
        returnResult(editor, order);
        assertEquals("李雷", row(order, R.id.passenger_view));

        click(order, R.id.coupon_rl);
        Activity chooser = Screens.next(order);
        assertEquals(ChooseCouponActivity_.class, chooser.getClass());
        ListView coupons = (ListView) chooser.findViewById(R.id.coupon_lv);
        Screens.settleUntil(() -> coupons.getAdapter().getCount() > 0, Duration.ofSeconds(10));
        assertEquals(1, coupons.getAdapter().getCount());
        coupons.performItemClick(coupons.getChildAt(0), 0, 0);
        click(chooser, R.id.coupon_confirm_btn);
        returnResult(chooser, order);
        assertEquals(FormatUtils.formatCurrency(30), text(order, R.id.coupon_tv));
        assertEquals(ctx.getString(R.string.money_symbol) + FormatUtils.formatCurrency(30), text(order, R.id.coupon_count_tv));
        assertEquals(FormatUtils.formatCurrency(268), text(order, R.id.actual_price_tv));

        click(order, R.id.order_commit_btn);
        Screens.settleUntil(() -> shadowOf(order).peekNextStartedActivity() != null, Duration.ofSeconds(10));
        Activity pay = Screens.next(order);
        assertEquals(FullFlowPayActivity_.class, pay.getClass());
        assertEquals(FormatUtils.formatCurrency(268), text(pay, R.id.coupon_tv));
        assertEquals(ctx.getString(R.string.coupon_minus_hint).replace("NUM", FormatUtils.formatCurrency(30)), text(pay, R.id.coupon_hint_tv));
        assertEquals("李雷", row(pay, R.id.passenger_view));

        JsonArray held = serverOrders();
        assertEquals(1, held.size());
        JsonObject made = serverOrder(held.get(0).getAsJsonObject().get("id").getAsString());
        assertEquals(1, made.get("order_type").getAsInt());
        assertEquals(101, made.getAsJsonObject("yl_info").get("id").getAsInt());
        assertEquals(30, made.get("discount").getAsDouble(), 0.001);
        assertEquals(268, made.get("paid").getAsDouble(), 0.001);
        assertEquals("李雷", made.getAsJsonObject("user").get("name").getAsString());
    }

    @Test
    public void theDiscountLeavesOneCentToPayAndARefusedCouponMakesNoOrder() throws Exception {
        registerWithIdentity("13700000004");
        Constants.INVALID_ID = 1;
        Activity order = Screens.start(FullFlowOrderActivity_.newBuilder(ctx).setYlId(101).setPrice(298).get());
        Coupon big = new Coupon();
        big.setId(99);
        big.setCheaperCount(500);
        click(order, R.id.coupon_rl);
        Intent asked = shadowOf(order).getNextStartedActivityForResult().intent;
        shadowOf(order).getNextStartedActivity();
        shadowOf(order).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("cheaper_entity", big));
        assertEquals(FormatUtils.formatCurrency(0.01), text(order, R.id.actual_price_tv));
        assertEquals(ctx.getString(R.string.money_symbol) + FormatUtils.formatCurrency(297.99), text(order, R.id.coupon_count_tv));
        assertEquals(ctx.getString(R.string.coupon_actual_count).replace("NUM", FormatUtils.formatCurrency(297.99)),
                text(order, R.id.coupon_actual_hint_tv));

        // A cancelled pick keeps the coupon; confirming with none clears it.
        shadowOf(order).receiveResult(asked, Activity.RESULT_CANCELED, null);
        assertEquals(FormatUtils.formatCurrency(0.01), text(order, R.id.actual_price_tv));

        // The server refuses a coupon the user does not hold: a message, no order, no payment.
        click(order, R.id.order_commit_btn);
        Screens.settleUntil(() -> ShadowToast.getLatestToast() != null, Duration.ofSeconds(10));
        assertEquals(ErrorCodes.getErrorMsg(order, 2031), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(order).getNextStartedActivity());
        assertEquals(0, serverOrders().size());

        shadowOf(order).receiveResult(asked, Activity.RESULT_OK, new Intent());
        assertEquals(ctx.getString(R.string.no_coupon_selected), text(order, R.id.coupon_tv));
        assertEquals(FormatUtils.formatCurrency(298), text(order, R.id.actual_price_tv));
        assertEquals("", text(order, R.id.coupon_actual_hint_tv));
    }

    @Test
    public void payingIsAnsweredUnpaidSoTheFailureViewOffersARetryAndNothingIsPaid() throws Exception {
        registerWithIdentity("13700000005");
        PayInfo info = guideOrder();
        Activity pay = Screens.start(FullFlowPayActivity_.newBuilder(ctx).setPayInfo(info).setPassengerName("韩梅梅").setCouponCount(0).get());
        View payArea = pay.findViewById(R.id.pay_rl), failed = pay.findViewById(R.id.pay_result_failed_dialog),
                paid = pay.findViewById(R.id.pay_result_success_dialog);
        assertEquals(FormatUtils.formatCurrency(298), text(pay, R.id.coupon_tv));

        click(pay, R.id.pay_rl);
        Screens.settleUntil(failed::isShown, Duration.ofSeconds(10));
        assertTrue(failed.isShown());
        assertFalse(paid.isShown());
        assertTrue(payArea.isEnabled());

        // Retry pays again: the failure view goes while it runs and comes back with the answer.
        pay.findViewById(R.id.btn_cancel).performClick();
        assertFalse(failed.isShown());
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
        assertEquals(1, serverOrder(info.getId()).get("status").getAsInt());
    }

    @Test
    public void theProcessingPageShowsTheOrderFromTheServer() throws Exception {
        registerWithIdentity("13700000006");
        installDialer("010-64540000");
        String id = guideOrder().getId();
        Activity detail = Screens.start(FullFlowProcessingActivity_.newBuilder(ctx).setOrderId(id).setDetailType(1).get());
        Screens.settleUntil(() -> id.equals(row(detail, R.id.orderIdRow)), Duration.ofSeconds(10));

        assertEquals(ctx.getString(R.string.full_flow_order_status_await_payment_title), text(detail, R.id.statusTitle));
        assertEquals(ctx.getString(R.string.full_flow_order_status_await_payment_hint), text(detail, R.id.statusHint));
        assertEquals(id + "-1", text(detail, R.id.qrNumber));
        assertFalse(detail.findViewById(R.id.qrStatusIcon).isShown());
        assertEquals("北京首都国际机场", row(detail, R.id.airportRow));
        assertEquals("首都机场地面服务部", row(detail, R.id.receptionRow));
        assertEquals("T3航站楼出发大厅12号门", row(detail, R.id.addressRow));
        assertEquals("韩梅梅", row(detail, R.id.userNameRow));
        assertEquals("13700000006", row(detail, R.id.userPhoneRow));
        assertEquals(FormatUtils.formatCurrency(298), text(detail, R.id.paidText));
        // Opened after paying (type 1): the waiting-for-QR icon instead of the plain one.
        ImageView waiting = (ImageView) detail.findViewById(R.id.qrReadyIcon);
        assertTrue(waiting.isShown());
        assertEquals(R.drawable.ic_wait_qr, shadowOf(waiting.getDrawable()).getCreatedFromResId());
        assertFalse(detail.findViewById(R.id.qrPlaceholder).isShown());

        click(detail, R.id.phoneText);
        assertDialed(detail, "010-64540000");
    }
}
