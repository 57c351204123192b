/*
 * Static helpers that stand in for the system in Robolectric tests: they resolve the launcher
 * intent, start activities named by intents, pass results back, and advance time. settle is the
 * clock all of them share. It runs the main looper in real time for about 300 ms so background
 * threads can post, then moves the looper's clock forward by the given amount. launch chains
 * start, settle and next to walk from the launcher to the screen where the app stops. texts and
 * screenshot read what a screen shows.
 */
package com.taldera.zhiyuan.client;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldera.zhiyuan.client.ui.module.intro.AppIntroActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app's screens the way the system would: launcher intent, started activities, time. */
public final class Screens {

    private Screens() {
    }

    public static Intent launcherIntent() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Null if the manifest has no launcher activity; start then throws a NullPointerException
        // on getComponent.
        return ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
    }

    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Only the activity is returned; its controller is not kept for teardown.
        Activity a = Robolectric.buildActivity(c, intent).setup().get();
        settle(Duration.ZERO);
        return a;
    }

    /** Lets background threads finish and the main looper run for the given time. */
    public static void settle(Duration time) {
        // 300 ms of wall time, idling every 20 ms, gives threads such as Schedulers.io time to
        // post to the main looper; idling once would not wait for them.
        long end = System.currentTimeMillis() + 300;
        do {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        // Then moves the looper clock forward by time, running delayed posts that fall inside it,
        // such as splash timers. The last idle runs whatever those posts queued.
        ShadowLooper.idleMainLooper(time.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper();
    }

    /** Lets background threads and the main looper run until the condition holds, for at most the given time. */
    public static void settleUntil(BooleanSupplier condition, Duration max) {
        long end = System.currentTimeMillis() + max.toMillis();
        // The condition is checked before every round, so one that already holds costs nothing.
        // Each round takes at least 300 ms, so the wait can overrun max by that much. On timeout
        // it returns silently and the caller's assertion fails.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            settle(Duration.ZERO);
        }
    }

    /** The activity that the given one started last, started in turn; null if it started none. */
    public static Activity next(Activity from) throws ClassNotFoundException {
        Intent i = shadowOf(from).getNextStartedActivity();
        return i == null ? null : start(i);
    }

    /** The started activity's result handed back to the one that asked for it, as the system does. */
    public static void returnResult(Activity from, Activity to) {
        // The receiving activity must have an unconsumed start-for-result, which
        // getNextStartedActivityForResult removes. The code and data are whatever the finished
        // activity set.
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivityForResult().intent,
                shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** A fragment on a plain host activity, to open screens through the builders that the home tab uses. */
    public static Fragment tab() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        Fragment tab = new Fragment();
        // Added without a container, the fragment has no view; it only needs a host to start
        // activities from.
        host.getSupportFragmentManager().beginTransaction().add(tab, "tab").commit();
        // Makes the commit take effect now, so the fragment is attached when it is returned.
        host.getSupportFragmentManager().executePendingTransactions();
        return tab;
    }

    /** A dialer on the device, so that ACTION_DIAL finds an app. */
    public static void installDialer() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_DIAL);
        filter.addDataScheme("tel");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The package manager only needs some activity that resolves the intent.
        ComponentName dialer = new ComponentName("com.example.dialer", "com.example.dialer.Dial");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(dialer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(dialer, filter);
    }

    public static void assertDialed(Activity a, String phone) {
        // Throws a NullPointerException here if the activity started nothing.
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phone, dial.getDataString());
    }

    /**
     * Starts the launcher and follows the screens it opens, as a user who waits and, on the intro's
     * last slide, presses its button: the visited activities in order, the last one still open.
     */
    public static List<Activity> launch() throws ClassNotFoundException {
        List<Activity> seen = new ArrayList<>();
        Activity a = start(launcherIntent());
        // At most five screens, so screens that keep starting each other still end the loop.
        while (a != null && seen.size() < 5) {
            seen.add(a);
            // Six seconds of looper time lets delayed starts fire before the next screen is looked
            // for.
            settle(Duration.ofSeconds(6));
            Activity next = next(a);
            // Only when the intro started nothing on its own; the click then starts the next
            // screen.
            if (next == null && a instanceof AppIntroActivity) {
                a.findViewById(R.id.btnStart).performClick();
                settle(Duration.ofSeconds(1));
                next = next(a);
            }
            a = next;
        }
        return seen;
    }

    /** The texts that a person sees on the screen, top to bottom. */
    public static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A hidden view, or one with no part on screen, is skipped along with its whole subtree.
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty texts are left out; TextView subclasses such as buttons count too.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Depth-first in child order, the order in which the children are drawn.
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    public static void screenshot(Activity a, File png) throws IOException {
        View root = a.getWindow().getDecorView();
        // Needs a laid-out root: a width or height of 0 makes createBitmap throw
        // IllegalArgumentException.
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
