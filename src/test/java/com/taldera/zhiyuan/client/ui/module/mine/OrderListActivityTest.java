package com.taldera.zhiyuan.client.ui.module.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.Screens;
import com.taldera.zhiyuan.client.StandInServer;
import com.taldera.zhiyuan.client.api.ApiServices;
import com.taldera.zhiyuan.client.api.contract.AccountApi;
import com.taldera.zhiyuan.client.api.contract.LoginApi;
import com.taldera.zhiyuan.client.auth.Login;
import com.taldera.zhiyuan.client.event.OrderEvent;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.request.CheaperOrderRequest;
import com.taldera.zhiyuan.client.request.SeatingRequest;
import com.taldera.zhiyuan.client.request.VipRoomSubmitRequest;
import com.taldera.zhiyuan.client.ui.module.airport.boardingpass.BoardingPassDetailActivity_;
import com.taldera.zhiyuan.client.ui.module.airport.flow.FullFlowProcessingActivity_;
import com.taldera.zhiyuan.client.ui.module.airport.vip.VipProcessingActivity_;
import com.taldera.zhiyuan.client.ui.module.main.MainActivity_;
import com.taldera.zhiyuan.client.util.LoginManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J25: the order list, opening each order's detail, read marks and pushed status changes. */
@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    @Rule
    public final StandInServer server = new StandInServer();

    private final Context ctx = RuntimeEnvironment.getApplication();

    private String uid;

    private void logIn(String phone) {
        LoginApi api = ApiServices.getLoginApi(ctx);
        api.sendSmsCode(phone).toBlocking().single();
        Login login = api.registerAccount(phone, server.smsCode(phone), "secret1").toBlocking().single();
        LoginManager.login(ctx, new UserPreference(ctx), login);
        uid = login.getUser().getUid();
    }

    /** One order of each type, as the order forms submit them; their ids, newest (VIP) first. */
    private String[] orders() {
        AccountApi api = ApiServices.getAccountApi(ctx);
        SeatingRequest pass = new SeatingRequest();
        pass.setUid(uid);
        pass.setAirportId(1);
        pass.setDepartureDate(LocalDate.now().plusDays(3).toString());
        pass.setFlightNumber("CA1234");
        pass.setSeatingArea(1);
        pass.setSeatingPosition(1);
        String passId = api.createAccount(pass).toBlocking().single().getId();
        CheaperOrderRequest guide = new CheaperOrderRequest();
        guide.setUid(uid);
        guide.setAirportId(1);
        guide.setYlId(101);
        String guideId = api.submitApplication(guide).toBlocking().single().getId();
        VipRoomSubmitRequest vip = new VipRoomSubmitRequest();
        vip.setUid(uid);
        vip.setAirportId(1);
        vip.setVipRoomId(11);
        vip.setCount(1);
        return new String[]{api.updateAccount(vip).toBlocking().single().getId(), guideId, passId};
    }

    /** The order list as the mine tab's orders row opens it, loaded. */
    private Activity openOrders() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity_.class, new Intent()).setup().get();
        main.findViewById(R.id.branch_task).performClick();
        Screens.settle(Duration.ZERO);
        main.findViewById(R.id.order_list_row).performClick();
        Activity list = Screens.next(main);
        Screens.settleUntil(() -> list.findViewById(R.id.layout_loading).getVisibility() == View.GONE, Duration.ofSeconds(10));
        return list;
    }

    private static View row(Activity list, int position) {
        ListView rows = (ListView) list.findViewById(R.id.order_list_view);
        return rows.getAdapter().getView(position, null, rows);
    }

    private static String texts(View row) {
        return ((TextView) row.findViewById(R.id.text_order_title)).getText() + " / "
                + ((TextView) row.findViewById(R.id.text_order_description)).getText() + " / "
                + ((TextView) row.findViewById(R.id.text_status)).getText();
    }

    private static boolean unread(View row) {
        return row.getAlpha() == 1 && row.findViewById(R.id.indicatorNew).getVisibility() == View.VISIBLE;
    }

    @Test
    public void theMineTabListsOrdersOfEveryTypeAndEachOpensItsOwnDetail() throws Exception {
        logIn("13800000621");
        String[] ids = orders();

        Activity list = openOrders();

        assertEquals(OrderListActivity_.class, list.getClass());
        String[] shown = {"VIP lounge / Booked / Your service is booked.", "Full escort / Booked / Your service is booked.",
                "Boarding pass / In progress / Your order is being handled."};
        Class<?>[] details = {VipProcessingActivity_.class, FullFlowProcessingActivity_.class, BoardingPassDetailActivity_.class};
        ListView rows = (ListView) list.findViewById(R.id.order_list_view);
        assertEquals(3, rows.getCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(shown[i], texts(row(list, i)));
            assertTrue(unread(row(list, i)));

            rows.performItemClick(null, i, i);
            Intent detail = shadowOf(list).getNextStartedActivity();
            assertEquals(details[i].getName(), detail.getComponent().getClassName());
            assertTrue(detail.getExtras().toString(), detail.getExtras().toString().contains("=" + ids[i] + "}"));
            assertFalse(unread(row(list, i)));
        }
    }

    @Test
    public void aPushedStatusChangeShowsOnItsOrderAndMarksItUnreadAgain() throws Exception {
        logIn("13800000622");
        String id = orders()[2];
        Activity list = openOrders();
        ((ListView) list.findViewById(R.id.order_list_view)).performItemClick(null, 2, 2);

        EventBus.getDefault().post(new Gson().fromJson("{\"order_id\":\"" + id + "\",\"status\":4}", OrderEvent.class));
        Screens.settle(Duration.ZERO);

        assertEquals("Boarding pass / Cancelled / This order was cancelled.", texts(row(list, 2)));
        assertTrue(unread(row(list, 2)));
        assertTrue(unread(row(list, 1)));
        EventBus.getDefault().unregister(list);
    }

    @Test
    public void noOrdersShowTheEmptyViewAndAFailedLoadTheErrorView() throws Exception {
        logIn("13800000623");
        Activity empty = openOrders();
        assertTrue(empty.findViewById(R.id.order_list_refresh_layout).isShown());
        assertFalse(empty.findViewById(R.id.layout_error).isShown());

        server.stop();
        Activity failed = openOrders();
        assertTrue(failed.findViewById(R.id.layout_error).isShown());
        assertFalse(failed.findViewById(R.id.order_list_refresh_layout).isShown());
    }
}
