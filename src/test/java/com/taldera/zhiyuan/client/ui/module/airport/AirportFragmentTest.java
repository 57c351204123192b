package com.taldera.zhiyuan.client.ui.module.airport;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.taldera.zhiyuan.client.MineScreens;
import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.Screens;
import com.taldera.zhiyuan.client.StandInServer;
import com.taldera.zhiyuan.client.api.ApiServices;
import com.taldera.zhiyuan.client.city.City;
import com.taldera.zhiyuan.client.event.AccountEvent;
import com.taldera.zhiyuan.client.event.OrderEvent;
import com.taldera.zhiyuan.client.event.StatusEvent;
import com.taldera.zhiyuan.client.prefs.AirlinePreference;
import com.taldera.zhiyuan.client.ui.module.airport.airline.ChooseAirlineCompanyActivity_;
import com.taldera.zhiyuan.client.ui.module.airport.boardingpass.AddBoardingPassActivity_;
import com.taldera.zhiyuan.client.ui.module.airport.boardingpass.BoardingPassDetailActivity_;
import com.taldera.zhiyuan.client.ui.module.airport.flow.FullFlowActivity_;
import com.taldera.zhiyuan.client.ui.module.airport.pet.PetActivity_;
import com.taldera.zhiyuan.client.ui.module.airport.vip.VipLoungeActivity_;
import com.taldera.zhiyuan.client.ui.module.main.MainActivity_;
import com.taldera.zhiyuan.client.ui.module.mine.LoginActivity_;
import com.taldera.zhiyuan.client.util.AirlineListManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home tab: the current airport, its service rows, the login prompt and the boarding-pass orders. */
@RunWith(RobolectricTestRunner.class)
public class AirportFragmentTest {

    @Rule
    public final StandInServer server = new StandInServer();
    @Rule
    public final MineScreens ui = new MineScreens();

    private final Application app = RuntimeEnvironment.getApplication();
    private String uid;

    @Before
    public void storeAirports() {
        // An empty keyword asks the keyword API for the airport list; it is saved so the home tab
        // and the chooser can read it without waiting on the network.
        AirlineListManager.saveAirlines(new AirlinePreference(app),
                ApiServices.getKeywordApi(app).listAirports("").toBlocking().single());
    }

    private Activity home() throws Exception {
        return ui.open(new Intent(app, MainActivity_.class));
    }

