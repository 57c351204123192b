/*
 * Prints, for each screen Screens.launch visits, its class, window size and visible texts; in
 * native graphics mode it also saves a PNG of it. The qualifiers fix a 360x640 dp hdpi screen, so
 * the sizes and screenshots compare between runs.
 */
package com.taldera.zhiyuan.client;

import android.app.Activity;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * Starts the app: `mvn test -Dtest=ShowApp -Dsurefire.failIfNoSpecifiedTests=false`. It follows the
 * launcher through the splash (and the intro, where it shows) to the main screen and prints what
 * each screen shows; with -Drobolectric.graphicsMode=NATIVE it saves target/screenshots/*.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class ShowApp {

    @Rule
    public final StandInServer server = new StandInServer();

    @Test
    public void show() throws Exception {
        for (Activity a : Screens.launch()) {
            show(a);
        }
    }

    private static void show(Activity a) throws Exception {
        View root = a.getWindow().getDecorView();
        // Sizes are pixels: hdpi scales dp by 1.5, so a full laid-out window is 540x960.
        System.out.println("== " + a.getClass().getName() + " (" + root.getWidth() + "x" + root.getHeight() + ")");
        for (String t : Screens.texts(a)) {
            System.out.println("   " + t);
        }
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            // Named after the activity's simple name, so two visits to one class write the same
            // file.
            File png = new File("target/screenshots/" + a.getClass().getSimpleName() + ".png");
            Screens.screenshot(a, png);
            System.out.println("   screenshot: " + png);
        }
    }
}
