/*
 * Robolectric tests that drive the boarding-pass form, its seat screen and the order detail
 * screen, and check both the views and the orders the server rule ends up holding. A test logs in
 * through MineScreens, which the server rule backs. It then reaches the form either from the main
 * screen or by starting it directly. The form opens the seat screen, and Screens.returnResult
 * hands that screen's result back to the form. A successful submit finishes the form and starts
 * the detail screen. Asynchronous loads are awaited with Screens.settleUntil, bounded at ten
 * seconds, before anything is read.
 */
package com.taldera.zhiyuan.client.ui.module.airport.boardingpass;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.taldera.zhiyuan.client.MineScreens;
import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.Screens;
import com.taldera.zhiyuan.client.StandInServer;
import com.taldera.zhiyuan.client.airport.SeatSelection;
import com.taldera.zhiyuan.client.auth.Login;
import com.taldera.zhiyuan.client.response.ErrorCodes;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The boarding-pass form, its seat screen and the order's detail, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BoardingPassTest {

    /**
     * The server rule is passed to the MineScreens login helpers and is queried with the login
     * afterwards, so a test can check which orders the form really created.
     */
    @Rule
    public final StandInServer server = new StandInServer();
    @Rule
    public final MineScreens ui = new MineScreens();

    /**
     * The application context resolves expected strings and builds the screens' intents.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    private Login login;

    /**
     * Starts the form straight from its generated intent builder, skipping the main screen;
     * whatever login the test did beforehand, or none, is what the form sees.
     */
    private Activity openForm() throws Exception {
        return Screens.start(AddBoardingPassActivity_.intentBuilder(ctx).get());
    }

    /**
     * Opens the picker by clicking the date row, sets the day on the latest dialog and confirms
     * it. DatePicker months are zero-based while LocalDate's run from 1 to 12, so a day in March
     * (3) is passed as 2. Settling with Duration.ZERO runs the pending main-looper work, so the
     * row already shows the date when the caller reads it.
     */
    private void pickDate(Activity form, LocalDate day) {
        ui.click(form, R.id.departure_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle(Duration.ZERO);
    }

    @Test
    public void aBoardingPassOrderedFromTheHomeTabOpensItsDetailAndShowsOnTheHomeTab() throws Exception {
        // Plain logIn gives a user with no identity, which the later passenger-id refusal depends
        // on.
        login = ui.logIn(server, "13900000001");
        List<Activity> screens = Screens.launch();
        // The main screen is taken to be the last activity that the launch started.
        Activity main = screens.get(screens.size() - 1);
        ui.click(main, R.id.airport_boarding_pass_abv);
        Activity form = Screens.next(main);
        assertEquals(AddBoardingPassActivity_.class, form.getClass());

        EditText flight = (EditText) form.findViewById(R.id.flight_number_et);
        flight.setText("ca1234");
        // Text typed in lower case reads back in upper case, so the field converts its input as it
        // is entered.
        assertEquals("CA1234", flight.getText().toString());

        ui.click(form, R.id.departure_date);
        DatePicker days = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        LocalDate today = LocalDate.now();
        // The picker opens on today; getMonth is zero-based, hence the +1.
        assertEquals(today, LocalDate.of(days.getYear(), days.getMonth() + 1, days.getDayOfMonth()));
        // getMinDate is in milliseconds and may carry a time of day, so only its formatted day is
        // compared: days before today cannot be picked.
        assertEquals(today.toString(), new SimpleDateFormat("yyyy-MM-dd").format(new Date(days.getMinDate())));
        // Three days ahead; this same day is later expected as the order's fly_time on the server.
        LocalDate day = today.plusDays(3);
        pickDate(form, day);
        assertEquals(day.toString(), ui.row(form, R.id.departure_date));

        // A new user has no identity: the order is refused until the passenger editor fills it in.
        ui.click(form, R.id.handle_btn);
        assertEquals(ctx.getString(R.string.error_form_no_passenger_id_type), ShadowToast.getTextOfLatestToast());
        // The refusal happens before any request, so the server holds no order.
        assertEquals(0, server.orders(login).size());
        ui.fillInPassenger(form, R.id.passenger, "李雷");
        assertEquals("李雷", ui.row(form, R.id.passenger));

        // The form's default seat shows the label for position code 1, the same label
        // POSITION_LABELS gives it.
        assertEquals(ctx.getString(R.string.all), ui.row(form, R.id.seat_area));
        ui.click(form, R.id.seat_area);
        Activity seats = Screens.next(form);
        // R.id.d is area 2 in AREA_VIEWS, which the server later reports as SEAT_AREA_RIGHT_FRONT.
        ui.click(seats, R.id.d);
        ((RadioGroup) seats.findViewById(R.id.locationselection)).check(R.id.rbPositionWindow);
        ui.click(seats, R.id.select_confirm);
        // Without handing the result back, the form's seat row would not change.
        Screens.returnResult(seats, form);
        assertEquals(ctx.getString(R.string.window), ui.row(form, R.id.seat_area));

        // The home tab's orders header is hidden while the user has no order; the last step waits
        // for it to appear.
        View orders = main.findViewById(R.id.airport_head_ll);
        assertFalse(orders.isShown());
        ui.click(form, R.id.handle_btn);
        // Submitting is asynchronous: the form finishes only once the order exists, and only then
        // is the detail screen started.
        Screens.settleUntil(form::isFinishing, Duration.ofSeconds(10));
        Activity detail = Screens.next(form);
        assertEquals(BoardingPassDetailActivity_.class, detail.getClass());
        // The detail screen loads the order itself, so its rows stay empty until that answer
        // arrives.
        Screens.settleUntil(() -> ui.row(detail, R.id.rowInfoView).length() > 0, Duration.ofSeconds(10));

        JsonArray held = server.orders(login);
        assertEquals(1, held.size());
        // The single held order's id is used to fetch its full record and to match the detail's
        // order-id row.
        String id = held.get(0).getAsJsonObject().get("id").getAsString();
        JsonObject order = server.order(login, id);
        assertEquals("CA1234", order.getAsJsonObject("flight_info").get("fno").getAsString());
        assertEquals(day.toString(), order.get("fly_time").getAsString());
        assertEquals(SeatSelection.SEAT_AREA_RIGHT_FRONT, order.get("seating_area").getAsInt());
        assertEquals(SeatSelection.SEAT_POSITION_WINDOW, order.get("seating_position").getAsInt());

        assertEquals(id, ui.row(detail, R.id.rowInfoView2));
        assertEquals("CA1234", ui.row(detail, R.id.rowInfoView));
        assertEquals("李雷", ui.row(detail, R.id.rowInfoView3));
        // Opened from the form, the detail shows the stamp and hides the content; the last test
        // opens it without a detail type and sees the opposite.
        assertTrue(detail.findViewById(R.id.fly_stamp).isShown());
        assertFalse(detail.findViewById(R.id.fly_content).isShown());
        // The home tab reloads its orders when the order is made.
        Screens.settleUntil(orders::isShown, Duration.ofSeconds(10));
        assertTrue(orders.isShown());
    }

    /** The area views in the seat screen's order, named as SeatSelection numbers them (1..6). */
    private static final int[] AREA_VIEWS = {0, R.id.a, R.id.d, R.id.b, R.id.e, R.id.c, R.id.f};
    /**
     * Index 0 is unused in all four tables, so a 1-based area or position code indexes them
     * directly.
     */
    private static final String[] AREA_NAMES = {null, "左侧前部", "右侧前部", "左侧中部", "右侧中部", "左侧后部", "右侧后部"};
    private static final int[] POSITION_RADIOS = {0, R.id.rbPositionRandom, R.id.rbPositionWindow, R.id.rbPositionAisle};
    private static final int[] POSITION_LABELS = {0, R.string.all, R.string.window, R.string.aisle};

    @Test
    public void theSeatScreenStartsOnTheFormsSeatAndHandsBackTheCodesTheFormShows() throws Exception {
        login = ui.logInWithIdentity(server, "13900000002");
        Activity form = openForm();
        // Each pair is {area, position}. Together the pairs cover all six areas and all three
        // positions, and each round expects the screen to open on the previous round's pick.
        int[][] picks = {{6, 3}, {3, 1}, {2, 2}, {5, 3}, {4, 1}, {1, 2}};
        // The form's starting seat, area 1 with position 1, which the first round expects the seat
        // screen to open on.
        int[] shown = {1, 1};
        for (int[] pick : picks) {
            ui.click(form, R.id.seat_area);
            Activity seats = Screens.next(form);
            RadioGroup positions = (RadioGroup) seats.findViewById(R.id.locationselection);
            // The seat screen opens on the seat the form last confirmed, not on a fixed default.
            assertTrue(seats.findViewById(AREA_VIEWS[shown[0]]).isSelected());
            assertEquals(POSITION_RADIOS[shown[1]], positions.getCheckedRadioButtonId());

            ui.click(seats, AREA_VIEWS[pick[0]]);
            assertEquals(AREA_NAMES[pick[0]], ((TextView) seats.findViewById(AREA_VIEWS[pick[0]])).getText().toString());
            // Clicking an area leaves exactly that area selected and clears the other five.
            for (int area = 1; area <= 6; area++) {
                assertEquals(area == pick[0], seats.findViewById(AREA_VIEWS[area]).isSelected());
            }
            positions.check(POSITION_RADIOS[pick[1]]);
            ui.click(seats, R.id.select_confirm);
            // The screen returns its choice as the parcelable "seat" extra, carrying the same
            // numeric codes the server later stores.
            SeatSelection back = shadowOf(seats).getResultIntent().getParcelableExtra("seat");
            assertEquals(pick[0], back.getArea());
            assertEquals(pick[1], back.getPosition());
            Screens.returnResult(seats, form);
            // The form's row shows only the position's label; the area chosen is not shown there.
            assertEquals(ctx.getString(POSITION_LABELS[pick[1]]), ui.row(form, R.id.seat_area));
            // The next round's opening state must match this pick.
            shown = pick;
        }

        // Leaving the seat screen by its back icon keeps the form's seat.
        ui.click(form, R.id.seat_area);
        Activity seats = Screens.next(form);
        ui.click(seats, R.id.b);
        ((RadioGroup) seats.findViewById(R.id.locationselection)).check(R.id.rbPositionAisle);
        // fly_content serves as the seat screen's back icon and finishes the screen without
        // confirming.
        ui.click(seats, R.id.fly_content);
        assertTrue(seats.isFinishing());
        Screens.returnResult(seats, form);
        ui.click(form, R.id.seat_area);
        Activity again = Screens.next(form);
        // The loop ended on {1, 2}, area 1 with the window position, so the area b and aisle
        // choice made before backing out was discarded.
        assertTrue(again.findViewById(AREA_VIEWS[1]).isSelected());
        assertEquals(R.id.rbPositionWindow, ((RadioGroup) again.findViewById(R.id.locationselection)).getCheckedRadioButtonId());
    }

    @Test
    public void theFormChecksFlightNumberThenDateAndShowsTheServersRefusal() throws Exception {
        // This user has an identity, so only the flight-number and date checks can refuse.
        login = ui.logInWithIdentity(server, "13900000003");
        Activity form = openForm();
        // With everything empty, the flight number is checked first.
        ui.click(form, R.id.handle_btn);
        assertEquals(ctx.getString(R.string.error_form_no_flight_number), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.flight_number_et)).setText("c1");
        ui.click(form, R.id.handle_btn);
        assertEquals(ctx.getString(R.string.error_form_no_flight_date), ShadowToast.getTextOfLatestToast());
        // A picker closed without a date leaves none.
        ui.click(form, R.id.departure_date);
        ShadowDialog.getLatestDialog().cancel();
        ui.click(form, R.id.handle_btn);
        // Three toasts so far: no flight number, no date, and no date again after the cancelled
        // picker.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(ctx.getString(R.string.error_form_no_flight_date), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.orders(login).size());

        // The stand-in refuses a malformed flight number (2001): its message shows, the form stays.
        pickDate(form, LocalDate.now());
        ui.click(form, R.id.handle_btn);
        // The expected text repeats a form message only by count, so the wait is on the fourth
        // toast rather than on the text.
        Screens.settleUntil(() -> ShadowToast.shownToastCount() == 4, Duration.ofSeconds(10));
        assertEquals(ErrorCodes.getErrorMsg(ctx, ErrorCodes.ERRORCODE_FLIGHT_NUMBER_ERROR), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // No detail screen is started when the server refuses.
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals(0, server.orders(login).size());
    }

    @Test
    public void withNobodyLoggedInTheFormAsksForThePassengerInsteadOfSubmitting() throws Exception {
        // No login is done, so the login field stays null and the server is never queried here.
        Activity form = openForm();
        ((EditText) form.findViewById(R.id.flight_number_et)).setText("CA1234");
        pickDate(form, LocalDate.now());
        ui.click(form, R.id.handle_btn);
        assertEquals(ctx.getString(R.string.error_form_no_passenger_id_type), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void theDetailShowsTheServersOrderOrItsErrorWithRetry() throws Exception {
        login = ui.logInWithIdentity(server, "13900000004");
        // The order is created through the helper for this user, not through the form; the
        // server's copy supplies its created_date.
        String id = ui.boardingPassOrder(login.getUser().getUid());
        JsonObject held = server.order(login, id);
        // Only the order id is given, with no detail type.
        Activity detail = Screens.start(BoardingPassDetailActivity_.intentBuilder(ctx).withOrderId(id).get());
        Screens.settleUntil(() -> ui.row(detail, R.id.rowInfoView2).length() > 0, Duration.ofSeconds(10));

        assertEquals(ctx.getString(R.string.flytime_order_status_paid), ((TextView) detail.findViewById(R.id.status_view)).getText());
        assertEquals(ctx.getString(R.string.flytime_order_desc_paid), ((TextView) detail.findViewById(R.id.status_desc)).getText());
        assertEquals("张伟 010-64541100", ui.row(detail, R.id.rowInfoView1));
        assertEquals("CA1234", ui.row(detail, R.id.rowInfoView));
        assertEquals(LocalDate.now().plusDays(3).toString(), ui.row(detail, R.id.rowInfoView6));
        assertEquals("韩梅梅", ui.row(detail, R.id.rowInfoView3));
        assertEquals("13900000004", ui.row(detail, R.id.rowInfoView4));
        // created_date is in seconds, so it is multiplied by 1000 for Date and formatted to the
        // minute in the default time zone.
        String created = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(held.get("created_date").getAsLong() * 1000));
        assertEquals(ctx.getString(R.string.flypay_date_format, created), ((TextView) detail.findViewById(R.id.rowInfoView5)).getText().toString());
        // Opened without the detail type (as from the home tab): no stamp.
        assertTrue(detail.findViewById(R.id.fly_content).isShown());
        assertFalse(detail.findViewById(R.id.fly_stamp).isShown());
        assertFalse(detail.findViewById(R.id.layout_loading).isShown());

        // Appending "9" gives an id that the server holds no order for.
        Activity unknown = Screens.start(BoardingPassDetailActivity_.intentBuilder(ctx).withOrderId(id + "9").get());
        Screens.settleUntil(() -> unknown.findViewById(R.id.layout_error).isShown(), Duration.ofSeconds(10));
        assertTrue(unknown.findViewById(R.id.layout_error).isShown());
        assertEquals(ErrorCodes.getErrorMsg(ctx, ErrorCodes.RESOURCE_NOT_EXIST), ShadowToast.getTextOfLatestToast());
        // On failure the rows are left empty.
        assertEquals("", ui.row(unknown, R.id.rowInfoView2));
        ui.click(unknown, R.id.btn_retry);
        // Retry sends the request again, which fails again and shows a second toast.
        Screens.settleUntil(() -> ShadowToast.shownToastCount() == 2, Duration.ofSeconds(10));
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(unknown.findViewById(R.id.layout_error).isShown());
    }
}
