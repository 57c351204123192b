/*
 * Test-side driver for the account screens, used as a JUnit rule beside StandInServer. Activities
 * opened through open, or through next, which opens what another activity started, are kept in
 * opened and torn down in after. Activities reached through Screens.next are not in that list.
 * Clicks wait out the throttle and then idle the looper, and the form helpers hand results back
 * with Screens.returnResult. The account and order helpers call the API blocking, so the server
 * rule must already be up.
 */
package com.taldera.zhiyuan.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.taldera.zhiyuan.client.airport.PayInfo;
import com.taldera.zhiyuan.client.api.ApiServices;
import com.taldera.zhiyuan.client.api.contract.LoginApi;
import com.taldera.zhiyuan.client.auth.Login;
import com.taldera.zhiyuan.client.coupon.Coupon;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.request.CheaperOrderRequest;
import com.taldera.zhiyuan.client.request.ModifyUserRequest;
import com.taldera.zhiyuan.client.request.SeatingRequest;
import com.taldera.zhiyuan.client.request.VipRoomSubmitRequest;
import com.taldera.zhiyuan.client.ui.module.airport.ChooseCouponActivity_;
import com.taldera.zhiyuan.client.ui.module.common.EditPassengerActivity_;
import com.taldera.zhiyuan.client.ui.module.main.MainActivity_;
import com.taldera.zhiyuan.client.util.LoginManager;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens of the account jobs as a user drives them: opens activities (and destroys them after
 * the test, so none stays registered on the EventBus), types, clicks, and makes accounts on the
 * stand-in server (and exchanges coupons and places orders for them) through the app's own API.
 */
public final class MineScreens extends ExternalResource {

    public final Context app = RuntimeEnvironment.getApplication();
    /**
     * Every controller that open builds, in order, so after can pause, stop and destroy each one.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    public Activity open(Intent intent) throws ClassNotFoundException {
        // The intent's component names the activity class; asSubclass throws ClassCastException if
        // that class is not an Activity.
        Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible, so the activity comes back
        // laid out and on screen.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(c, intent).setup();
        opened.add(controller);
        // Lets loads started in onCreate post back before the activity is handed out.
        Screens.settle(Duration.ZERO);
        return controller.get();
    }

    /** The activity that the given one started last, opened; null if it started none. */
    public Activity next(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity takes the intent out of the shadow's record, so asking twice does
        // not return the same start.
        Intent i = shadowOf(from).getNextStartedActivity();
        return i == null ? null : open(i);
    }

    /** The main screen on its mine tab. */
    public Activity mineTab() throws ClassNotFoundException {
        Activity main = open(new Intent(app, MainActivity_.class));
        click(main, R.id.branch_task);
        return main;
    }

    /** The screen that a row of the mine tab opens, once it has loaded. */
    public Activity openFromMineTab(int row) throws ClassNotFoundException {
        Activity main = mineTab();
        main.findViewById(row).performClick();
        // Started through Screens.next, so it is not added to opened and after does not destroy
        // it.
        Activity opened = Screens.next(main);
        // Ready once layout_loading is GONE. A screen without that view throws a
        // NullPointerException inside the wait.
        Screens.settleUntil(() -> opened.findViewById(R.id.layout_loading).getVisibility() == View.GONE, Duration.ofSeconds(10));
        return opened;
    }

    public void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** A click, made after the app's 500 ms click throttle (ViewClicks) has passed. */
    public void click(Activity a, int id) {
        try {
            // 510 rather than 500 ms leaves a margin over the throttle window, so two clicks in a
            // row both count.
            Thread.sleep(510);
        } catch (InterruptedException e) {
            // Keeps the interrupt flag and clicks without the full wait.
            Thread.currentThread().interrupt();
        }
        a.findViewById(id).performClick();
        // No extra looper time, but settle's 300 ms still lets handlers and background work from
        // the click finish.
        Screens.settle(Duration.ZERO);
    }

    public String text(Activity a, int id) {
        // Searching from the decor view finds ids anywhere in the activity's window.
        return text(a.getWindow().getDecorView(), id);
    }

