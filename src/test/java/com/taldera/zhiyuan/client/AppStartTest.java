package com.taldera.zhiyuan.client;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.taldera.zhiyuan.client.ui.module.WelcomeActivity_;
import com.taldera.zhiyuan.client.ui.module.airport.AirportFragmentLayout;
import com.taldera.zhiyuan.client.ui.module.main.MainActivity_;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Rule
    public final StandInServer server = new StandInServer();

    @Test
    public void launcherLeadsThroughTheSplashToTheMainScreenWithBothTabs() throws Exception {
        List<Activity> screens = Screens.launch();

        assertTrue(screens.get(0) instanceof WelcomeActivity_);
        // The last screen Screens.launch visited is the one still open; the earlier ones may have
        // finished.
        Activity main = screens.get(screens.size() - 1);
        assertEquals(MainActivity_.class, main.getClass());
        // isShown needs the view and every ancestor visible, so a hidden tab bar fails this too.
        assertTrue(main.findViewById(R.id.branch_airport).isShown());
        assertTrue(main.findViewById(R.id.branch_task).isShown());
        assertTrue(((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container) instanceof AirportFragmentLayout);
    }
}
