package com.taldera.zhiyuan.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.taldera.zhiyuan.client.api.ApiServices;
import com.taldera.zhiyuan.client.api.contract.LoginApi;
import com.taldera.zhiyuan.client.auth.Login;
import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.ui.module.main.MainActivity_;
import com.taldera.zhiyuan.client.util.LoginManager;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The screens of the account jobs as a user drives them: opens activities (and destroys them after
 * the test, so none stays registered on the EventBus), types, clicks, and makes accounts on the
 * stand-in server through the app's own API.
 */
public final class MineScreens extends ExternalResource {

    public final Context app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    public Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(c, intent).setup();
        opened.add(controller);
        Screens.settle(Duration.ZERO);
        return controller.get();
    }

    /** The activity that the given one started last, opened; null if it started none. */
    public Activity next(Activity from) throws ClassNotFoundException {
        Intent i = shadowOf(from).getNextStartedActivity();
        return i == null ? null : open(i);
    }

    /** The main screen on its mine tab. */
    public Activity mineTab() throws ClassNotFoundException {
        Activity main = open(new Intent(app, MainActivity_.class));
        click(main, R.id.branch_task);
        return main;
    }

    public void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** A click, made after the app's 500 ms click throttle (ViewClicks) has passed. */
    public void click(Activity a, int id) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        a.findViewById(id).performClick();
        Screens.settle(Duration.ZERO);
    }

    public String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** An account on the stand-in server (SMS code, then register), not logged in on the device. */
    public Login register(StandInServer server, String phone, String password) {
        LoginApi api = ApiServices.getLoginApi(app);
        api.sendSmsCode(phone).toBlocking().single();
        return api.registerAccount(phone, server.smsCode(phone), password).toBlocking().single();
    }

    /** A new account, logged in on the device as the app's login does. */
    public Login logIn(StandInServer server, String phone) {
        Login login = register(server, phone, "secret1");
        LoginManager.login(app, new UserPreference(app), login);
        return login;
    }

    public boolean loggedIn() {
        return LoginManager.isLogon(new UserPreference(app));
    }

    @Override
    protected void after() {
        for (ActivityController<? extends Activity> c : opened) {
            c.pause().stop().destroy();
        }
    }
}
