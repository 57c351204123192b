/*
 * Exercises the main activity's two tabs. Fragments are looked up by their class-name tags, and
 * switching hides them rather than replacing them, so the same instances return. A first back
 * press only shows the exit toast. Each test builds the activity through one controller field and
 * tears it down afterwards.
 */
package com.taldera.zhiyuan.client.ui.module.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.ui.module.airport.AirportFragmentLayout;
import com.taldera.zhiyuan.client.ui.module.mine.MineFragmentViews;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Main screen: two tabs that keep their fragments, and the toast of the first back press. */
@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {

    /**
     * A new controller per test instance; setup() moves the activity through create, start and
     * resume.
     */
    private final ActivityController<MainActivity_> controller = Robolectric.buildActivity(MainActivity_.class);

    @After
    public void close() {
        // Tears down the activity that setup() started in each test, so it does not outlive the
        // test.
        controller.pause().stop().destroy();
    }

    @Test
    public void eachTabShowsItsOwnFragmentKeptAcrossSwitches() {
        MainActivity_ main = controller.setup().get();
        FragmentManager fm = main.getSupportFragmentManager();
        Fragment airport = fm.findFragmentByTag(AirportFragmentLayout.class.getName());
        assertTrue(airport.isVisible());
        assertTrue(main.findViewById(R.id.branch_airport).isSelected());

        main.findViewById(R.id.branch_task).performClick();
        // Fragment transactions from the click are committed asynchronously. Executing them makes
        // the visibility checks see the switch.
        fm.executePendingTransactions();
        Fragment mine = fm.findFragmentByTag(MineFragmentViews.class.getName());
        assertTrue(mine.isVisible());
        assertTrue(airport.isHidden());
        assertFalse(main.findViewById(R.id.branch_airport).isSelected());

        main.findViewById(R.id.branch_airport).performClick();
        fm.executePendingTransactions();
        // The same fragment instance comes back, so switching tabs hides fragments instead of
        // recreating them.
        assertSame(airport, fm.findFragmentByTag(AirportFragmentLayout.class.getName()));
        assertTrue(airport.isVisible());
        assertTrue(mine.isHidden());
    }

    @Test
    public void backShowsTheExitToastAndPressesMoreThanTwoSecondsApartDoNotExit() throws InterruptedException {
        MainActivity_ main = controller.setup().get();
        main.onBackPressed();
        assertEquals(main.getString(R.string.double_back_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // Clears the recorded toasts so the next assertion can only see a toast made by the second
        // press.
        ShadowToast.reset();
        // Sleeps a little over two seconds of real time, so the second press counts as a first
        // press again. It shows the toast and does not finish.
        Thread.sleep(2100);
        main.onBackPressed();
        assertEquals(main.getString(R.string.double_back_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }
}
