package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stands in for the app's API server (the tbk.t.* and kml.util.* methods), which cannot be had.
 * Test code, no part of the app: it answers from data.json beside it and from each request, keeps
 * users, tokens and SMS codes in memory (fresh at each start), and listens on loopback only.
 * <p>
 * POST (any path): {method, params, token, device_id, version} answers {code, msg, data}; code
 * 200 is success, 201 a refused request, 203 an unknown token. GET /img/NAME_WxH.png is a solid
 * placeholder PNG of that size, GET /download/... a small file, any other GET a plain page.
 * <p>
 * Run alone: main() (port from the app's settings, or the first argument). Tests: start() /
 * stop(); smsCode(mobile) reads the code the log shows.
 */
public class StubServer {
    private static final int PAGE_SIZE = 10;
    private static final Random random = new Random();

    private static HttpServer server;
    private static JSONObject data;
    private static String base;
    private static final List<JSONObject> products = new ArrayList<>();
    private static final Map<Long, Long> parents = new HashMap<>();
    private static final Map<String, JSONObject> inviters = new HashMap<>();
    private static final Map<String, JSONObject> users = new HashMap<>();
    private static final Map<String, JSONObject> tokens = new HashMap<>();
    private static final Map<String, String> codes = new HashMap<>();

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : settingsPort());
    }

    /**
     * The port of the app's API setting (src/main/res/values/settings.xml, from the project root).
     */
    public static int settingsPort() throws IOException {
        Matcher m = Pattern.compile("127\\.0\\.0\\.1:(\\d+)")
                .matcher(new String(Files.readAllBytes(Paths.get("src/main/res/values/settings.xml")), UTF_8));
        m.find();
        return Integer.parseInt(m.group(1));
    }

    public static void start() throws IOException {
        start(settingsPort());
    }

    public static synchronized void start(int port) throws IOException {
        load(port);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", StubServer::handle);
        server.start();
        log("listening on " + base);
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /**
     * The last SMS code sent to the phone, as written to the log.
     */
    public static synchronized String smsCode(String mobile) {
        return codes.get(mobile);
    }

    private static void log(String s) {
        System.out.println("[stub-server] " + s);
    }

    private static void load(int port) throws IOException {
        base = "http://127.0.0.1:" + port + "/";
        data = JSON.parseObject(new String(readAll(StubServer.class.getResourceAsStream("data.json")), UTF_8), Feature.AllowComment);
        products.clear();
        parents.clear();
        inviters.clear();
        users.clear();
        tokens.clear();
        codes.clear();
        for (Object o : data.getJSONArray("categories")) {
            JSONArray c = (JSONArray) o;
            for (Object s : c.getJSONArray(2)) {
                parents.put(((JSONArray) s).getLong(0), c.getLong(0));
            }
        }
        long now = System.currentTimeMillis() / 1000;
        for (Object o : data.getJSONArray("products")) {
            JSONArray r = (JSONArray) o;
            JSONObject p = new JSONObject(true);
            long id = r.getLongValue(0);
            double price = r.getDoubleValue(3), coupon = r.getDoubleValue(4);
            p.put("id", id);
            p.put("num_iid", 600000000L + id);
            p.put("tk_category_id", r.getLongValue(1));
            p.put("title", r.getString(2));
            p.put("pict_url", base + "img/p" + id + "_400x400.png");
            p.put("reserve_price", round(price * 1.25));
            p.put("zk_final_price", price);
            p.put("coupon_money", coupon);
            p.put("real_price", round(price - coupon));
            p.put("coupon_click_url", coupon > 0 ? base + "coupon/" + (600000000L + id) : null);
            p.put("coupon_start", now - 86400);
            p.put("coupon_end", now + r.getLongValue(7) * 3600);
            p.put("volume", r.getIntValue(5));
            p.put("is_new", r.getIntValue(6));
            p.put("total_amount", r.getIntValue(8));
            p.put("sold_num", r.getIntValue(9));
            p.put("user_type", r.getIntValue(10));
            p.put("activity_url", r.size() > 11 ? r.getString(11) : null);
            products.add(p);
        }
        for (Object o : data.getJSONArray("inviters")) {
            JSONArray r = (JSONArray) o;
            long id = r.getLongValue(0);
            JSONObject i = new JSONObject(true);
            i.put("id", id);
            i.put("nickname", r.getString(1));
            i.put("invite_code", r.getString(2));
            i.put("adzone_id", String.valueOf(100000 + id));
            i.put("avatar", base + "img/avatar" + id + "_120x120.png");
            i.put("regist_bac_pic", base + "img/registbg" + id + "_750x1334.png");
            i.put("video_url", base + "download/invite" + id + ".mp4");
            i.put("benifit_title", r.getString(3));
            i.put("benifit_sub_title", r.getString(4));
            i.put("benifit_bac_pic", base + "img/benefit" + id + "_690x160.png");
            i.put("benifit_url", url(r.getString(5)));
            inviters.put(r.getString(2), i);
        }
        for (Object o : data.getJSONArray("users")) {
            JSONArray r = (JSONArray) o;
            newUser(r.getString(0), inviter(r.getLongValue(1)));
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String type = "text/html; charset=utf-8";
        byte[] body;
        if ("POST".equals(ex.getRequestMethod())) {
            body = answer(JSON.parseObject(new String(readAll(ex.getRequestBody()), UTF_8))).toJSONString().getBytes(UTF_8);
            type = "application/json; charset=utf-8";
        } else if (path.startsWith("/img/")) {
            body = png(path);
            type = "image/png";
        } else if (path.startsWith("/download/")) {
            body = new byte[20 * 1024];
            type = "application/octet-stream";
        } else {
            body = ("<html><body><h3>" + path + "</h3></body></html>").getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static synchronized JSONObject answer(JSONObject req) {
        String method = req.getString("method");
        JSONObject p = req.getJSONObject("params") == null ? new JSONObject() : req.getJSONObject("params");
        String mobile = p.getString("mobile");
        JSONObject user = tokens.get(req.getString("token"));
        log(method + " " + p);
        switch (method) {
            case "kml.util.sms": {
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(mobile, code);
                log("SMS to " + mobile + " (" + p.getString("type") + "): verification code " + code);
                return ok(null);
            }
            case "tbk.t.login":
                if (!checkCode(p)) {
                    return fail(201, "验证码错误");
                }
                if (!users.containsKey(mobile)) {
                    return fail(201, "该手机号未注册");
                }
                codes.remove(mobile);
                return ok(session(users.get(mobile)));
            case "tbk.t.register": {
                if (!checkCode(p)) {
                    return fail(201, "验证码错误");
                }
                if (users.containsKey(mobile)) {
                    return fail(201, "该手机号已注册");
                }
                String invite = p.getString("invite_code");
                JSONObject inviter = inviters.get(invite);
                if (invite != null && !invite.isEmpty() && inviter == null) {
                    return fail(201, "邀请码无效");
                }
                codes.remove(mobile);
                return ok(session(newUser(mobile, inviter)));
            }
            case "tbk.t.tokenLogin":
                if (user == null) {
                    return fail(203, "登录已失效，请重新登录");
                }
                tokens.remove(req.getString("token"));
                return ok(session(user));
            case "tbk.t.bindTb":
                if (user == null) {
                    return fail(203, "登录已失效，请重新登录");
                }
                user.put("openId", p.getString("open_id"));
                user.put("openSid", p.getString("open_sid"));
                user.put("nick", p.getString("nick"));
                user.put("avatar", p.getString("avatar"));
                return ok(null);
            case "tbk.t.checkInviteCode": {
                JSONObject inviter = inviters.get(p.getString("invite_code"));
                return inviter == null ? fail(201, "邀请码不存在") : ok(inviter);
            }
            case "kml.util.checkUpdate": {
                JSONObject v = data.getJSONObject("version");
                String current = p.getString("version");
                JSONObject info = new JSONObject(true);
                boolean newer = compareVersions(v.getString("version"), current) > 0;
                info.put("optionalupdate", newer ? "Y" : "N");
                if (newer) {
                    info.put("forceupdate", compareVersions(v.getString("min"), current) > 0 ? "Y" : "N");
                    info.put("title", v.getString("title"));
                    info.put("message", v.getString("message"));
                    info.put("url", base + "download/shenglala-" + v.getString("version") + ".apk");
                }
                return ok(info);
            }
            case "tbk.t.topCategories": {
                JSONArray list = new JSONArray();
                for (Object o : data.getJSONArray("categories")) {
                    JSONArray c = (JSONArray) o;
                    JSONObject filter = new JSONObject();
                    filter.put("category_id", c.getLong(0));
                    filter.put("type", p.getIntValue("type"));
                    if (filter.getIntValue("type") != 0 && select(filter).isEmpty()) {
                        continue;
                    }
                    JSONObject cat = category(c);
                    if (p.getIntValue("with_sub") == 1) {
                        cat.put("subCates", subCates(c));
                    }
                    list.add(cat);
                }
                return ok(list);
            }
            case "tbk.t.topCategory": {
                JSONObject content = new JSONObject(true);
                for (Object o : data.getJSONArray("categories")) {
                    if (((JSONArray) o).getLongValue(0) == p.getLongValue("id")) {
                        content.put("subCates", subCates((JSONArray) o));
                    }
                }
                p.put("category_id", p.get("id"));
                content.put("products", page(p));
                return ok(content);
            }
            case "tbk.t.tkHome": {
                JSONObject home = new JSONObject(true);
                if (p.getIntValue("page") == 1) {
                    JSONArray banners = new JSONArray();
                    for (Object o : data.getJSONArray("banners")) {
                        JSONArray r = (JSONArray) o;
                        JSONObject b = new JSONObject(true);
                        b.put("title", r.getString(0));
                        b.put("pic", base + "img/banner" + banners.size() + "_750x300.png");
                        b.put("url", url(r.getString(1)));
                        banners.add(b);
                    }
                    home.put("banners", banners);
                    for (String key : new String[]{"preferred", "coupon", "seckill"}) {
                        JSONArray r = data.getJSONArray(key);
                        JSONObject column = new JSONObject(true);
                        column.put("title", base + "img/title" + key + "_180x40.png");
                        column.put("pic", base + "img/column" + key + "_340x200.png");
                        column.put("sub_title", r.getString(0));
                        column.put("benifit", r.getString(1));
                        column.put("url", url(r.getString(2)));
                        home.put(key, column);
                    }
                    home.put("productTip", data.getString("productTip"));
                    home.put("registPic", base + "img/regist_690x160.png");
                }
                home.put("products", page(p));
                return ok(home);
            }
            case "tbk.t.categoryProducts":
            case "tbk.t.search":
            case "tbk.t.columnProducts":
                return ok(page(p));
            default:
                return fail(404, "unknown method " + method);
        }
    }

    /**
     * Products matching the request's filters (category_id: a top or sub category, top_cate_id,
     * keyword in the title, expire: coupon ends within that many hours, type: column 2 9.9 picks,
     * 3 big coupons, 4 seckill), in data order.
     */
    private static List<JSONObject> select(JSONObject p) {
        long cat = p.getLongValue("category_id");
        String top = p.getString("top_cate_id");
        String keyword = p.getString("keyword");
        long expire = p.getLongValue("expire");
        int type = p.getIntValue("type");
        long now = System.currentTimeMillis() / 1000;
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject pr : products) {
            long sub = pr.getLongValue("tk_category_id");
            if ((cat == 0 || cat == sub || cat == parents.get(sub))
                    && (top == null || top.isEmpty() || top.equals(String.valueOf(parents.get(sub))))
                    && (keyword == null || pr.getString("title").contains(keyword))
                    && (expire == 0 || pr.getLongValue("coupon_end") - now <= expire * 3600)
                    && (type != 2 || pr.getDoubleValue("real_price") <= 9.9)
                    && (type != 3 || pr.getDoubleValue("coupon_money") >= 20)
                    && (type != 4 || pr.getIntValue("total_amount") > 0)) {
                list.add(pr);
            }
        }
        return list;
    }

    /**
     * One page (1-based) of the selected products in sort_type order: 0 as in the data, 1 lowest
     * price first, 2 most sold first, 3 largest coupon first. A page past the end is empty.
     */
    private static List<JSONObject> page(JSONObject p) {
        List<JSONObject> list = select(p);
        String[] keys = {null, "real_price", "volume", "coupon_money"};
        final String key = keys[p.getIntValue("sort_type")];
        if (key != null) {
            Comparator<JSONObject> order = Comparator.comparingDouble(o -> o.getDoubleValue(key));
            list.sort(key.equals("real_price") ? order : order.reversed());
        }
        int from = (p.getIntValue("page") - 1) * PAGE_SIZE;
        return from >= list.size() ? new ArrayList<JSONObject>() : list.subList(from, Math.min(from + PAGE_SIZE, list.size()));
    }

    private static JSONObject category(JSONArray c) {
        JSONObject cat = new JSONObject(true);
        cat.put("id", c.getLong(0));
        cat.put("title", c.getString(1));
        cat.put("pic", base + "img/c" + c.getLong(0) + "_120x120.png");
        return cat;
    }

    private static JSONArray subCates(JSONArray c) {
        JSONArray subs = new JSONArray();
        for (Object s : c.getJSONArray(2)) {
            subs.add(category((JSONArray) s));
        }
        return subs;
    }

    private static JSONObject inviter(long id) {
        for (JSONObject i : inviters.values()) {
            if (i.getLongValue("id") == id) {
                return i;
            }
        }
        return null;
    }

    private static JSONObject newUser(String mobile, JSONObject inviter) {
        JSONObject u = new JSONObject(true);
        u.put("id", users.size() + 1);
        u.put("mobile", mobile);
        u.put("nick", "");
        u.put("avatar", "");
        u.put("adzone_id", inviter == null ? "" : inviter.getString("adzone_id"));
        u.put("redInfo", inviter);
        users.put(mobile, u);
        return u;
    }

    /**
     * Whether verifycode is the code last sent to the phone.
     */
    private static boolean checkCode(JSONObject p) {
        String code = codes.get(p.getString("mobile"));
        return code != null && code.equals(p.getString("verifycode"));
    }

    /**
     * Gives the user a new token.
     */
    private static JSONObject session(JSONObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        user.put("token", token);
        return user;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = (b == null ? "0" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static String url(String s) {
        return s.startsWith("/") ? base + s.substring(1) : s;
    }

    private static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    private static JSONObject ok(Object data) {
        return result(200, "success", data);
    }

    private static JSONObject fail(int code, String msg) {
        return result(code, msg, null);
    }

    private static JSONObject result(int code, String msg, Object data) {
        JSONObject r = new JSONObject(true);
        r.put("code", code);
        r.put("msg", msg);
        r.put("data", data);
        return r;
    }

    /**
     * A solid PNG of the size in its name (NAME_WxH.png), coloured by the name.
     */
    private static byte[] png(String path) throws IOException {
        Matcher m = Pattern.compile("_(\\d+)x(\\d+)\\.png$").matcher(path);
        boolean sized = m.find();
        int w = sized ? Integer.parseInt(m.group(1)) : 1, h = sized ? Integer.parseInt(m.group(2)) : 1;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Arrays.fill(((DataBufferInt) img.getRaster().getDataBuffer()).getData(), path.hashCode() & 0x7f7f7f | 0x808080);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            return in.readAllBytes();
        } finally {
            in.close();
        }
    }
}
