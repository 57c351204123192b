package com.taldera.zhiyuan.client;

import android.app.Activity;
import android.view.View;

import com.taldera.zhiyuan.client.ui.module.intro.AppIntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;

/**
 * Starts the app: `mvn test -Dtest=ShowApp -Dsurefire.failIfNoSpecifiedTests=false`. It follows the
 * launcher through the splash (and the intro, where it shows) to the main screen and prints what
 * each screen shows; with -Drobolectric.graphicsMode=NATIVE it saves target/screenshots/*.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class ShowApp {

    @Test
    public void show() throws Exception {
        Activity a = Screens.start(Screens.launcherIntent());
        for (int step = 0; a != null && step < 5; step++) {
            show(a);
            Screens.settle(Duration.ofSeconds(6));
            Activity next = Screens.next(a);
            if (next == null && a instanceof AppIntroActivity) {
                View start = a.findViewById(R.id.btnStart);
                start.performClick();
                Screens.settle(Duration.ofSeconds(1));
                next = Screens.next(a);
            }
            a = next;
        }
    }

    private static void show(Activity a) throws Exception {
        View root = a.getWindow().getDecorView();
        System.out.println("== " + a.getClass().getName() + " (" + root.getWidth() + "x" + root.getHeight() + ")");
        for (String t : Screens.texts(a)) {
            System.out.println("   " + t);
        }
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            File png = new File("target/screenshots/" + a.getClass().getSimpleName() + ".png");
            Screens.screenshot(a, png);
            System.out.println("   screenshot: " + png);
        }
    }
}
