/*
 * The stand-in server's data and work (see StubServer): seed airports, guides, VIP rooms, coupon
 * codes and banner, plus the accounts, tokens, SMS codes, orders, coupons and feedback that the
 * app's calls make, in memory. JSON names are the app models' @SerializedName (or field names).
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {

    /** Ends a call with a server error code (ErrorCodes in the app). */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code) {
            super("code " + code, null, false, false);
            this.code = code;
        }
    }

    private static final String[] GET = {"uweb/ad/get/", "uweb/airport/get_airport_list/",
            "uweb/order/guide_detail/", "uweb/viproom/details/", "uweb/viproom/list/"};
    private static final String[] POST = {"uweb/user/get_code/", "uweb/user/register/", "uweb/user/login/",
            "uweb/user/logout/", "uweb/user/modify/", "uweb/user/modify_pwd/", "uweb/user/feedback/",
            "uweb/ticket/get_cheaper_ticket_list/", "uweb/ticket/get_cheaper_ticket/", "uweb/ticket/count/",
            "uweb/order/get_order_list/", "uweb/order/detail/", "uweb/order/dd_pass_submit/",
            "uweb/order/guide_submit/", "uweb/order/vip_room_submit/"};

    private static final String PAY_WAY = "支付宝";
    private static final long PAY_SECONDS = 30 * 60;

    private static final class User {
        String uid, phone, password, name = "", idNum = "";
        int idType = -1;

        JsonObject json() {
            JsonObject o = new JsonObject();
            o.addProperty("uid", uid);
            o.addProperty("name", name);
            o.addProperty("phone", phone);
            o.addProperty("id_type", idType);
            o.addProperty("id_num", idNum);
            return o;
        }
    }

    private static final class Coupon {
        long id;
        String uid;
        JsonObject seed;
        boolean used;
    }

    private static final class Order {
        String uid;
        JsonObject json;
    }

    private final JsonObject seed;
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, User> usersByUid = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Long> smsSent = new HashMap<>();
    private final Set<String> exchanged = new HashSet<>();
    private final List<Coupon> coupons = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private long serial;

    Store(JsonObject seed) {
        this.seed = seed;
    }

    /** The HTTP method of a route, or null when there is no such route. */
    static String method(String route) {
        return List.of(GET).contains(route) ? "GET" : List.of(POST).contains(route) ? "POST" : null;
    }

    synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    synchronized void bannerStatus(int status) {
        seed.getAsJsonObject("banner").addProperty("status", status);
    }

    /** The data of a successful answer; a Fail for an error code. base ends in "/". */
    JsonElement answer(String route, JsonObject body, Map<String, String> query, String token, String base) {
        switch (route) {
            case "uweb/ad/get/": return copy(seed.get("banner"), base);
            case "uweb/airport/get_airport_list/": return airports(query.get("location"));
            case "uweb/order/guide_detail/": return guide(airport(number(query.get("airport"))), base);
            case "uweb/viproom/list/": return vipRooms(number(query.get("airport")), base);
            case "uweb/viproom/details/": return vipRoom(number(query.get("id")), base);
            case "uweb/user/get_code/": return sendCode(text(body, "phone"));
            case "uweb/user/register/": return register(body);
            case "uweb/user/login/": return login(body);
            case "uweb/user/modify_pwd/": return modifyPassword(body);
            case "uweb/user/feedback/": return keepFeedback(body, token);
            default: break;
        }
        User user = usersByUid.get(tokens.get(token == null ? "" : token));
        if (user == null) {
            throw new Fail(2004);
        }
        switch (route) {
            case "uweb/user/logout/": tokens.remove(token); return new JsonPrimitive(user.uid);
            case "uweb/user/modify/": return modifyUser(user, body);
            case "uweb/ticket/get_cheaper_ticket/": return exchange(user, text(body, "code"));
            case "uweb/ticket/get_cheaper_ticket_list/": return userCoupons(user, body);
            case "uweb/ticket/count/": {
                JsonObject count = new JsonObject();
                count.addProperty("count", userCoupons(user, body).size());
                return count;
            }
            case "uweb/order/get_order_list/": return orderList(user, body);
            case "uweb/order/detail/": return orderDetail(user, text(body, "order_id"));
            case "uweb/order/dd_pass_submit/": return submitBoardingPass(user, body);
            case "uweb/order/guide_submit/": return submitGuide(user, body, base);
            case "uweb/order/vip_room_submit/": return submitVipRoom(user, body, base);
            default: throw new Fail(1002);
        }
    }

    // ---- airports and their services

    /** All airports, or with "lat,lng" those within near_km of it, nearest first (2040: none). */
    private JsonArray airports(String location) {
        List<JsonObject> found = new ArrayList<>();
        Map<JsonObject, Double> distance = new HashMap<>();
        for (JsonElement e : seed.getAsJsonArray("airports")) {
            JsonObject a = e.getAsJsonObject();
            if (location == null || location.isEmpty()) {
                found.add(a);
            } else {
                double d = kilometres(point(location), point(a.get("location").getAsString()));
                if (d <= seed.get("near_km").getAsDouble()) {
                    found.add(a);
                    distance.put(a, d);
                }
            }
        }
        if (found.isEmpty()) {
            throw new Fail(2040);
        }
        found.sort(Comparator.comparing(a -> distance.getOrDefault(a, 0.0)));
        JsonArray list = new JsonArray();
        for (JsonObject a : found) {
            JsonObject city = new JsonObject();
            for (String key : new String[]{"id", "name", "first_letter", "business", "province", "city"}) {
                city.add(key, a.get(key));
            }
            // City.location: 0 (IS_LOCATION) for an answer to a location, 1 (NO_LOCATION) otherwise
            city.addProperty("location", distance.isEmpty() ? 1 : 0);
            list.add(city);
        }
        return list;
    }

    private static double[] point(String latLng) {
        String[] parts = latLng.split(",");
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (RuntimeException e) {
            throw new Fail(1002);
        }
    }

    private static double kilometres(double[] p, double[] q) {
        double dLat = Math.toRadians(q[0] - p[0]), dLng = Math.toRadians(q[1] - p[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(p[0])) * Math.cos(Math.toRadians(q[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    private JsonObject airport(long id) {
        for (JsonElement e : seed.getAsJsonArray("airports")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail(2012);
    }

    /** The airport's full-flow guide as a LoungeInfo (2038: the airport has none). */
    private JsonObject guide(JsonObject airport, String base) {
        if (!airport.has("guide")) {
            throw new Fail(2038);
        }
        JsonObject g = copy(airport.get("guide"), base).getAsJsonObject();
        g.add("airport", airport.get("code"));
        g.add("airport_name", airport.get("name"));
        return g;
    }

    private JsonArray vipRooms(long airportId, String base) {
        JsonObject airport = airport(airportId);
        if (!airport.has("vip_rooms") || airport.getAsJsonArray("vip_rooms").size() == 0) {
            throw new Fail(2038);
        }
        JsonArray list = new JsonArray();
        for (JsonElement room : airport.getAsJsonArray("vip_rooms")) {
            list.add(room(airport, room.getAsJsonObject(), base));
        }
        return list;
    }

    private JsonObject vipRoom(long id, String base) {
        for (JsonElement e : seed.getAsJsonArray("airports")) {
            JsonObject airport = e.getAsJsonObject();
            if (airport.has("vip_rooms")) {
                for (JsonElement room : airport.getAsJsonArray("vip_rooms")) {
                    if (room.getAsJsonObject().get("id").getAsLong() == id) {
                        return room(airport, room.getAsJsonObject(), base);
                    }
                }
            }
        }
        throw new Fail(2038);
    }

    private JsonObject room(JsonObject airport, JsonObject room, String base) {
        JsonObject r = copy(room, base).getAsJsonObject();
        r.add("airport_id", airport.get("id"));
        r.add("airport", airport.get("name"));
        return r;
    }

    // ---- accounts

    private JsonElement sendCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Fail(1002);
        }
        // A code still unused is not sent again within a minute (2006), as the app's countdown expects.
        if (smsCodes.containsKey(phone) && System.currentTimeMillis() - smsSent.get(phone) < 60_000) {
            throw new Fail(2006);
        }
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone, code);
        smsSent.put(phone, System.currentTimeMillis());
        // The code is only printed to standard output and kept in smsCodes, where smsCode can read
        // it back; nothing sends a text message to the phone, as a real verification-code service
        // would.
        System.out.println("stand-in server: SMS code for " + phone + " is " + code);
        return new JsonPrimitive(phone);
    }

    private void checkCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            throw new Fail(2003);
        }
        smsCodes.remove(phone);
    }

    private JsonObject register(JsonObject body) {
        String phone = text(body, "phone"), password = text(body, "password");
        if (phone == null || password == null || password.isEmpty()) {
            throw new Fail(1002);
        }
        if (usersByPhone.containsKey(phone)) {
            throw new Fail(2007);
        }
        checkCode(phone, text(body, "code"));
        User user = new User();
        user.uid = String.valueOf(10001 + usersByUid.size());
        user.phone = phone;
        user.password = password.toLowerCase();
        usersByPhone.put(phone, user);
        usersByUid.put(user.uid, user);
        return session(user);
    }

    private JsonObject login(JsonObject body) {
        User user = usersByPhone.get(text(body, "phone"));
        if (user == null) {
            throw new Fail(2008);
        }
        String password = text(body, "password");
        if (password == null || !password.equalsIgnoreCase(user.password)) {
            throw new Fail(2009);
        }
        return session(user);
    }

    /** A Login: a new token and the user. */
    private JsonObject session(User user) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        tokens.put(token.toString(), user.uid);
        JsonObject login = new JsonObject();
        login.addProperty("token", token.toString());
        login.add("user_info", user.json());
        return login;
    }

    private JsonElement modifyPassword(JsonObject body) {
        String phone = text(body, "phone"), password = text(body, "new_pwd");
        User user = usersByPhone.get(phone);
        if (user == null) {
            throw new Fail(2008);
        }
        if (password == null || password.isEmpty()) {
            throw new Fail(1002);
        }
        checkCode(phone, text(body, "verify_code"));
        user.password = password.toLowerCase();
        return new JsonPrimitive(user.uid);
    }

    private JsonObject modifyUser(User user, JsonObject body) {
        if (body.has("name")) {
            user.name = text(body, "name");
        }
        if (body.has("id_type")) {
            user.idType = (int) number(body, "id_type");
        }
        if (body.has("id_num")) {
            user.idNum = text(body, "id_num");
        }
        return user.json();
    }

    private JsonElement keepFeedback(JsonObject body, String token) {
        String content = text(body, "content");
        if (content == null || content.trim().isEmpty()) {
            throw new Fail(1002);
        }
        JsonObject kept = new JsonObject();
        kept.addProperty("contact", text(body, "contact"));
        kept.addProperty("content", content);
        kept.addProperty("uid", tokens.get(token == null ? "" : token));
        kept.addProperty("time", now());
        feedback.add(kept);
        System.out.println("stand-in server: feedback " + kept);
        return new JsonPrimitive(String.valueOf(feedback.size()));
    }

    // ---- coupons

    private JsonObject exchange(User user, String code) {
        JsonObject found = null;
        for (JsonElement e : seed.getAsJsonArray("coupons")) {
            if (code != null && e.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code.trim())) {
                found = e.getAsJsonObject();
            }
        }
        if (found == null) {
            throw new Fail(2031);
        }
        if (!exchanged.add(found.get("code").getAsString())) {
            throw new Fail(2032);
        }
        Coupon c = new Coupon();
        c.id = ++serial;
        c.uid = user.uid;
        c.seed = found;
        coupons.add(c);
        return couponJson(c);
    }

    /** Coupon.status: 0 valid, 1 used, 2 not yet valid, 3 expired. */
    private static int status(Coupon c) {
        long now = now();
        return c.used ? 1 : c.seed.get("end_time").getAsLong() < now ? 3 : c.seed.get("start_time").getAsLong() > now ? 2 : 0;
    }

    private static JsonObject couponJson(Coupon c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        for (String key : new String[]{"desc", "start_time", "end_time", "activity_type", "cheaper_count", "useway"}) {
            o.add(key, c.seed.get(key));
        }
        o.addProperty("status", status(c));
        return o;
    }

    /** CheaperListRequest: status 0 all, 1 usable now; useway -1 all, else that use or common (-2). */
    private JsonArray userCoupons(User user, JsonObject body) {
        int wanted = (int) number(body, "status"), useway = (int) number(body, "useway");
        List<Coupon> list = new ArrayList<>();
        for (Coupon c : coupons) {
            int use = c.seed.get("useway").getAsInt();
            if (c.uid.equals(user.uid) && (wanted == 0 || status(c) == 0)
                    && (useway == -1 || use == useway || use == -2)) {
                list.add(c);
            }
        }
        list.sort(Comparator.comparingInt(Store::status).thenComparingLong(c -> c.seed.get("end_time").getAsLong()));
        JsonArray out = new JsonArray();
        for (Coupon c : list) {
            out.add(couponJson(c));
        }
        return out;
    }

    /** The user's usable coupon for a use (2031 unknown or not for it, 2032 used or expired); null for id 0. */
    private Coupon coupon(User user, long id, int useway) {
        if (id == 0) {
            return null;
        }
        for (Coupon c : coupons) {
            int use = c.seed.get("useway").getAsInt();
            if (c.id == id && c.uid.equals(user.uid) && (use == useway || use == -2)) {
                if (status(c) != 0) {
                    throw new Fail(2032);
                }
                return c;
            }
        }
        throw new Fail(2031);
    }

    // ---- orders

    /** OrderListRequest: order_type -1 all or 0/1/2; time_type 0 all, 1 current (not finished); page/num when num > 0. */
    private JsonArray orderList(User user, JsonObject body) {
        int type = (int) number(body, "order_type"), time = (int) number(body, "time_type");
        int page = (int) number(body, "page"), num = (int) number(body, "num");
        List<JsonObject> list = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i).json;
            int t = o.get("order_type").getAsInt(), status = o.get("status").getAsInt();
            if (orders.get(i).uid.equals(user.uid) && (type == -1 || t == type)
                    && (time != 1 || !finished(t, status))) {
                list.add(o);
            }
        }
        if (num > 0) {
            list = list.subList(Math.min(list.size(), page * num), Math.min(list.size(), page * num + num));
        }
        JsonArray out = new JsonArray();
        for (JsonObject o : list) {
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "order_type", "status", "created_date", "flight_info",
                    "operator", "vip_room_address", "read"}) {
                if (o.has(key)) {
                    item.add(key, o.get(key));
                }
            }
            out.add(item);
        }
        return out;
    }

    /** Finished statuses: boarding pass 1 completed, 3 cancelled, 4 failed; guide 3 used, 5 refunded; VIP 3, 4, 5. */
    private static boolean finished(int type, int status) {
        return type == 0 ? status == 1 || status == 3 || status == 4
                : type == 1 ? status == 3 || status == 5 : status >= 3;
    }

    /** The order as its type's detail (DD: FlyTimeOrder, YL: YlOrderDetail, GB: OrderDetail); marks it read. */
    private JsonObject orderDetail(User user, String id) {
        for (Order o : orders) {
            if (o.uid.equals(user.uid) && o.json.get("id").getAsString().equals(id)) {
                o.json.addProperty("read", 1);
                return o.json;
            }
        }
        throw new Fail(2012);
    }

    private JsonObject newOrder(User user, String prefix, int type, int status) {
        Order order = new Order();
        order.uid = user.uid;
        order.json = new JsonObject();
        order.json.addProperty("id", prefix + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE)
                + String.format("%04d", ++serial));
        order.json.addProperty("order_type", type);
        order.json.addProperty("status", status);
        order.json.addProperty("created_date", now());
        order.json.addProperty("read", 0);
        order.json.add("user", user.json());
        orders.add(order);
        return order.json;
    }

    private static void requireService(JsonObject airport, String code) {
        for (JsonElement b : airport.getAsJsonArray("business")) {
            if (b.getAsString().equals(code)) {
                return;
            }
        }
        throw new Fail(2037);
    }

    /** SeatingRequest → a boarding-pass order (DD…, type 0, status 2 paid and in hand; no payment). */
    private JsonObject submitBoardingPass(User user, JsonObject body) {
        JsonObject airport = airport(number(body, "airport_id"));
        requireService(airport, "0");
        String flight = text(body, "flight_number"), date = text(body, "departure_date");
        if (flight == null || !flight.matches("[A-Z0-9]{2}\\d{3,4}")) {
            throw new Fail(2001);
        }
        try {
            if (date == null || LocalDate.parse(date).isBefore(LocalDate.now())) {
                throw new Fail(2033);
            }
        } catch (DateTimeParseException e) {
            throw new Fail(2033);
        }
        JsonObject order = newOrder(user, "DD", 0, 2);
        JsonObject flightInfo = new JsonObject();
        flightInfo.addProperty("fno", flight);
        flightInfo.addProperty("company", "");
        flightInfo.add("from", airport.get("city"));
        flightInfo.addProperty("date", date);
        order.add("flight_info", flightInfo);
        order.add("operator", airport.get("operator"));
        order.addProperty("fly_time", date);
        order.addProperty("seating_area", number(body, "seating_area"));
        order.addProperty("seating_position", number(body, "seating_position"));
        return payInfo(order, "登机牌选座 " + flight, airport.get("name").getAsString() + " " + date, 0, null);
    }

    /** CheaperOrderRequest → a full-flow guide order (YL…, type 1, status 1 awaiting payment). */
    private JsonObject submitGuide(User user, JsonObject body, String base) {
        JsonObject airport = airport(number(body, "airport_id"));
        JsonObject guide = guide(airport, base);
        if (number(body, "yl_id") != guide.get("id").getAsLong()) {
            throw new Fail(2038);
        }
        Coupon coupon = coupon(user, number(body, "cheaper_id"), 1);
        JsonObject order = newOrder(user, "YL", 1, 1);
        order.add("yl_info", guide);
        order.add("qr_codes", qrCodes(order, 1, base));
        double due = price(order, guide.get("price").getAsDouble(), coupon);
        return payInfo(order, guide.get("name").getAsString(), airport.get("name").getAsString() + " "
                + guide.get("sub_title").getAsString(), due, base);
    }

    /** VipRoomSubmitRequest → a VIP room order (GB…, type 2, status 1 booked, awaiting payment). */
    private JsonObject submitVipRoom(User user, JsonObject body, String base) {
        JsonObject room = vipRoom(number(body, "vip_room_id"), base);
        int count = (int) number(body, "count");
        if (room.get("airport_id").getAsLong() != number(body, "airport_id") || count < 1) {
            throw new Fail(1002);
        }
        Coupon coupon = coupon(user, number(body, "cheaper_id"), 2);
        JsonObject order = newOrder(user, "GB", 2, 1);
        order.add("vip_room", room);
        order.add("vip_room_address", room.get("address"));
        order.addProperty("user_count", count);
        if (body.has("booking_time")) {
            order.add("booking_time", body.get("booking_time"));
        }
        order.add("qr_codes", qrCodes(order, count, base));
        double due = price(order, room.get("price").getAsDouble() * count, coupon);
        return payInfo(order, room.get("name").getAsString() + " x" + count, room.get("airport").getAsString(), due, base);
    }

    /** Price, discount (capped so 0.01 stays due, as the app shows it) and the amount due; uses the coupon. */
    private static double price(JsonObject order, double total, Coupon coupon) {
        double discount = coupon == null ? 0 : Math.min(total - 0.01, coupon.seed.get("cheaper_count").getAsDouble());
        double due = Math.round((total - discount) * 100) / 100.0;
        if (coupon != null) {
            coupon.used = true;
        }
        order.addProperty("price", total);
        order.addProperty("discount", Math.round(discount * 100) / 100.0);
        order.addProperty("paid", due);
        order.addProperty("expiry_date", order.get("created_date").getAsLong() + PAY_SECONDS);
        order.addProperty("pay_way", PAY_WAY);
        return due;
    }

    private JsonArray qrCodes(JsonObject order, int count, String base) {
        JsonArray list = new JsonArray();
        String valid = LocalDate.now().plusDays(30).toString();
        for (int i = 1; i <= count; i++) {
            String number = order.get("id").getAsString() + "-" + i;
            JsonObject qr = new JsonObject();
            qr.addProperty("id", ++serial);
            qr.addProperty("number", number);
            qr.addProperty("image_url", base + "img/qr-" + number + ".png");
            qr.addProperty("term_of_validity", valid);
            qr.addProperty("code_status", 0);
            list.add(qr);
        }
        return list;
    }

    /** The PayInfo that the app pays with; notify_url names where a payment notice would go (never served here). */
    private static JsonObject payInfo(JsonObject order, String subject, String body, double price, String base) {
        JsonObject pay = new JsonObject();
        pay.add("id", order.get("id"));
        pay.addProperty("subject", subject);
        pay.addProperty("body", body);
        pay.addProperty("price", price);
        if (base != null) {
            pay.addProperty("notify_url", base + "uweb/order/pay_notify/");
        }
        return pay;
    }

    // ---- helpers

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String text(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static long number(JsonObject body, String key) {
        return number(text(body, key));
    }

    private static long number(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new Fail(1002);
        }
    }

    /** A deep copy in which pictures named "img/…" become addresses under base. */
    private static JsonElement copy(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                o.add(entry.getKey(), copy(entry.getValue(), base));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                a.add(copy(item, base));
            }
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("img/")) {
            return new JsonPrimitive(base + e.getAsString());
        }
        return e.isJsonNull() ? JsonNull.INSTANCE : e;
    }
}
