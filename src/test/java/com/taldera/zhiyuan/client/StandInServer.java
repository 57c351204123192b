package com.taldera.zhiyuan.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taldera.zhiyuan.client.api.impl.AccountApiProvider;
import com.taldera.zhiyuan.client.api.impl.HomepageAdApiProvider;
import com.taldera.zhiyuan.client.api.impl.KeywordApiProvider;
import com.taldera.zhiyuan.client.api.impl.LoginApiProvider;
import com.taldera.zhiyuan.client.api.impl.PagedQueryApiProvider;
import com.taldera.zhiyuan.client.auth.Login;
import com.taldera.zhiyuan.client.network.ApiClient;
import com.taldera.zhiyuan.client.network.ApiClientFactory;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stub.server.StubServer;

/**
 * Runs the stand-in server (stubs/server, stub.server.StubServer) around each test, with fresh
 * data, at the address that the app's server_address setting names:
 * {@code @Rule public final StandInServer server = new StandInServer();}
 * Each test's application also gets API clients of its own, as a new process would: the app keeps
 * them in statics, which would otherwise still read the first test's preferences (login token).
 */
public final class StandInServer extends ExternalResource {

    /**
     * Read when the rule is constructed, so the rule must be created inside a Robolectric runner,
     * where the test application already exists; this string is the base for every route in call.
     */
    private final String address = RuntimeEnvironment.getApplication().getString(R.string.server_address);

    @Override
    protected void before() throws Throwable {
        // Every class listed must declare a static field with the looked-up name: getDeclaredField
        // throws NoSuchFieldException for a renamed field, and set with a null target fails for a
        // non-static field, so either change fails every test in before.
        for (Class<?> c : new Class<?>[]{ApiClient.class, AccountApiProvider.class, HomepageAdApiProvider.class,
                KeywordApiProvider.class, LoginApiProvider.class, PagedQueryApiProvider.class, ApiClientFactory.class}) {
            // ApiClientFactory names its field "retrofit"; every other listed class names it
            // "instance".
            Field f = c.getDeclaredField(c == ApiClientFactory.class ? "retrofit" : "instance");
            // The fields are private, so without this set would throw IllegalAccessException.
            f.setAccessible(true);
            f.set(null, null);
        }
        // Another test run on this machine may hold the port for a while: wait for it.
        for (long end = System.currentTimeMillis() + 120_000; ; Thread.sleep(200)) {
            // The loop's update sleeps 200 ms after each failed bind, so about 600 attempts fit in
            // the 120-second window; any exception other than BindException leaves at once.
            try {
                StubServer.start(address);
                return;
            } catch (BindException e) {
                if (System.currentTimeMillis() > end) {
                    // Past the deadline the last bind error is rethrown, and the test fails before
                    // its body runs.
                    throw e;
                }
            }
        }
    }

    @Override
    protected void after() {
        StubServer.stop();
    }

    /** Stops answering: calls then find no server at the address. */
    public void stop() {
        // Lets a test check how the app copes with an unreachable address; after still calls stop
        // when the test ends.
        StubServer.stop();
    }

    /** The last SMS code that the stand-in "sent" to the phone (get_code), or null. */
    public String smsCode(String phone) {
        return StubServer.smsCode(phone);
    }

    /** A call to the stand-in with the given session token, past the app: the server's answer as sent. */
    public String call(String token, String route, String body) throws IOException {
        // The route is appended to the address as is, so routes are given without a leading slash,
        // as in orders and order.
        HttpURLConnection c = (HttpURLConnection) new URL(address + route).openConnection();
        c.setRequestMethod("POST");
        // The session token is sent in a "token" request header, not in the body.
        c.setRequestProperty("token", token);
        // doOutput must be set before getOutputStream; the body is written and closed before the
        // response is read.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection's getInputStream throws an IOException for an error status, so only
        // successful answers come back as text.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The user's orders as the server holds them. */
    public JsonArray orders(Login login) throws IOException {
        // The request body is fixed, and the reply's "data" must be a JSON array or getAsJsonArray
        // throws.
        return data(login, "uweb/order/get_order_list/", "{\"order_type\":-1,\"time_type\":0}").getAsJsonArray();
    }

    /** One of the user's orders as the server holds it. */
    public JsonObject order(Login login, String id) throws IOException {
        // The id goes into the JSON text without escaping, so it must contain no quote or
        // backslash.
        return data(login, "uweb/order/detail/", "{\"order_id\":\"" + id + "\"}").getAsJsonObject();
    }

    private JsonElement data(Login login, String route, String body) throws IOException {
        // getAsJsonObject throws IllegalStateException if the reply is not a JSON object, and get
        // returns null when "data" is missing, so the callers' conversion then throws
        // NullPointerException.
        return new JsonParser().parse(call(login.getToken(), route, body)).getAsJsonObject().get("data");
    }
}
