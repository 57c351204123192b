/*
 * Stand-in for the app's server (the service behind the server_address setting), which can't be
 * had here. Plain Java 17 with the JDK's HTTP server and Gson. It answers every endpoint that the
 * app's api2 Retrofit interfaces declare, under a base address such as
 * http://127.0.0.1:18723/api/1/, in the envelope {"code":0,"data":...} or {"code":<ErrorCodes>},
 * working on accounts, tokens, orders, coupons and feedback kept in memory over seed.json
 * (airports, their guide and VIP rooms, coupon codes, the banner); see Store. It also serves the
 * pictures it names (img/<name>.png, drawn here). SMS codes are printed, not sent.
 *
 * Run alone:  mvn -B -q test-compile exec:java -Dexec.mainClass=stub.server.StubServer
 *             -Dexec.classpathScope=test [-Dexec.args=18723]
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Handles each request on one context under the base path, in this order: the unavailable flag
 * answers 503, img routes get a picture drawn from their name, and any other route must be known
 * to Store.method and arrive with that HTTP method, or it gets 404 or 405. The rest go to
 * Store.answer with the JSON body, the decoded query, the token header and a base address rebuilt
 * from the Host header. Calls to Store.answer hold the store's lock, so two of them never run at
 * once. A Store.Fail puts its code in the envelope, a body that will not parse becomes Fail 1002,
 * and any other runtime error is printed and answered with code 1001, all with HTTP status 200.
 * Only one instance runs at a time: start stops the previous one, so each start reloads seed.json,
 * and the static helpers act on the running instance.
 */
public final class StubServer {

    private static StubServer running;

    private final HttpServer http;
    private final String basePath;
    private final Store store;
    private volatile boolean unavailable;

    private StubServer(URI base) throws IOException {
        basePath = base.getPath().endsWith("/") ? base.getPath() : base.getPath() + "/";
        try (InputStreamReader seed = new InputStreamReader(
                StubServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            store = new Store(new JsonParser().parse(seed).getAsJsonObject());
        }
        http = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
        http.createContext(basePath, this::handle);
        http.start();
    }

    /** Starts the stand-in, with fresh data, at the given base address (http://host:port/path/). */
    public static synchronized void start(String baseAddress) throws IOException {
        stop();
        running = new StubServer(URI.create(baseAddress));
        System.out.println("stand-in server: " + baseAddress);
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    /** The last SMS code that get_code made for the phone (null if none). */
    public static synchronized String smsCode(String phone) {
        return running == null ? null : running.store.smsCode(phone);
    }

    /** Switches the banner that ad/get answers on (1) or off (0), as the server's operators would. */
    public static synchronized void bannerStatus(int status) {
        running.store.bannerStatus(status);
    }

    /** While set, every call is answered 503 (the service is down; the port stays held). */
    public static synchronized void unavailable(boolean down) {
        running.unavailable = down;
    }

    /** Argument: the port (default 18723) or a whole base address. */
    public static void main(String[] args) throws IOException {
        String arg = args.length > 0 ? args[0] : "18723";
        start(arg.startsWith("http") ? arg : "http://127.0.0.1:" + arg + "/api/1/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            if (unavailable) {
                send(ex, 503, "text/plain", "unavailable".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String route = ex.getRequestURI().getPath().substring(basePath.length());
            if (route.startsWith("img/") && route.matches("img/[\\w-]+\\.png")) {
                send(ex, 200, "image/png", picture(route));
                return;
            }
            String method = Store.method(route);
            if (method == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!method.equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain", method.getBytes(StandardCharsets.UTF_8));
                return;
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + http.getAddress().getPort()) + basePath;
            JsonObject reply = new JsonObject();
            try {
                JsonElement data;
                synchronized (store) {
                    data = store.answer(route, body(ex), query(ex.getRequestURI().getRawQuery()),
                            ex.getRequestHeaders().getFirst("token"), base);
                }
                reply.addProperty("code", 0);
                reply.add("data", data);
            } catch (Store.Fail f) {
                reply.addProperty("code", f.code);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply.addProperty("code", 1001);
            }
            send(ex, 200, "application/json; charset=utf-8", new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (text.isBlank()) {
            return new JsonObject();
        }
        try {
            return new JsonParser().parse(text).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Store.Fail(1002);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                q.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // Nothing of this server's answers may be served from the app's HTTP cache.
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * A picture drawn from its name: the banner and photos as colour fields with bands, QR codes
     * (qr-*) as a 25 x 25 module pattern from the name's hash (it looks like a QR code but does not
     * decode).
     */
    static byte[] picture(String route) throws IOException {
        String name = route.substring(4, route.length() - 4);
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("SHA-256").digest(name.getBytes(StandardCharsets.UTF_8));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        boolean qr = name.startsWith("qr-");
        int w = qr ? 250 : name.equals("banner") ? 360 : 320, h = qr ? 250 : name.equals("banner") ? 640 : 200;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(qr ? Color.WHITE : new Color(hash[0] & 0xff, hash[1] & 0xff, hash[2] & 0xff));
        g.fillRect(0, 0, w, h);
        g.setColor(qr ? Color.BLACK : new Color(hash[3] & 0xff, hash[4] & 0xff, hash[5] & 0xff));
        for (int y = 0; y < 25; y++) {
            for (int x = 0; x < 25; x++) {
                int fx = x < 7 ? x : x - 18, fy = y < 7 ? y : y - 18, bit = y * 25 + x;
                boolean finder = fx >= 0 && fy >= 0 && fx < 7 && fy < 7 && (x < 7 || y < 7);
                boolean on = finder ? fx % 6 == 0 || fy % 6 == 0 || fx > 1 && fx < 5 && fy > 1 && fy < 5
                        : (hash[bit / 8 % 32] >> (bit % 8) & 1) == 1;
                if (qr && on) {
                    g.fillRect(x * 10, y * 10, 10, 10);
                }
            }
        }
        if (!qr) {
            for (int band = 0; band < 4; band++) {
                g.fillRect(0, h * (2 * band + 1) / 9, w, h / 18);
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