    /**
     * Clicks the view and pops the next started activity; returns null when the click started
     * nothing, as for a row whose service the airport lacks.
     */
    private static String opened(Activity a, int clicked) {
        a.findViewById(clicked).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /**
     * Waits until the pager's adapter has exactly the expected number of pages and the header is
     * shown. It then returns the count reached, or 0 when no adapter is set, so the caller's
     * assertEquals reports the real count if the wait ran out.
     */
    private static int pages(Activity a, int expected) {
        ViewPager pager = a.findViewById(R.id.airport_vp);
        Screens.settleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == expected
                && a.findViewById(R.id.airport_head_ll).isShown(), Duration.ofSeconds(20));
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    @Test
    public void loggedOutTheHomeTabNamesTheFirstAirportAndItsRowsOpenTheirServices() throws Exception {
        Activity a = home();
        assertEquals("北京首都国际机场", ((TextView) a.findViewById(R.id.airport_title_tv)).getText().toString());
        assertTrue(a.findViewById(R.id.airport_login_tv).isShown());
        // When logged out, both the prompt and the boarding-pass row lead to the login screen.
        assertEquals(LoginActivity_.class.getName(), opened(a, R.id.airport_login_tv));
        assertEquals(LoginActivity_.class.getName(), opened(a, R.id.airport_boarding_pass_abv));
        assertEquals(FullFlowActivity_.class.getName(), opened(a, R.id.airport_full_lead_abv));
        assertEquals(VipLoungeActivity_.class.getName(), opened(a, R.id.airport_vip_room_abv));
        assertEquals(PetActivity_.class.getName(), opened(a, R.id.airport_pet_abv));
        assertEquals(ChooseAirlineCompanyActivity_.class.getName(), opened(a, R.id.airport_title_tv));
    }

    @Test
    public void loggedInTheBoardingPassOrdersShowAsPagesEachOpeningItsDetail() throws Exception {
        uid = ui.logIn(server, "13800000002").getUser().getUid();
        String first = ui.boardingPassOrder(uid);
        // An order of another kind is placed between the two; the pager must still count only the
        // two boarding-pass orders.
        ui.guideOrder(uid, 0);
        String second = ui.boardingPassOrder(uid);
        Activity a = home();
        assertEquals(2, pages(a, 2));
        assertFalse(a.findViewById(R.id.airport_login_tv).isShown());
        // Once the user is logged in, the boarding-pass row opens the add screen instead of login.
        assertEquals(AddBoardingPassActivity_.class.getName(), opened(a, R.id.airport_boarding_pass_abv));

        ViewPager pager = a.findViewById(R.id.airport_vp);
        Set<String> opened = new HashSet<>();
        // With two pages and ViewPager's default offscreen limit of one, both pages are attached
        // children, so this loop visits each order once.
        for (int i = 0; i < pager.getChildCount(); i++) {
            assertEquals(a.getString(R.string.add_order),
                    ((TextView) pager.getChildAt(i).findViewById(R.id.tv_order_type)).getText().toString());
            pager.getChildAt(i).performClick();
            Intent detail = shadowOf(a).getNextStartedActivity();
            assertEquals(BoardingPassDetailActivity_.class.getName(), detail.getComponent().getClassName());
            // The order ids collected from the detail intents must be exactly the two created, in
            // any order.
            opened.add(detail.getStringExtra("mOrderId"));
        }
        assertEquals(new HashSet<>(Arrays.asList(first, second)), opened);
    }

    @Test
    public void theOrdersReloadOnLoginAnOrderChangeAndAPushAndTheLoginPromptReturnsOnLogout() throws Exception {
        // The home screen opens while logged out, so every page count below comes from a reload
        // caused by an event, not from the first load.
        Activity a = home();
        uid = ui.logIn(server, "13800000002").getUser().getUid();
        ui.boardingPassOrder(uid);
        // Each event follows one new order: login gives 1 page, the status event 2 and the order
        // event 3. A missed reload leaves the pager at the old count.
        EventBus.getDefault().post(new AccountEvent(AccountEvent.LOGIN, null));
        assertEquals(1, pages(a, 1));
        ui.boardingPassOrder(uid);
        EventBus.getDefault().post(new StatusEvent(3));
        assertEquals(2, pages(a, 2));
        ui.boardingPassOrder(uid);
        EventBus.getDefault().post(new OrderEvent());
        assertEquals(3, pages(a, 3));

        // Logout must bring back the prompt and hide the pager header; this is checked at once,
        // without settling.
        EventBus.getDefault().post(new AccountEvent(AccountEvent.LOGOUT, null));
        assertTrue(a.findViewById(R.id.airport_login_tv).isShown());
        assertFalse(a.findViewById(R.id.airport_head_ll).isShown());
    }

    @Test
    public void theChosenAirportIsShownAndItsServicesDecideWhichRowsOpen() throws Exception {
        Activity a = home();
        opened(a, R.id.airport_title_tv);
        // The title opens the chooser for a result, which is fed back with the chosen City under
        // "airline".
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        // Index 3 of the stored list is the fourth airport, checked to be Shenzhen before it is
        // chosen.
        City shenzhen = AirlineListManager.loadAirlines(new AirlinePreference(app)).get(3);
        assertEquals("深圳宝安国际机场", shenzhen.getName());
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("airline", shenzhen));

        assertEquals("深圳宝安国际机场", ((TextView) a.findViewById(R.id.airport_title_tv)).getText().toString());
        a.findViewById(R.id.airport_full_lead_abv).performClick();
        Intent fullFlow = shadowOf(a).getNextStartedActivity();
        assertEquals(FullFlowActivity_.class.getName(), fullFlow.getComponent().getClassName());
        // The full-flow screen receives the chosen airport as a long "airport" extra equal to 4.
        assertEquals(4L, fullFlow.getExtras().get("airport"));
        // For this airport the lounge and pet rows start nothing, and the lounge click shows the
        // no-service toast.
        assertNull(opened(a, R.id.airport_vip_room_abv));
        assertEquals(a.getString(R.string.airport_no_service_toast), ShadowToast.getTextOfLatestToast());
        assertNull(opened(a, R.id.airport_pet_abv));
    }
}
