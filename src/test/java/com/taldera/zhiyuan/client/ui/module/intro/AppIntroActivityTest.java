/*
 * Exercises the intro screen: its background comes from the splash drawable, and back does not
 * close it. The start button stores the app's version code in the preferences, starts the main
 * screen and finishes the intro.
 */
package com.taldera.zhiyuan.client.ui.module.intro;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.taldera.zhiyuan.client.AppInfoUtil;
import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.Screens;
import com.taldera.zhiyuan.client.prefs.AppPreference;
import com.taldera.zhiyuan.client.ui.module.main.MainActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Intro: the splash slide, then "get started" stores the version and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AppIntroActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void getStartedStoresTheVersionAndOpensTheMainScreen() throws Exception {
        Activity intro = Screens.start(new Intent(app, AppIntroActivity.class));
        // The shadow tells which resource id the background drawable was created from.
        assertEquals(R.drawable.splash,
                shadowOf(intro.findViewById(R.id.intro_lt).getBackground()).getCreatedFromResId());
        intro.onBackPressed();
        // Back is ignored here, so the intro can only be left through the start button.
        assertFalse(intro.isFinishing());

        intro.findViewById(R.id.btnStart).performClick();
        assertEquals(MainActivity_.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        // The stored intro version must equal the current version code read through AppInfoUtil.
        assertEquals(AppInfoUtil.getVersionCode(app), new AppPreference(app).getIntroVersion().get().intValue());
        assertTrue(intro.isFinishing());
    }
}
