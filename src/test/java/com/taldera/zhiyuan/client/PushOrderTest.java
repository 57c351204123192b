package com.taldera.zhiyuan.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.taldera.zhiyuan.client.api.ApiServices;
import com.taldera.zhiyuan.client.api.contract.LoginApi;
import com.taldera.zhiyuan.client.auth.Login;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.request.CheaperOrderRequest;
import com.taldera.zhiyuan.client.request.SeatingRequest;
import com.taldera.zhiyuan.client.request.VipRoomSubmitRequest;
import com.taldera.zhiyuan.client.ui.module.airport.boardingpass.BoardingPassDetailActivity_;
import com.taldera.zhiyuan.client.ui.module.airport.flow.FullFlowProcessingActivity_;
import com.taldera.zhiyuan.client.ui.module.airport.vip.VipProcessingActivity_;
import com.taldera.zhiyuan.client.ui.module.main.MainActivity_;
import com.taldera.zhiyuan.client.ui.module.mine.OrderListActivity_;
import com.taldera.zhiyuan.client.util.LoginManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Push messages (JPush custom messages) reaching the open order screens. */
@RunWith(RobolectricTestRunner.class)
public class PushOrderTest {

    @Rule
    public final StandInServer server = new StandInServer();

    private final Context ctx = RuntimeEnvironment.getApplication();

    private String uid;

    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    /** Opens a screen; it is closed after the test, which takes it off the event bus. */
    private Activity open(Class<? extends Activity> screen, Intent intent) {
        ActivityController<? extends Activity> c = Robolectric.buildActivity(screen, intent.setClass(ctx, screen)).setup();
        opened.add(c);
        Screens.settle(Duration.ZERO);
        return c.get();
    }

    @After
    public void closeScreens() {
        for (ActivityController<? extends Activity> c : opened) {
            c.pause().stop().destroy();
        }
    }

    private void logIn(String phone) {
        LoginApi api = ApiServices.getLoginApi(ctx);
        api.sendSmsCode(phone).toBlocking().single();
        Login login = api.registerAccount(phone, server.smsCode(phone), "secret1").toBlocking().single();
        LoginManager.login(ctx, new UserPreference(ctx), login);
        uid = login.getUser().getUid();
    }

    private String boardingPassOrder() {
        SeatingRequest r = new SeatingRequest();
        r.setUid(uid);
        r.setAirportId(1);
        r.setDepartureDate(LocalDate.now().plusDays(3).toString());
        r.setFlightNumber("CA1234");
        r.setSeatingArea(1);
        r.setSeatingPosition(1);
        return ApiServices.getAccountApi(ctx).createAccount(r).toBlocking().single().getId();
    }

    private String guideOrder() {
        CheaperOrderRequest r = new CheaperOrderRequest();
        r.setUid(uid);
        r.setAirportId(1);
        r.setYlId(101);
        return ApiServices.getAccountApi(ctx).submitApplication(r).toBlocking().single().getId();
    }

    private String vipOrder() {
        VipRoomSubmitRequest r = new VipRoomSubmitRequest();
        r.setUid(uid);
        r.setAirportId(1);
        r.setVipRoomId(11);
        r.setCount(1);
        return ApiServices.getAccountApi(ctx).updateAccount(r).toBlocking().single().getId();
    }

    /** A JPush custom message as the JPush service broadcasts it to the app. */
    private void push(String extra) {
        Intent i = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        i.addCategory(ctx.getPackageName());
        i.putExtra(JPushInterface.EXTRA_MESSAGE, "");
        i.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        ctx.sendBroadcast(i);
    }

    /** The extra of a push message: its data, a JSON text in turn, names the order and its new status. */
    private static String message(int type, String orderId, int status) {
        JsonObject data = new JsonObject();
        data.addProperty("order_id", orderId);
        data.addProperty("status", status);
        JsonObject message = new JsonObject();
        message.addProperty("type", type);
        message.addProperty("data", data.toString());
        return message.toString();
    }

    private void pushOrder(String orderId, int status) {
        push(message(1, orderId, status));
    }

    @Test
    public void anOrderPushReloadsTheOrdersOnTheHomeTab() throws Exception {
        logIn("13800000001");
        Activity main = open(MainActivity_.class, new Intent());
        View orders = main.findViewById(R.id.airport_head_ll);
        assertFalse(orders.isShown());

        String id = boardingPassOrder();
        Screens.settle(Duration.ofSeconds(1));
        assertFalse(orders.isShown());

        pushOrder(id, 2);
        Screens.settleUntil(orders::isShown, Duration.ofSeconds(10));
        assertTrue(orders.isShown());
    }

    private static String rowStatus(Activity list) {
        ListView rows = (ListView) list.findViewById(R.id.order_list_view);
        return rows.getChildCount() == 0 ? null
                : ((TextView) rows.getChildAt(0).findViewById(R.id.text_status)).getText().toString();
    }

    @Test
    public void theOrderListTakesThePushedStatusOfItsOwnOrderOnly() throws Exception {
        logIn("13800000002");
        String id = boardingPassOrder();
        Activity list = open(OrderListActivity_.class, new Intent());
        Screens.settleUntil(() -> rowStatus(list) != null, Duration.ofSeconds(10));
        String paid = ctx.getString(R.string.order_status_desc_in_processing);
        assertEquals(paid, rowStatus(list));

        pushOrder("DD-no-such-order", 4);
        push(message(2, id, 4));
        push("{\"type\":1,\"data\":\"not an order\"}");
        push("not json");
        push("");
        Screens.settle(Duration.ZERO);
        assertEquals(paid, rowStatus(list));

        pushOrder(id, 4);
        Screens.settle(Duration.ZERO);
        assertEquals(ctx.getString(R.string.order_status_desc_cancelled), rowStatus(list));
    }

    @Test
    public void eachOpenDetailScreenReloadsItsOwnOrderOnPush() throws Exception {
        logIn("13800000003");
        Object[][] screens = {
                {BoardingPassDetailActivity_.class, "mOrderId", boardingPassOrder(), R.id.rowInfoView2},
                {FullFlowProcessingActivity_.class, "mOrderID", guideOrder(), R.id.orderIdRow},
                {VipProcessingActivity_.class, "mOrderID", vipOrder(), R.id.row_info_view_ticket}};
        for (Object[] s : screens) {
            String id = (String) s[2];
            @SuppressWarnings("unchecked")
            Activity detail = open((Class<? extends Activity>) s[0], new Intent().putExtra((String) s[1], id));
            TextView shown = (TextView) detail.findViewById((Integer) s[3]).findViewById(R.id.contentView);
            Screens.settleUntil(() -> id.equals(shown.getText().toString()), Duration.ofSeconds(10));
            assertEquals(id, shown.getText().toString());
            shown.setText("");

            pushOrder(id + "0", 3);
            Screens.settle(Duration.ofSeconds(1));
            assertEquals(s[0].toString(), "", shown.getText().toString());

            pushOrder(id, 3);
            Screens.settleUntil(() -> id.equals(shown.getText().toString()), Duration.ofSeconds(10));
            assertEquals(s[0].toString(), id, shown.getText().toString());
        }
    }
}
