/*
 * Keeps the signed-in session in UserPreference: a login token, the user object stored as Base64
 * text by Serializer, and a has-login flag. It also keeps the JPush alias in step with the
 * session. login writes all three and sets the alias to the user's uid; logout clears them and the
 * alias. Saving the user also posts an AccountEvent on the default EventBus, and readers
 * deserialize the stored user on every call.
 */
package com.taldera.zhiyuan.client.util;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.taldera.zhiyuan.client.prefs.UserPreference;
import com.taldera.zhiyuan.client.event.AccountEvent;
import com.taldera.zhiyuan.client.auth.Login;
import com.taldera.zhiyuan.client.auth.User;
import com.taldera.zhiyuan.client.ui.module.mine.LoginActivity_;

import java.io.IOException;

public class LoginManager {
    private static final String TAG = LoginManager.class.getSimpleName();

    public static User getLoginUser(UserPreference userPreference) {
        User user = null;

        try {
            // An IOException while deserializing leaves user null, so callers must handle a null
            // User.
            user = (User) Serializer.deserialize(userPreference.getUserInfo().get());
            Logger.logInfo(TAG, "getLoginUser user:" + user);
        } catch (IOException e) {
            Logger.logWarn(TAG, "getLoginUser IOException:" + e.getMessage());
            e.printStackTrace();
        }

        return user;
    }

    public static void clearAlias(Context context) {
        JPushInterface.setAlias(context.getApplicationContext(), "", null);
    }

    public static void logout(Context context, UserPreference userPreference) {
        // Each step writes its own preference edit in this order. clearLoginUser posts
        // USER_INFO_UPDATED with a null user while the has-login flag is still true.
        clearLoginToken(userPreference);
        clearLoginUser(userPreference);
        saveLogonState(userPreference, false);
        clearAlias(context);
    }

    public static void login(Context context, UserPreference userPreference, Login login) {
        // The token is stored before the user event is posted, and the flag is set after it.
        // login.getUser() must be non-null, because its uid becomes the push alias.
        saveLoginToken(userPreference, login.getToken());
        saveLoginUser(userPreference, login.getUser());
        saveLogonState(userPreference, true);
        setAlias(context, login.getUser().getUid());
    }

    public static void setAlias(Context context, String alias) {
        // The application context is used and no callback is passed, so the outcome of the alias
        // change is not observed here.
        JPushInterface.setAlias(context.getApplicationContext(), alias, null);
    }

    public static void saveLoginUser(UserPreference userPreference, User user) {
        try {
            Logger.logInfo(TAG, "saveLoginUser user:" + user);
            // If serialization throws, nothing is written and no event is posted.
            userPreference.getEditor().userInfoKey().put(Serializer.serialize(user)).apply();
            de.greenrobot.event.EventBus.getDefault().post(new AccountEvent(AccountEvent.USER_INFO_UPDATED, user));
        } catch (IOException e) {
            Logger.logWarn(TAG, "saveLoginUser IOException:" + e.getMessage());
            e.printStackTrace();
        }
    }

    public static void saveLoginToken(UserPreference userPreference, String loginToken) {
        Logger.logInfo(TAG, "saveLoginToken loginToken:" + loginToken);
        userPreference.getEditor().loginTokenKey().put(loginToken).apply();
    }

    public static void saveLogonState(UserPreference userPreference, boolean value) {
        userPreference.getEditor().hasLoginKey().put(value).apply();
    }

    public static boolean requireLogon(UserPreference userPreference, Context context) {
        boolean isLogon = true;
        // Only the flag is checked, unlike isLogon, which also needs a readable user; when the
        // flag is false, the login screen is started and false is returned.
        if (!userPreference.getHasLogin().get()) {
            isLogon = false;
            LoginActivity_.builder(context).start();
        }

        return isLogon;
    }

    public static String getLoginToken(UserPreference userPreference) {
        String loginToken = userPreference.getLoginToken().get();
        Logger.logInfo(TAG, "getLoginToken loginToken:" + loginToken);
        return loginToken;
    }

    public static String getLoginUid(UserPreference userPreference) {
        String uid = "";
        // getLoginUser runs twice here and deserializes the stored user both times; with no
        // readable user, uid keeps its initial value.
        if (getLoginUser(userPreference) != null)
            uid = getLoginUser(userPreference).getUid();

        Logger.logInfo(TAG, "getLoginUid uid:" + uid);
        return uid;
    }

    public static boolean isLogon(UserPreference userPreference) {
        boolean logon = userPreference.getHasLogin().get();
        // True only when the flag is set and a user can be deserialized.
        if (getLoginUser(userPreference) == null || !logon) {
            Logger.logInfo(TAG, "isLogon :" + logon);
            logon = false;
        }
        else {
            logon = true;
        }

        return logon;
    }

    public static void clearLoginToken(UserPreference userPreference) {
        saveLoginToken(userPreference, "");
    }

    public static void clearLoginUser(UserPreference userPreference) {
        saveLoginUser(userPreference, null);
    }
}
