// Stand-in for the app's own server (login, user info, close account, free-use count, price list, orders),
// which cannot be had. A small working HTTP server on 127.0.0.1 that keeps users by openid, their free-use
// count and VIP state, and answers each endpoint of com.solraren.imgmeta.net.ApiService from that state as
// {code, msg, result}. VIP (or bought uses) comes from pay_callback for an order that this server created
// (user_pay) and that a test's own call marked paid (markPaid); the server never marks an order paid itself.
// huawei/pay grants the plan of a Huawei purchase (its `type`, or without one, on restore, the plan whose
// Huawei product the purchase names) once per Huawei order id, to the account that sent it first.
// Point the app at it with the system property "imgmeta.server.url" = url().
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AppServer {
    public static final int OK = 200, BAD_REQUEST = 400, NOT_PAID = 402, FORBIDDEN = 403, NOT_FOUND = 404,
            CONFLICT = 409;
    static final String LIFETIME = "2100-01-01 00:00:00";
    static final long DAY = 24L * 3600 * 1000;

    /** A price row: pay_cycle 1 = VIP for `days` (0 = lifetime), 2 = `uses` more free uses. */
    private static final Object[][] PRICES = {
            // type, type_name, price, original_price, pay_cycle, days, uses, default_choice
            {1, "月度会员", "18", "30", 1, 31, 0, 0},
            {2, "年度会员", "98", "198", 1, 365, 0, 1},
            {100, "永久会员", "168", "298", 1, 0, 0, 0},
            {3, "100次", "6", "10", 2, 0, 100, 0},
    };

    static final class User {
        String user_id, name, vip_expire_time;
        boolean isVipUser;
        long usage_count;
        int vip_purchase_type;
        transient String openid;
    }

    static final class Order {
        String id, uid;
        Object[] price;
        boolean paid, applied;
    }

    private final Gson gson = new Gson();
    private final HttpServer http;
    private final long freeUses;
    private final Map<String, User> byOpenid = new HashMap<>();
    private final Map<String, User> byId = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    /** Huawei order id -> the user it was granted to. */
    private final Map<String, String> huaweiOrders = new HashMap<>();
    private int seq;
    private Object[] nextError;

    private AppServer(long freeUses) throws IOException {
        this.freeUses = freeUses;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on a free port; each new user gets `freeUses` free uses. */
    public static AppServer start(long freeUses) throws IOException {
        return new AppServer(freeUses);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The test's own billing confirmation: marks an order this server created as paid. */
    public synchronized boolean markPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null) return false;
        o.paid = true;
        return true;
    }

    /** Id of the last order created by user_pay, or null. */
    public synchronized String lastOrderId() {
        String last = null;
        for (String id : orders.keySet()) last = id;
        return last;
    }

    /** The next request is answered with this error code and message instead. */
    public synchronized void failNext(int code, String msg) {
        nextError = new Object[]{code, msg};
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] body = ex.getRequestBody().readAllBytes();
        Map<String, String> p = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), p);
        }
        Object[] answer;
        if (nextError != null) {
            answer = nextError;
            nextError = null;
        } else {
            answer = answer(path, p, body);
        }
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("code", answer[0]);
        entity.put("msg", answer[1]);
        entity.put("result", answer.length > 2 ? answer[2] : null);
        byte[] out = gson.toJson(entity).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object[] answer(String path, Map<String, String> p, byte[] body) {
        switch (path) {
            case "user_login": {
                String openid = p.getOrDefault("openid", "");
                if (openid.isEmpty()) return new Object[]{BAD_REQUEST, "openid is empty"};
                User u = byOpenid.get(openid);
                if (u == null) {
                    u = new User();
                    u.openid = openid;
                    u.user_id = String.valueOf(100001 + seq++);
                    u.usage_count = freeUses;
                    byOpenid.put(openid, u);
                    byId.put(u.user_id, u);
                }
                if (!p.getOrDefault("nick_name", "").isEmpty()) u.name = p.get("nick_name");
                return userAnswer(u);
            }
            case "user_info": {
                User u = byId.get(p.get("user_id"));
                return u == null ? new Object[]{NOT_FOUND, "user not found"} : userAnswer(u);
            }
            case "user_close": {
                User u = byId.remove(p.get("user_id"));
                if (u == null) return new Object[]{NOT_FOUND, "user not found"};
                byOpenid.remove(u.openid);
                return new Object[]{OK, "ok", new HashMap<>()};
            }
            case "user_usage_update": {
                User u = byId.get(p.get("user_id"));
                if (u == null) return new Object[]{NOT_FOUND, "user not found"};
                if (!u.isVipUser) {
                    if (u.usage_count <= 0) return new Object[]{FORBIDDEN, "no free uses left"};
                    u.usage_count--;
                }
                return userAnswer(u);
            }
            case "pay_price":
                return new Object[]{OK, "ok", prices("3".equals(p.get("type")) || "2".equals(p.get("type")))};
            case "user_pay": {
                User u = byId.get(p.get("user_id"));
                if (u == null) return new Object[]{NOT_FOUND, "user not found"};
                Object[] row = priceRow(p.get("pay_type"));
                String platform = p.getOrDefault("pay_platform", "");
                if (row == null || !(platform.equals("1") || platform.equals("2"))) {
                    return new Object[]{BAD_REQUEST, "unknown pay_type or pay_platform"};
                }
                if (Double.parseDouble(p.getOrDefault("amount", "0")) != Double.parseDouble((String) row[2])) {
                    return new Object[]{BAD_REQUEST, "amount does not match the price"};
                }
                Order o = new Order();
                o.id = "IM" + (100001 + orders.size());
                o.uid = u.user_id;
                o.price = row;
                orders.put(o.id, o);
                Map<String, Object> r = new HashMap<>();
                r.put("outerTradeId", o.id);
                r.put("payInfo", platform.equals("1")
                        ? "out_trade_no=" + o.id + "&total_amount=" + row[2] + "&subject=" + row[1]
                        : "{\"prepayid\":\"" + o.id + "\",\"package\":\"Sign=WXPay\",\"timestamp\":\""
                        + System.currentTimeMillis() / 1000 + "\"}");
                return new Object[]{OK, "ok", r};
            }
            case "pay_callback": {
                Order o = orders.get(p.get("tdid"));
                if (o == null) return new Object[]{NOT_FOUND, "order not found"};
                if (!o.uid.equals(p.get("uid"))) return new Object[]{FORBIDDEN, "order of another user"};
                if (!o.paid) return new Object[]{NOT_PAID, "order not paid"};
                User u = byId.get(o.uid);
                if (u == null) return new Object[]{NOT_FOUND, "user not found"};
                if (!o.applied) {
                    grant(u, o.price);
                    o.applied = true;
                }
                return userAnswer(u);
            }
            case "huawei/pay": {
                User u = byId.get(p.get("uid"));
                if (u == null) return new Object[]{NOT_FOUND, "user not found"};
                JsonObject data = body.length == 0 ? new JsonObject()
                        : gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
                String orderId = data.has("orderId") ? data.get("orderId").getAsString() : null;
                String product = data.has("productId") ? data.get("productId").getAsString() : "";
                Object[] row = p.containsKey("type") ? priceRow(p.get("type")) : huaweiRow(product);
                if (orderId == null || row == null) return new Object[]{BAD_REQUEST, "unknown order or plan"};
                String owner = huaweiOrders.putIfAbsent(orderId, u.user_id);
                if (owner == null) {
                    grant(u, row);
                } else if (!owner.equals(u.user_id)) {
                    return new Object[]{CONFLICT, "order belongs to another account"};
                }
                return userAnswer(u);
            }
            default:
                return new Object[]{NOT_FOUND, "no such path"};
        }
    }

    private Object[] userAnswer(User u) {
        Map<String, Object> r = new HashMap<>();
        r.put("userInfo", u);
        return new Object[]{OK, "ok", r};
    }

    private static void grant(User u, Object[] row) {
        if ((int) row[4] == 2) {
            u.usage_count += (int) row[6];
            return;
        }
        u.isVipUser = true;
        u.vip_purchase_type = (int) row[0];
        int days = (int) row[5];
        if (days == 0) {
            u.vip_expire_time = LIFETIME;
        } else if (!LIFETIME.equals(u.vip_expire_time)) {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long from = System.currentTimeMillis();
            try {
                if (u.vip_expire_time != null) from = Math.max(from, f.parse(u.vip_expire_time).getTime());
            } catch (java.text.ParseException ignored) {
            }
            u.vip_expire_time = f.format(new Date(from + days * DAY));
        }
    }

    private static Object[] priceRow(String type) {
        for (Object[] row : PRICES) if (String.valueOf(row[0]).equals(type)) return row;
        return null;
    }

    private static String huaweiProduct(Object[] row) {
        return "imgmeta_vip_" + row[0];
    }

    private static Object[] huaweiRow(String productId) {
        for (Object[] row : PRICES) if (huaweiProduct(row).equals(productId)) return row;
        return null;
    }

    /** type 3 (live) or 2 (refetch): the device supports Huawei pay, so each row carries its Huawei product and no
     * pay type is offered (the app pays through Huawei without a choice); 1 and 0 are the same without Huawei. */
    private static Map<String, Object> prices(boolean huawei) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] row : PRICES) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("type", row[0]);
            m.put("type_name", row[1]);
            m.put("price", row[2]);
            m.put("original_price", row[3]);
            m.put("pay_cycle", row[4]);
            m.put("default_choice", row[7]);
            m.put("currency", "¥");
            m.put("recommend_reason", (int) row[7] == 1 ? "推荐" : "");
            if (huawei) {
                m.put("extra_info", Map.of("productId", huaweiProduct(row),
                        "productType", (int) row[5] > 0 ? 2 : 0, "supportPay", List.of(3)));
            }
            list.add(m);
        }
        Map<String, Object> r = new HashMap<>();
        r.put("vipPurchaseList", list);
        r.put("payTypeList", huawei ? List.of() : List.of(Map.of("pay_type", 1, "pay_type_name", "支付宝"),
                Map.of("pay_type", 2, "pay_type_name", "微信")));
        return r;
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i < 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }
}
