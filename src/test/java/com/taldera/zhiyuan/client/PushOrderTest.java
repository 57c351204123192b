package com.taldera.zhiyuan.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.taldera.zhiyuan.client.ui.module.airport.boardingpass.BoardingPassDetailActivity_;
import com.taldera.zhiyuan.client.ui.module.airport.flow.FullFlowProcessingActivity_;
import com.taldera.zhiyuan.client.ui.module.airport.vip.VipProcessingActivity_;
import com.taldera.zhiyuan.client.ui.module.main.MainActivity_;
import com.taldera.zhiyuan.client.ui.module.mine.OrderListActivity_;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Push messages (JPush custom messages) reaching the open order screens. */
@RunWith(RobolectricTestRunner.class)
public class PushOrderTest {

    @Rule
    public final StandInServer server = new StandInServer();
    @Rule
    public final MineScreens ui = new MineScreens();

    private final Context ctx = RuntimeEnvironment.getApplication();

    /** A JPush custom message as the JPush service broadcasts it to the app. */
    private void push(String extra) {
        Intent i = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        // The category is the app's package name, as JPush addresses its broadcast to a single
        // app.
        i.addCategory(ctx.getPackageName());
        // An empty message body; all the content travels in the extra.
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
        // data goes in as a string, not as a nested object, so a receiver parses twice.
        message.addProperty("data", data.toString());
        return message.toString();
    }

    private void pushOrder(String orderId, int status) {
        push(message(1, orderId, status));
    }

    @Test
    public void anOrderPushReloadsTheOrdersOnTheHomeTab() throws Exception {
        String uid = ui.logIn(server, "13800000001").getUser().getUid();
        Activity main = ui.open(new Intent(ctx, MainActivity_.class));
        View orders = main.findViewById(R.id.airport_head_ll);
        // A new account has no orders, so the home tab's order header starts hidden.
        assertFalse(orders.isShown());

        String id = ui.boardingPassOrder(uid);
        // A second of looper time with no push: creating the order alone must not show the header.
        Screens.settle(Duration.ofSeconds(1));
        assertFalse(orders.isShown());

        pushOrder(id, 2);
        Screens.settleUntil(orders::isShown, Duration.ofSeconds(10));
        assertTrue(orders.isShown());
    }

    private static String rowStatus(Activity list) {
        ListView rows = (ListView) list.findViewById(R.id.order_list_view);
        // null until the list has a row; only the first row is read, the account's one order.
        return rows.getChildCount() == 0 ? null
                : ((TextView) rows.getChildAt(0).findViewById(R.id.text_status)).getText().toString();
    }

    @Test
    public void theOrderListTakesThePushedStatusOfItsOwnOrderOnly() throws Exception {
        String uid = ui.logIn(server, "13800000002").getUser().getUid();
        String id = ui.boardingPassOrder(uid);
        Activity list = ui.open(new Intent(ctx, OrderListActivity_.class));
        Screens.settleUntil(() -> rowStatus(list) != null, Duration.ofSeconds(10));
        // The status text a fresh boarding-pass order shows in its row.
        String paid = ctx.getString(R.string.order_status_desc_in_processing);
        assertEquals(paid, rowStatus(list));

        // Each of these must leave the row alone: an unknown order, a message of type 2, data that
        // is not an order, an extra that is not JSON, and an empty one.
        pushOrder("DD-no-such-order", 4);
        push(message(2, id, 4));
        push("{\"type\":1,\"data\":\"not an order\"}");
        push("not json");
        push("");
        Screens.settle(Duration.ZERO);
        assertEquals(paid, rowStatus(list));

        // The same status 4 for the list's own order turns the row to the cancelled text.
        pushOrder(id, 4);
        Screens.settle(Duration.ZERO);
        assertEquals(ctx.getString(R.string.order_status_desc_cancelled), rowStatus(list));
    }

    @Test
    public void eachOpenDetailScreenReloadsItsOwnOrderOnPush() throws Exception {
        String uid = ui.logIn(server, "13800000003").getUser().getUid();
        // Each row gives the screen class, the intent extra it reads its order id from, a new
        // order's id, and the row whose contentView shows that id.
        Object[][] screens = {
                {BoardingPassDetailActivity_.class, "mOrderId", ui.boardingPassOrder(uid), R.id.rowInfoView2},
                {FullFlowProcessingActivity_.class, "mOrderID", ui.guideOrder(uid, 0).getId(), R.id.orderIdRow},
                {VipProcessingActivity_.class, "mOrderID", ui.vipOrder(uid, 1, 0).getId(), R.id.row_info_view_ticket}};
        for (Object[] s : screens) {
            String id = (String) s[2];
            Activity detail = ui.open(new Intent(ctx, (Class<?>) s[0]).putExtra((String) s[1], id));
            TextView shown = (TextView) detail.findViewById((Integer) s[3]).findViewById(R.id.contentView);
            // The id appears only once the screen has loaded its order, so this wait marks the end
            // of loading.
            Screens.settleUntil(() -> id.equals(shown.getText().toString()), Duration.ofSeconds(10));
            assertEquals(id, shown.getText().toString());
            // Blanks the shown id, so a reload shows up as the id coming back.
            shown.setText("");

            // An id that differs only by a trailing 0, so a reload here would mean the screen
            // matched ids loosely.
            pushOrder(id + "0", 3);
            Screens.settle(Duration.ofSeconds(1));
            // s[0].toString() names the screen in the failure message.
            assertEquals(s[0].toString(), "", shown.getText().toString());

            pushOrder(id, 3);
            Screens.settleUntil(() -> id.equals(shown.getText().toString()), Duration.ofSeconds(10));
            assertEquals(s[0].toString(), id, shown.getText().toString());
        }
    }
}
