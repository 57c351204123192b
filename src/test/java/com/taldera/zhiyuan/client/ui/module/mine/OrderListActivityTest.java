/*
 * Drives the order list with one order of each type: each row's texts and unread mark, the detail
 * screen and order id a tap sends, a status change pushed on the default EventBus, and the empty
 * and error layouts. Rows are built straight from the adapter.
 */
package com.taldera.zhiyuan.client.ui.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taldera.zhiyuan.client.MineScreens;
import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.Screens;
import com.taldera.zhiyuan.client.StandInServer;
import com.taldera.zhiyuan.client.event.OrderEvent;
import com.taldera.zhiyuan.client.ui.module.airport.boardingpass.BoardingPassDetailActivity_;
import com.taldera.zhiyuan.client.ui.module.airport.flow.FullFlowProcessingActivity_;
import com.taldera.zhiyuan.client.ui.module.airport.vip.VipProcessingActivity_;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order list, opening each order's detail, read marks and pushed status changes. */
@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    @Rule
    public final StandInServer server = new StandInServer();
    @Rule
    public final MineScreens ui = new MineScreens();

    /**
     * Set by each test after logging in, before orders() is called.
     */
    private String uid;

    /** One order of each type, as the order forms submit them; their ids, newest (VIP) first. */
    private String[] orders() {
        // Orders are created boarding pass, guide, then VIP, so the VIP one is newest; the list
        // shows them newest first and the returned array follows that display order.
        String passId = ui.boardingPassOrder(uid);
        String guideId = ui.guideOrder(uid, 0).getId();
        return new String[]{ui.vipOrder(uid, 1, 0).getId(), guideId, passId};
    }

    /**
     * Builds a fresh view from the adapter, so the checks do not depend on which rows are laid
     * out.
     */
    private static View row(Activity list, int position) {
        ListView rows = (ListView) list.findViewById(R.id.order_list_view);
        return rows.getAdapter().getView(position, null, rows);
    }

    private static String texts(View row) {
        return ((TextView) row.findViewById(R.id.text_order_title)).getText() + " / "
                + ((TextView) row.findViewById(R.id.text_order_description)).getText() + " / "
                + ((TextView) row.findViewById(R.id.text_status)).getText();
    }

    private String shown(int title, int description, int status) {
        return ui.app.getString(title) + " / " + ui.app.getString(description) + " / " + ui.app.getString(status);
    }

    /**
     * A row counts as unread only when fully opaque with its new indicator visible; a read row
     * fails at least one of these.
     */
    private static boolean unread(View row) {
        return row.getAlpha() == 1 && row.findViewById(R.id.indicatorNew).getVisibility() == View.VISIBLE;
    }

    @Test
    public void theMineTabListsOrdersOfEveryTypeAndEachOpensItsOwnDetail() throws Exception {
        uid = ui.logIn(server, "13800000621").getUser().getUid();
        String[] ids = orders();

        Activity list = ui.openFromMineTab(R.id.order_list_row);

        assertEquals(OrderListActivity_.class, list.getClass());
        // Row 1 is the guide order, shown under order_type_full with the same VIP-room status
        // texts as the VIP order.
        String[] shown = {
                shown(R.string.order_type_vip, R.string.order_status_already_reservation, R.string.order_status_desc_vip_room_already_reservation),
                shown(R.string.order_type_full, R.string.order_status_already_reservation, R.string.order_status_desc_vip_room_already_reservation),
                shown(R.string.order_type_boarding, R.string.order_status_in_processing, R.string.order_status_desc_in_processing)};
        Class<?>[] details = {VipProcessingActivity_.class, FullFlowProcessingActivity_.class, BoardingPassDetailActivity_.class};
        ListView rows = (ListView) list.findViewById(R.id.order_list_view);
        assertEquals(3, rows.getCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(shown[i], texts(row(list, i)));
            assertTrue(unread(row(list, i)));

            // Clicking with a null view is enough for the list's item listener; the started intent
            // is then read from the shadow instead of launching the detail.
            rows.performItemClick(null, i, i);
            Intent detail = shadowOf(list).getNextStartedActivity();
            assertEquals(details[i].getName(), detail.getComponent().getClassName());
            // The extras text must end an entry with this order's id, and the whole extras text
            // serves as the failure message.
            assertTrue(detail.getExtras().toString(), detail.getExtras().toString().contains("=" + ids[i] + "}"));
            assertFalse(unread(row(list, i)));
        }
    }

    @Test
    public void aPushedStatusChangeShowsOnItsOrderAndMarksItUnreadAgain() throws Exception {
        uid = ui.logIn(server, "13800000622").getUser().getUid();
        String id = orders()[2];
        Activity list = ui.openFromMineTab(R.id.order_list_row);
        ((ListView) list.findViewById(R.id.order_list_view)).performItemClick(null, 2, 2);

        // The event is built from JSON as a push would carry it, with status 4 for the boarding
        // order in row 2, which must then show as cancelled.
        EventBus.getDefault().post(new Gson().fromJson("{\"order_id\":\"" + id + "\",\"status\":4}", OrderEvent.class));
        Screens.settle(Duration.ZERO);

        assertEquals(shown(R.string.order_type_boarding, R.string.order_status_canceled, R.string.order_status_desc_cancelled),
                texts(row(list, 2)));
        assertTrue(unread(row(list, 2)));
        // Row 1 was never opened and so stays unread, while row 2 turned unread again after being
        // read.
        assertTrue(unread(row(list, 1)));
        // The default bus is process-wide, so the list is unregistered to keep it from receiving
        // events posted in later tests.
        EventBus.getDefault().unregister(list);
    }

    @Test
    public void noOrdersShowTheEmptyViewAndAFailedLoadTheErrorView() throws Exception {
        ui.logIn(server, "13800000623");
        Activity empty = ui.openFromMineTab(R.id.order_list_row);
        assertTrue(empty.findViewById(R.id.order_list_refresh_layout).isShown());
        assertFalse(empty.findViewById(R.id.layout_error).isShown());

        // With the server stopped, the load fails and the error layout replaces the list.
        server.stop();
        Activity failed = ui.openFromMineTab(R.id.order_list_row);
        assertTrue(failed.findViewById(R.id.layout_error).isShown());
        assertFalse(failed.findViewById(R.id.order_list_refresh_layout).isShown());
    }
}
