package com.taldera.zhiyuan.client.ui.module.airport.vip;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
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
import com.taldera.zhiyuan.client.airport.VipRoom;
import com.taldera.zhiyuan.client.api.ApiServices;
import com.taldera.zhiyuan.client.api.contract.LoginApi;
import com.taldera.zhiyuan.client.auth.Login;
import com.taldera.zhiyuan.client.coupon.Coupon;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.request.ModifyUserRequest;
import com.taldera.zhiyuan.client.request.VipRoomSubmitRequest;
import com.taldera.zhiyuan.client.response.ErrorCodes;
import com.taldera.zhiyuan.client.ui.module.airport.ChooseCouponActivity_;
import com.taldera.zhiyuan.client.ui.module.common.EditPassengerActivity_;
import com.taldera.zhiyuan.client.ui.module.mine.LoginActivity_;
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

/** J33 an airport's VIP rooms, J34 a room, J35 its order, J36 paying, J37 the order's page, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VipLoungeTest {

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

    private VipRoom room(long id) {
        return ApiServices.getAccountApi(ctx).getAccountSummary(id).toBlocking().single();
    }

    /** A VIP order for room 11 (airport 1) made through the app's API. */
    private PayInfo vipOrder(int count) {
        VipRoomSubmitRequest r = new VipRoomSubmitRequest();
        r.setUid(login.getUser().getUid());
        r.setAirportId(1);
        r.setVipRoomId(11);
        r.setCount(count);
        return ApiServices.getAccountApi(ctx).updateAccount(r).toBlocking().single();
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

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String row(Activity a, int rowId) {
        return text(a.findViewById(rowId), R.id.contentView);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Screens.settle(Duration.ZERO);
    }

    /** Clicks on the app's buttons are taken at most once in 500 ms. */
    private static void clickAgain(Activity a, int id) throws InterruptedException {
        Thread.sleep(600);
        click(a, id);
    }

    /** The started activity's result handed back to the one that asked for it, as the system does. */
    private static void returnResult(Activity from, Activity to) {
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivityForResult().intent,
                shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** A dialer on the device, so that ACTION_DIAL finds an app. */
    private void installDialer() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_DIAL);
        filter.addDataScheme("tel");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName dialer = new ComponentName("com.example.dialer", "com.example.dialer.Dial");
        shadowOf(ctx.getPackageManager()).addActivityIfNotPresent(dialer);
        shadowOf(ctx.getPackageManager()).addIntentFilterForActivity(dialer, filter);
    }

    private static void assertDialed(Activity a, String phone) {
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phone, dial.getDataString());
    }

    /** The room list of an airport, opened through its builder as the home tab's fragment does. */
    private static Activity roomList(long airportId) throws Exception {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        Fragment tab = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(tab, "tab").commit();
        host.getSupportFragmentManager().executePendingTransactions();
        return Screens.start(VipLoungeActivity_.newIntentBuilder(tab).setAirportId(airportId).get());
    }

    @Test
    public void theHomeTabListsTheAirportsRoomsAndARowShowsTheRoomToOrder() throws Exception {
        installDialer();
        List<Activity> screens = Screens.launch();
        Activity main = screens.get(screens.size() - 1);
        click(main, R.id.airport_vip_room_abv);
        Activity list = Screens.next(main);
        assertEquals(VipLoungeActivity_.class, list.getClass());
        ListView rooms = (ListView) list.findViewById(R.id.list_view);
        Screens.settleUntil(() -> rooms.getChildCount() == 2, Duration.ofSeconds(10));
        assertEquals(2, rooms.getChildCount());
        View first = rooms.getChildAt(0);
        assertEquals("T3国内贵宾休息室", text(first, R.id.text_view_vip_name));
        assertEquals(FormatUtils.formatCurrency(200) + ctx.getString(R.string.currency_unit), text(first, R.id.text_view_vip_price));
        assertEquals("T3航站楼C区二层", text(first, R.id.text_view_address));
        assertEquals("两人同行第二位八折", text(first, R.id.text_view_promotion));
        assertEquals("T2国际贵宾休息室", text(rooms.getChildAt(1), R.id.text_view_vip_name));
        assertFalse(list.findViewById(R.id.vip_sold_out).isShown());

        rooms.performItemClick(first, 0, 0);
        Activity detail = Screens.next(list);
        assertEquals(VipDetailActivity_.class, detail.getClass());
        Screens.settleUntil(() -> text(detail, R.id.VipChargeName).length() > 0, Duration.ofSeconds(10));
        assertEquals("T3国内贵宾休息室", text(detail, R.id.VipChargeName));
        assertEquals("安检后C区，提供餐饮与休息区", text(detail, R.id.description));
        assertEquals(FormatUtils.formatCurrency(200) + ctx.getString(R.string.currency_unit), text(detail, R.id.price));
        assertEquals("T3航站楼C区二层", text(detail, R.id.VipChargeAddress));
        assertEquals("06:00" + ctx.getString(R.string.colon) + "22:30", text(detail, R.id.VipChargeTime));
        assertEquals("两人同行第二位八折", text(detail, R.id.promotion));
        assertEquals("01064558811", text(detail, R.id.VipChargePhone));
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadData().data.contains("自助餐饮"));
        assertTrue(detail.findViewById(R.id.vip_fragment_container).isShown());
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.pager)).getAdapter().getCount());
        assertFalse(detail.findViewById(R.id.vip_sold_out).isShown());

        click(detail, R.id.VipChargePhone);
        assertDialed(detail, "01064558811");

        // A guest is sent to log in; once logged in, the order opens for this room.
        click(detail, R.id.order);
        assertEquals(LoginActivity_.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        registerWithIdentity("13600000001");
        clickAgain(detail, R.id.order);
        Activity order = Screens.next(detail);
        assertEquals(VipOrderActivity_.class, order.getClass());
        assertEquals(FormatUtils.formatCurrency(200), row(order, R.id.price_sub_amount));
        assertEquals("韩梅梅", row(order, R.id.order_passenger_info));
        assertEquals(FormatUtils.formatCurrency(200), text(order, R.id.TVPay));
    }

    @Test
    public void anAirportWithoutRoomsOrAGoneRoomSaySoAndOtherFailuresOfferARetry() throws Exception {
        // 2038: no rooms at this airport, or the room is no longer offered.
        Activity none = roomList(4);
        Screens.settleUntil(() -> none.findViewById(R.id.vip_sold_out).isShown(), Duration.ofSeconds(10));
        assertTrue(none.findViewById(R.id.vip_sold_out).isShown());
        assertEquals(0, ((ListView) none.findViewById(R.id.list_view)).getChildCount());
        assertNull(ShadowToast.getLatestToast());

        Activity gone = Screens.start(VipDetailActivity_.newIntentBuilder(ctx).setVipDetailId(99).get());
        Screens.settleUntil(() -> gone.findViewById(R.id.vip_sold_out).isShown(), Duration.ofSeconds(10));
        assertTrue(gone.findViewById(R.id.vip_sold_out).isShown());
        assertEquals("", text(gone, R.id.VipChargeName));
        assertNull(ShadowToast.getLatestToast());

        // Any other failure (2012: no such airport) is reported, with a retry, and is not taken for "no rooms".
        Activity failed = roomList(99);
        Screens.settleUntil(() -> failed.findViewById(R.id.layout_error).isShown(), Duration.ofSeconds(10));
        assertTrue(failed.findViewById(R.id.btn_retry).isShown());
        assertFalse(failed.findViewById(R.id.vip_sold_out).isShown());
        assertEquals(ErrorCodes.getErrorMsg(failed, 2012), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOrderFollowsTheCountNeedsAnIdentityTakesAVipCouponAndIsCreatedOnTheServer() throws Exception {
        register("13600000002");
        ApiServices.getPagedQueryApi(ctx).queryDetail(login.getUser().getUid(), "VIPLOUNGE50").toBlocking().single();
        ApiServices.getPagedQueryApi(ctx).queryDetail(login.getUser().getUid(), "FULLFLOW030").toBlocking().single();
        Activity order = Screens.start(VipOrderActivity_.newIntentBuilder(ctx).setVipRoom(room(11)).get());
        Screens.settleUntil(() -> text(order, R.id.TVOrderCount).length() > 0, Duration.ofSeconds(10));
        // Only coupons for VIP rooms count: the full-flow one does not.
        assertEquals(String.format(ctx.getString(R.string.vip_count), 1), text(order, R.id.TVOrderCount));

        // The totals follow the count.
        click(order, R.id.amount_btn_increase);
        click(order, R.id.amount_btn_increase);
        assertEquals("3", text(order, R.id.amount_value));
        assertEquals(FormatUtils.formatCurrency(600), text(order, R.id.payment_amount));
        assertEquals(FormatUtils.formatCurrency(600), text(order, R.id.TVPay));

        // A new user has no identity: no order until the passenger editor fills it in.
        click(order, R.id.btn_close);
        assertEquals(ctx.getString(R.string.toast_improve_personal_information), ShadowToast.getTextOfLatestToast());
        assertEquals(0, serverOrders().size());
        click(order, R.id.order_passenger_info);
        Activity editor = Screens.next(order);
        assertEquals(EditPassengerActivity_.class, editor.getClass());
        ((EditText) editor.findViewById(R.id.name_et)).setText("李雷");
        ((EditText) editor.findViewById(R.id.certificate_number_et)).setText("11010519491231002X");
        click(editor, R.id.save_btn);
        Screens.settleUntil(editor::isFinishing, Duration.ofSeconds(10));
        returnResult(editor, order);
        assertEquals("李雷", row(order, R.id.order_passenger_info));

        click(order, R.id.youhuijuan_layout);
        Activity chooser = Screens.next(order);
        assertEquals(ChooseCouponActivity_.class, chooser.getClass());
        ListView coupons = (ListView) chooser.findViewById(R.id.coupon_lv);
        Screens.settleUntil(() -> coupons.getAdapter().getCount() > 0, Duration.ofSeconds(10));
        assertEquals(1, coupons.getAdapter().getCount());
        coupons.performItemClick(coupons.getChildAt(0), 0, 0);
        click(chooser, R.id.coupon_confirm_btn);
        returnResult(chooser, order);
        assertEquals(FormatUtils.formatCurrency(50), text(order, R.id.youhuijuan_amount));
        assertEquals(FormatUtils.formatCurrency(550), text(order, R.id.TVPay));

        clickAgain(order, R.id.btn_close);
        Screens.settleUntil(() -> shadowOf(order).peekNextStartedActivity() != null, Duration.ofSeconds(10));
        Activity pay = Screens.next(order);
        assertEquals(VipPayActivity_.class, pay.getClass());
        assertEquals(FormatUtils.formatCurrency(550), text(pay, R.id.youhuijuan_amount));
        assertEquals(ctx.getString(R.string.price_format).replace("NUM", FormatUtils.formatCurrency(50)), text(pay, R.id.flight_pay_amount));
        assertEquals(FormatUtils.formatCount(3), row(pay, R.id.youhuijuan_count));
        assertEquals("李雷", row(pay, R.id.order_passenger_info));

        JsonArray held = serverOrders();
        assertEquals(1, held.size());
        JsonObject made = serverOrder(held.get(0).getAsJsonObject().get("id").getAsString());
        assertEquals(2, made.get("order_type").getAsInt());
        assertEquals(11, made.getAsJsonObject("vip_room").get("id").getAsInt());
        assertEquals(3, made.get("user_count").getAsInt());
        assertEquals(50, made.get("discount").getAsDouble(), 0.001);
        assertEquals(550, made.get("paid").getAsDouble(), 0.001);
        assertEquals("李雷", made.getAsJsonObject("user").get("name").getAsString());
    }

    @Test
    public void theDiscountLeavesOneCentToPayAndARefusedCouponMakesNoOrder() throws Exception {
        registerWithIdentity("13600000003");
        Activity order = Screens.start(VipOrderActivity_.newIntentBuilder(ctx).setVipRoom(room(11)).get());
        Coupon big = new Coupon();
        big.setId(99);
        big.setCheaperCount(500);
        click(order, R.id.youhuijuan_layout);
        Intent asked = shadowOf(order).getNextStartedActivityForResult().intent;
        shadowOf(order).getNextStartedActivity();
        shadowOf(order).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("cheaper_entity", big));
        assertEquals(FormatUtils.formatCurrency(0.01), text(order, R.id.TVPay));
        assertEquals(FormatUtils.formatCurrency(0.01), text(order, R.id.vip_price));
        assertTrue(order.findViewById(R.id.TVOrderContent).isShown());
        assertEquals(ctx.getString(R.string.discount_format).replace("NUM", FormatUtils.formatCurrency(199.99)),
                text(order, R.id.TVOrderContent));

        // The server refuses a coupon the user does not hold: a message, no order, no payment.
        click(order, R.id.btn_close);
        Screens.settleUntil(() -> ShadowToast.getLatestToast() != null, Duration.ofSeconds(10));
        assertEquals(ErrorCodes.getErrorMsg(order, 2031), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(order).getNextStartedActivity());
        assertEquals(0, serverOrders().size());

        // Confirming with no coupon clears it.
        shadowOf(order).receiveResult(asked, Activity.RESULT_OK, new Intent());
        assertEquals(ctx.getString(R.string.choose_coupon), text(order, R.id.youhuijuan_amount));
        assertEquals(FormatUtils.formatCurrency(200), text(order, R.id.TVPay));
        assertFalse(order.findViewById(R.id.TVOrderContent).isShown());
    }

    @Test
    public void payingIsAnsweredUnpaidSoTheFailureViewOffersARetryAndNothingIsPaid() throws Exception {
        registerWithIdentity("13600000004");
        PayInfo info = vipOrder(2);
        Activity pay = Screens.start(VipPayActivity_.newIntentBuilder(ctx).setPayInfo(info).setCouponCount(0).setPassageCount(2).get());
        View payArea = pay.findViewById(R.id.payment_pay), failed = pay.findViewById(R.id.payment_fail),
                paid = pay.findViewById(R.id.payment_success);
        assertEquals(FormatUtils.formatCurrency(400), text(pay, R.id.youhuijuan_amount));

        click(pay, R.id.payment_pay);
        Screens.settleUntil(failed::isShown, Duration.ofSeconds(10));
        assertTrue(failed.isShown());
        assertFalse(paid.isShown());
        assertTrue(payArea.isEnabled());

        // Retry pays again: the failure view goes while it runs and comes back with the answer.
        pay.findViewById(R.id.btn_close_failed).performClick();
        assertFalse(failed.isShown());
        assertFalse(payArea.isEnabled());
        Screens.settleUntil(failed::isShown, Duration.ofSeconds(10));
        assertTrue(failed.isShown());
        assertFalse(paid.isShown());

        // The close mark hides the failure view; back then closes the page without a result or the next page.
        click(pay, R.id.btn_close_failed_head);
        assertFalse(failed.isShown());
        pay.onBackPressed();
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals(1, serverOrder(info.getId()).get("status").getAsInt());
    }

    @Test
    public void theOrderPageShowsTheOrderFromTheServerWithAQrPagePerGuest() throws Exception {
        registerWithIdentity("13600000005");
        installDialer();
        String id = vipOrder(2).getId();
        Activity detail = Screens.start(VipProcessingActivity_.intent(ctx).setOrderId(id).setDetailType(1).get());
        Screens.settleUntil(() -> id.equals(row(detail, R.id.row_info_view_ticket)), Duration.ofSeconds(10));

        assertEquals(ctx.getString(R.string.order_status_already_reservation), text(detail, R.id.text_view_status));
        assertEquals(ctx.getString(R.string.order_hint_booked), text(detail, R.id.text_view_tip));
        assertEquals("T3国内贵宾休息室", row(detail, R.id.row_info_view_room));
        assertEquals("T3航站楼C区二层", row(detail, R.id.row_info_view_address));
        assertEquals("北京首都国际机场", row(detail, R.id.row_info_view_flight));
        assertEquals("韩梅梅", row(detail, R.id.row_info_view_carrier));
        assertEquals("13600000005", row(detail, R.id.row_info_view_phone));
        assertEquals("2", row(detail, R.id.row_info_view_count));
        assertEquals(FormatUtils.formatCurrency(400), text(detail, R.id.text_view_price));
        ViewPager pages = (ViewPager) detail.findViewById(R.id.view_pager);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(id + "-1", text(pages.getChildAt(0), R.id.vip_status_number));
        assertFalse(pages.getChildAt(0).findViewById(R.id.vip_status_image).isShown());
        // Opened after paying (type 1): the close mark instead of the back arrow.
        assertTrue(detail.findViewById(R.id.image_view_close).isShown());
        assertFalse(detail.findViewById(R.id.image_view_back).isShown());

        assertEquals("010-6455-8811", text(detail, R.id.text_view_submit));
        click(detail, R.id.text_view_submit);
        assertDialed(detail, "01064558811");
        click(detail, R.id.image_view_close);
        assertTrue(detail.isFinishing());
    }
}