    public String text(View v, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // id is absent.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The content of a row (RowInfoView) of the screen. */
    public String row(Activity a, int rowId) {
        // Every row has its own contentView, so the search starts at the row to pick the right
        // one.
        return text(a.findViewById(rowId), R.id.contentView);
    }

    /** Fills in the passenger editor that the form's row opens (the name, a valid ID card) and hands its result back. */
    public void fillInPassenger(Activity form, int row, String name) throws ClassNotFoundException {
        click(form, row);
        Activity editor = Screens.next(form);
        assertEquals(EditPassengerActivity_.class, editor.getClass());
        type(editor, R.id.name_et, name);
        // The same ID number that logInWithIdentity stores.
        type(editor, R.id.certificate_number_et, "11010519491231002X");
        click(editor, R.id.save_btn);
        // The editor's result only counts once it finishes, and saving may wait on the server.
        Screens.settleUntil(editor::isFinishing, Duration.ofSeconds(10));
        // Delivers the editor's result code and data to the form, answering the request the form
        // started.
        Screens.returnResult(editor, form);
    }

    /** Picks the one coupon that the chooser opened by the form's row offers, and hands it back. */
    public void chooseOnlyCoupon(Activity form, int row) throws ClassNotFoundException {
        click(form, row);
        Activity chooser = Screens.next(form);
        assertEquals(ChooseCouponActivity_.class, chooser.getClass());
        ListView coupons = (ListView) chooser.findViewById(R.id.coupon_lv);
        // The chooser fills its list in the background, so this waits up to 10 s for the first
        // coupon.
        Screens.settleUntil(() -> coupons.getAdapter().getCount() > 0, Duration.ofSeconds(10));
        assertEquals(1, coupons.getAdapter().getCount());
        // An item click runs the list's listener as a tap would; confirming then returns the
        // selection.
        coupons.performItemClick(coupons.getChildAt(0), 0, 0);
        click(chooser, R.id.coupon_confirm_btn);
        Screens.returnResult(chooser, form);
    }

    /** A coupon the user does not hold (500 off) handed back to the form as its coupon row's chooser would: the request. */
    public Intent returnUnheldCoupon(Activity form, int row) {
        // Built on the device only, with id 99 and 500 off, and never exchanged.
        Coupon big = new Coupon();
        big.setId(99);
        big.setCheaperCount(500);
        click(form, row);
        // Takes the intent the form started for a result, so the answer goes back with the same
        // request.
        Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
        // Also clears the same start from the plain record, so a later next(form) does not return
        // the chooser.
        shadowOf(form).getNextStartedActivity();
        // Answers with RESULT_OK and the coupon under the cheaper_entity key.
        shadowOf(form).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("cheaper_entity", big));
        return asked;
    }

    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** An account on the stand-in server (SMS code, then register), not logged in on the device. */
    public Login register(StandInServer server, String phone, String password) {
        LoginApi api = ApiServices.getLoginApi(app);
        // The code must be sent before registering. toBlocking().single() waits for the one
        // emission and throws on an error or on more than one.
        api.sendSmsCode(phone).toBlocking().single();
        return api.registerAccount(phone, server.smsCode(phone), password).toBlocking().single();
    }

    /** A new account, logged in on the device as the app's login does. */
    public Login logIn(StandInServer server, String phone) {
        Login login = register(server, phone, "secret1");
        // Stores the login in UserPreference, so loggedIn turns true and the screens see this
        // user.
        LoginManager.login(app, new UserPreference(app), login);
        return login;
    }

    /** logIn, then the identity filled in on the server and stored, as the passenger editor does. */
    public Login logInWithIdentity(StandInServer server, String phone) {
        Login login = logIn(server, phone);
        ModifyUserRequest r = new ModifyUserRequest();
        r.setUid(login.getUser().getUid());
        r.setName("韩梅梅");
        r.setPhone(phone);
        r.setIdType(0);
        r.setIdNum("11010519491231002X");
        // The server's answer to modifyUser replaces the stored user, so the device holds what the
        // server saved.
        LoginManager.saveLoginUser(new UserPreference(app), ApiServices.getLoginApi(app).modifyUser(r).toBlocking().single());
        return login;
    }

    /** A coupon code exchanged for the user through the app's API. */
    public Coupon exchange(String uid, String code) {
        return ApiServices.getPagedQueryApi(app).exchangeCoupon(uid, code).toBlocking().single();
    }

    /** A boarding-pass order at airport 1 made through the app's API, as its form submits it: its id. */
    public String boardingPassOrder(String uid) {
        SeatingRequest r = new SeatingRequest();
        r.setUid(uid);
        r.setAirportId(1);
        // Three days after the test's run date, so the departure never lies in the past.
        r.setDepartureDate(LocalDate.now().plusDays(3).toString());
        r.setFlightNumber("CA1234");
        r.setSeatingArea(1);
        r.setSeatingPosition(1);
        // The id of the order the server created, as it answered the submit.
        return ApiServices.getAccountApi(app).submitDdPass(r).toBlocking().single().getId();
    }

    /** A guide order at airport 1 made through the app's API, with the coupon of the given id (0: none). */
    public PayInfo guideOrder(String uid, long couponId) {
        CheaperOrderRequest r = new CheaperOrderRequest();
        r.setUid(uid);
        r.setAirportId(1);
        r.setYlId(101);
        r.setCheaperId(couponId);
        return ApiServices.getAccountApi(app).submitGuide(r).toBlocking().single();
    }

    /** A VIP order for room 11 (airport 1) made through the app's API, with the coupon of the given id (0: none). */
    public PayInfo vipOrder(String uid, int count, long couponId) {
        VipRoomSubmitRequest r = new VipRoomSubmitRequest();
        r.setUid(uid);
        r.setAirportId(1);
        r.setVipRoomId(11);
        r.setCount(count);
        r.setCheaperId(couponId);
        return ApiServices.getAccountApi(app).submitVipRoom(r).toBlocking().single();
    }

    public boolean loggedIn() {
        // A new UserPreference over the same app context reads the state that logIn stored.
        return LoginManager.isLogon(new UserPreference(app));
    }

    @Override
    protected void after() {
        // Runs after each test in the order the activities were opened, including ones that
        // already finished.
        for (ActivityController<? extends Activity> c : opened) {
            c.pause().stop().destroy();
        }
    }
}
