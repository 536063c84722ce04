// Stands in for the app's HTTP backend (the mycarAPP/... and rmtAPP/... paths of the app's
// ApiService), which cannot be had here. It runs on the JDK's com.sun.net.httpserver with Gson,
// keeps its state in memory and seeds it from seed.json (class path "/seed.json", else
// stubs/server/seed.json). Only loopback is used. Test class path only; not part of the app.
package mycar.server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The backend stand-in. {@link #start(int)} binds 127.0.0.1 on the given port (0 = any free one);
 * {@link #baseUrl()} is the base URL the app's Retrofit client should use; {@link #smsCode}
 * tells tests the last SMS code sent to a phone; {@link #stop()} ends it.
 * Every answer is JSON {code, msg, data} (or the top-level keys a bean reads), code 200 on
 * success; a request whose base {userid, timeStamp, tokenKey} does not match the user's token
 * gets code 401. Unknown paths answer HTTP 404.
 */
public final class BackendServer {

    private static final int PAGE_SIZE = 10;
    private static final long DAY = 24L * 3600 * 1000;

    private interface Handler {
        JsonObject handle(Req r) throws Exception;
    }

    /** An answer with a non-200 code. */
    private static final class ApiError extends Exception {
        final int code;
        final JsonElement data;

        ApiError(int code, String msg) {
            this(code, msg, JsonNull.INSTANCE);
        }

        ApiError(int code, String msg, JsonElement data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    /** One request: its JSON body (or multipart parts) and query, read as flat or base+data. */
    private static final class Req {
        String path;
        JsonObject body = new JsonObject();
        JsonObject data = new JsonObject();
        Map<String, String> query = new HashMap<>();
        String fileName;
        byte[] fileBytes;

        JsonElement get(String key) {
            JsonElement e = data.get(key);
            if (e == null || e.isJsonNull()) {
                e = body.get(key);
            }
            if ((e == null || e.isJsonNull()) && query.containsKey(key)) {
                e = new JsonPrimitive(query.get(key));
            }
            return e == null || e.isJsonNull() ? null : e;
        }

        boolean has(String key) {
            JsonElement e = get(key);
            return e != null && !(e.isJsonPrimitive() && e.getAsString().isEmpty());
        }

        int i(String key, int def) {
            JsonElement e = get(key);
            try {
                return e == null ? def : (int) e.getAsDouble();
            } catch (RuntimeException ex) {
                return def;
            }
        }

        double d(String key, double def) {
            JsonElement e = get(key);
            try {
                return e == null ? def : e.getAsDouble();
            } catch (RuntimeException ex) {
                return def;
            }
        }

        String s(String key) {
            JsonElement e = get(key);
            return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
        }

        JsonArray arr(String key) {
            JsonElement e = get(key);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final String baseUrl;
    private final Map<String, Handler> posts = new HashMap<>();
    private final Map<String, Handler> gets = new HashMap<>();
    private final Random random = new SecureRandom();
    private int seq = 10000;

    // Seeded catalogue.
    private final Map<Integer, JsonObject> shops = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> combos = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> goods = new HashMap<>();
    private final Map<Integer, JsonObject> services = new HashMap<>();
    private final Map<Integer, JsonObject> categories = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> carNodes = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> tickets = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> giftbags = new HashMap<>();
    private final Map<Integer, JsonObject> actions = new HashMap<>();
    private final Map<String, JsonObject> cards = new HashMap<>();
    private final Map<Integer, JsonObject> drivers = new LinkedHashMap<>();
    private JsonArray areas = new JsonArray();
    private JsonArray ads = new JsonArray();
    private final List<JsonObject> comments = new ArrayList<>();
    private JsonObject substitute = new JsonObject();
    private JsonObject appVersion = new JsonObject();

    // Runtime state.
    private final List<JsonObject> users = new ArrayList<>();
    private final List<JsonObject> userCars = new ArrayList<>();
    private final List<JsonObject> addresses = new ArrayList<>();
    private final List<JsonObject> userTickets = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> helps = new ArrayList<>();
    private final List<JsonObject> applications = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        loadSeed(readSeed());
        routes();
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        http.start();
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = any free port). */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    /** The base URL, e.g. "http://127.0.0.1:PORT/". */
    public String baseUrl() {
        return baseUrl;
    }

    /** The port the stand-in listens on. */
    public int port() {
        return http.getAddress().getPort();
    }

    /** Stops the stand-in. */
    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code sent to this phone for this type, or null when none was sent. */
    public synchronized String smsCode(String phone, int type) {
        return smsCodes.get(phone + "#" + type);
    }

    /** The push device token this phone's last login sent, or null when it never logged in. */
    public synchronized String pushToken(String phone) {
        JsonObject u = userByPhone(phone);
        return u == null || !u.has("pushtoken") ? null : s(u, "pushtoken");
    }

    /** Runs the stand-in alone: java mycar.server.BackendServer [port]. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer s = start(port);
        System.out.println("Backend stand-in listening on " + s.baseUrl());
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------------------------------
    // Seed

    private static JsonObject readSeed() throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/seed.json");
        if (in == null) {
            File f = new File("stubs/server/seed.json");
            if (!f.isFile()) {
                throw new IOException("seed.json not found on the class path nor at " + f.getAbsolutePath());
            }
            in = new FileInputStream(f);
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    /** Seed paths starting with "img/" become URLs of this server. */
    private JsonElement expand(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                en.setValue(expand(en.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int k = 0; k < a.size(); k++) {
                a.set(k, expand(a.get(k)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("img/")) {
            return new JsonPrimitive(baseUrl + e.getAsString());
        }
        return e;
    }

    private void loadSeed(JsonObject seed) {
        expand(seed);
        for (JsonObject o : objs(seed, "categories")) {
            categories.put(i(o, "categoryid"), o);
        }
        for (JsonObject o : objs(seed, "shops")) {
            shops.put(i(o, "id"), o);
        }
        for (JsonObject o : objs(seed, "goods")) {
            goods.put(i(o, "id"), o);
        }
        for (JsonObject o : objs(seed, "services")) {
            services.put(i(o, "id"), o);
        }
        for (JsonObject o : objs(seed, "combos")) {
            combos.put(i(o, "id"), o);
        }
        for (JsonObject o : objs(seed, "carTree")) {
            addCarNode(o, 0, 1);
        }
        for (JsonObject o : objs(seed, "tickets")) {
            tickets.put(i(o, "id"), o);
        }
        for (JsonObject o : objs(seed, "giftbags")) {
            giftbags.put(i(o, "id"), o);
        }
        for (JsonObject o : objs(seed, "actions")) {
            actions.put(i(o, "actionid"), o);
        }
        for (JsonObject o : objs(seed, "cards")) {
            o.addProperty("status", 0);
            cards.put(s(o, "cardnum"), o);
        }
        for (JsonObject o : objs(seed, "drivers")) {
            drivers.put(i(o, "id"), o);
        }
        comments.addAll(objs(seed, "comments"));
        areas = seed.getAsJsonArray("areas");
        ads = seed.getAsJsonArray("ads");
        substitute = seed.getAsJsonObject("substitute");
        appVersion = seed.getAsJsonObject("appVersion");
        for (JsonObject u : objs(seed, "users")) {
            JsonObject user = newUser(s(u, "phone"), s(u, "pwd"));
            user.addProperty("id", i(u, "id"));
            user.addProperty("nice", s(u, "nice"));
            user.addProperty("ico", s(u, "ico"));
            user.addProperty("sex", i(u, "sex"));
            for (JsonObject c : objs(u, "cars")) {
                addUserCar(user, i(c, "cartypeid"), i(c, "carstatus"));
            }
            for (JsonObject a : objs(u, "addresses")) {
                JsonObject addr = a.deepCopy();
                addr.addProperty("id", ++seq);
                addr.addProperty("userid", i(user, "id"));
                addresses.add(addr);
            }
            for (JsonElement t : u.getAsJsonArray("tickets")) {
                giveTicket(user, tickets.get(t.getAsInt()), 0);
            }
            for (JsonObject o : objs(u, "orders")) {
                JsonObject combo = combos.get(i(o, "comboid"));
                JsonObject order = newOrder(user, combo, goodsOf(combo, null), i(o, "ordertype"), s(o, "contactsname"), s(o, "contactsphone"), l(o, "createtime"));
                for (String k : new String[]{"orderstatus", "paytime", "paytype", "ticketnum", "substituteid", "beginaddress", "endaddress", "receptiontime"}) {
                    if (o.has(k)) {
                        order.add(k, o.get(k));
                    }
                }
                for (String k : STEP_TIMES) {
                    if (o.has(k)) {
                        order.add(k, o.get(k));
                    }
                }
                orders.add(order);
            }
        }
    }

    private void addCarNode(JsonObject node, int parent, int level) {
        JsonObject n = new JsonObject();
        for (Map.Entry<String, JsonElement> en : node.entrySet()) {
            if (!en.getKey().equals("children")) {
                n.add(en.getKey(), en.getValue());
            }
        }
        n.addProperty("parent_id", parent);
        n.addProperty("level", level);
        if (level == 5) {
            // A style: its record carries the names of its ancestors and its own id as car type.
            JsonObject year = carNodes.get(parent);
            JsonObject disp = carNodes.get(i(year, "parent_id"));
            JsonObject series = carNodes.get(i(disp, "parent_id"));
            JsonObject brand = carNodes.get(i(series, "parent_id"));
            n.addProperty("brandname", s(brand, "name"));
            n.addProperty("seriesname", s(series, "name"));
            n.addProperty("displacement", s(disp, "name"));
            n.addProperty("year", s(year, "name"));
            n.addProperty("cartypeid", i(n, "id"));
            n.addProperty("categoryid", i(n, "id"));
            n.addProperty("logo", s(brand, "logo"));
            n.addProperty("createtime", 1704038400000L);
        }
        carNodes.put(i(n, "id"), n);
        if (node.has("children")) {
            for (JsonElement c : node.getAsJsonArray("children")) {
                addCarNode(c.getAsJsonObject(), i(n, "id"), level + 1);
            }
        }
    }

    // ------------------------------------------------------------------------------------------
    // HTTP

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String raw = ex.getRequestURI().getRawPath();
            String path = URLDecoder.decode(raw.replace("+", "%2B"), "UTF-8").trim();
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            String method = ex.getRequestMethod().toUpperCase();
            if (method.equals("GET") && (path.startsWith("img/") || path.startsWith("mycarAPP/uploadPhoto/file/"))) {
                serveFile(ex, path);
                return;
            }
            Handler h = (method.equals("GET") ? gets : posts).get(path);
            if (h == null) {
                send(ex, 404, "application/json; charset=utf-8", "{\"code\":404,\"msg\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = read(ex, path);
            JsonObject answer;
            synchronized (this) {
                try {
                    checkToken(r);
                    answer = h.handle(r);
                } catch (ApiError e) {
                    answer = answer(e.code, e.getMessage(), e.data);
                }
            }
            System.out.println("[backend] " + method + " " + path + " -> " + answer.get("code"));
            send(ex, 200, "application/json; charset=utf-8", new GsonBuilder().disableHtmlEscaping().create().toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", ("{\"code\":500,\"msg\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Seed images are answered with a small PNG of one plain colour worked out from the path (so
     * neighbouring images differ), seed pages with a small HTML page, uploads with their bytes.
     */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] bytes;
        synchronized (this) {
            bytes = uploads.get(path.substring(path.lastIndexOf('/') + 1));
        }
        if (path.startsWith("img/") && path.endsWith(".html")) {
            String page = "<html><body><p>" + path.substring(4) + "</p></body></html>";
            send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            return;
        } else if (path.startsWith("img/")) {
            java.awt.image.BufferedImage square = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
            float hue = ((path.hashCode() * 0x9E3779B9) >>> 8) / (float) (1 << 24);
            int rgb = java.awt.Color.HSBtoRGB(hue, 0.45f, 0.85f);
            for (int i = 0; i < 64; i++) {
                square.setRGB(i % 8, i / 8, rgb);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(square, "png", png);
            bytes = png.toByteArray();
        }
        if (bytes == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "application/octet-stream", bytes);
        }
    }

    private static Req read(HttpExchange ex, String path) throws IOException {
        Req r = new Req();
        r.path = path;
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String kv : q.split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) {
                    r.query.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
                }
            }
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[8192];
            int n;
            while ((n = in.read(b)) > 0) {
                buf.write(b, 0, n);
            }
        }
        byte[] bytes = buf.toByteArray();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            readMultipart(r, bytes, type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim());
        } else if (bytes.length > 0) {
            try {
                JsonElement e = new JsonParser().parse(new String(bytes, StandardCharsets.UTF_8));
                if (e.isJsonObject()) {
                    r.body = e.getAsJsonObject();
                }
            } catch (RuntimeException e) {
                // Not JSON: the body is ignored and only the query is read.
            }
        }
        JsonElement data = r.body.get("data");
        r.data = data != null && data.isJsonObject() ? data.getAsJsonObject() : r.body;
        return r;
    }

    /** Keeps the first file part of a multipart body. */
    private static void readMultipart(Req r, byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int at = text.indexOf(delimiter);
        while (at >= 0) {
            int headStart = at + delimiter.length() + 2;
            int headEnd = text.indexOf("\r\n\r\n", headStart);
            int next = text.indexOf("\r\n" + delimiter, headStart);
            if (headEnd < 0 || next < 0 || headEnd > next) {
                break;
            }
            String head = text.substring(headStart, headEnd);
            int fn = head.indexOf("filename=\"");
            if (fn >= 0 && r.fileBytes == null) {
                r.fileName = head.substring(fn + 10, head.indexOf('"', fn + 10));
                r.fileBytes = text.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            }
            at = next + 2;
        }
    }

    // ------------------------------------------------------------------------------------------
    // Users, SMS and tokens

    private JsonObject newUser(String phone, String pwd) {
        JsonObject u = new JsonObject();
        u.addProperty("id", ++seq);
        u.addProperty("phone", phone);
        u.addProperty("pwd", pwd);
        u.addProperty("token", new BigInteger(128, random).toString(16));
        u.addProperty("nice", phone.length() == 11 ? "用户" + phone.substring(7) : phone);
        u.addProperty("ico", baseUrl + "img/user-default.png");
        u.addProperty("sex", 1);
        u.addProperty("createtime", System.currentTimeMillis());
        users.add(u);
        return u;
    }

    private JsonObject userById(int id) {
        for (JsonObject u : users) {
            if (i(u, "id") == id) {
                return u;
            }
        }
        return null;
    }

    private JsonObject userByPhone(String phone) {
        for (JsonObject u : users) {
            if (s(u, "phone").equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /** The app's token rule: md5(token + "&" + timeStamp + "&" + userid), 32 hex digits. */
    static String tokenKey(String token, String timeStamp, long userid) {
        return md5(token + "&" + timeStamp + "&" + userid);
    }

    private static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("md5").digest(text.getBytes());
            StringBuilder md5 = new StringBuilder(new BigInteger(1, d).toString(16));
            while (md5.length() < 32) {
                md5.insert(0, '0');
            }
            return md5.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A base with a user id must carry that user's token key. */
    private void checkToken(Req r) throws ApiError {
        JsonElement b = r.body.get("base");
        if (b == null || !b.isJsonObject()) {
            return;
        }
        JsonObject base = b.getAsJsonObject();
        long userid = base.has("userid") ? base.get("userid").getAsLong() : 0;
        if (userid == 0) {
            return;
        }
        JsonObject u = userById((int) userid);
        if (u == null || !base.has("timeStamp") || !base.has("tokenKey")
                || !tokenKey(s(u, "token"), base.get("timeStamp").getAsString(), userid).equals(base.get("tokenKey").getAsString())) {
            throw new ApiError(401, "登录已过期,请重新登录");
        }
    }

    /** The signed-in user of a base+data request; 401 when the request has none. */
    private JsonObject user(Req r) throws ApiError {
        JsonElement b = r.body.get("base");
        if (b != null && b.isJsonObject() && b.getAsJsonObject().has("userid")) {
            JsonObject u = userById(b.getAsJsonObject().get("userid").getAsInt());
            if (u != null) {
                return u;
            }
        }
        throw new ApiError(401, "请先登录");
    }

    /** The user named by a flat userid (lookups that carry no token), or null. */
    private JsonObject flatUser(Req r) {
        JsonElement b = r.body.get("base");
        if (b != null && b.isJsonObject() && b.getAsJsonObject().has("userid")) {
            return userById(b.getAsJsonObject().get("userid").getAsInt());
        }
        return userById(r.i("userid", 0));
    }

    private static JsonObject loginData(JsonObject u) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"id", "token", "phone", "nice", "ico", "sex", "createtime"}) {
            d.add(k, u.get(k));
        }
        return d;
    }

    private void checkPhone(String phone) throws ApiError {
        if (!phone.matches("1[3-9]\\d{9}")) {
            throw new ApiError(400, "手机号格式错误");
        }
    }

    private JsonObject sendSms(Req r) throws ApiError {
        String phone = r.s("phone");
        checkPhone(phone);
        // No text message is sent. The six-digit code is printed and kept in memory, one per phone
        // and type, for smsMatches and smsCode(). A new request for the same phone and type
        // replaces the earlier code.
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + "#" + r.i("type", 0), code);
        System.out.println("[backend] SMS code for " + phone + " (type " + r.i("type", 0) + "): " + code);
        return ok("验证码已发送", JsonNull.INSTANCE);
    }

    /** Whether sms is the code last sent to phone for one of the types. */
    private boolean smsMatches(String phone, String sms, int... types) {
        for (int t : types) {
            String code = smsCodes.get(phone + "#" + t);
            if (code != null && code.equals(sms)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject checkSms(Req r) throws ApiError {
        if (!smsMatches(r.s("phone"), r.s("sms"), r.i("type", 0))) {
            throw new ApiError(400, "验证码错误");
        }
        return ok("验证成功", JsonNull.INSTANCE);
    }

    private JsonObject smsLogin(Req r) throws ApiError {
        String phone = r.s("phone");
        checkPhone(phone);
        if (!smsMatches(phone, r.s("sms"), 1)) {
            throw new ApiError(400, "验证码错误");
        }
        smsCodes.remove(phone + "#1");
        JsonObject u = userByPhone(phone);
        if (u == null) {
            u = newUser(phone, "");
        }
        u.addProperty("pushtoken", r.s("pushtoken"));
        return ok("登录成功", loginData(u));
    }

    private JsonObject login(Req r) throws ApiError {
        JsonObject u = userByPhone(r.s("phone"));
        if (u == null || s(u, "pwd").isEmpty() || !s(u, "pwd").equals(r.s("pwd"))) {
            throw new ApiError(400, "手机号或密码错误");
        }
        u.addProperty("pushtoken", r.s("pushtoken"));
        return ok("登录成功", loginData(u));
    }

    /** iUser/register: creates the user or sets a new password, after an SMS check. */
    private JsonObject register(Req r) throws ApiError {
        String phone = r.s("phone");
        checkPhone(phone);
        if (r.s("pwd").isEmpty()) {
            throw new ApiError(400, "密码不能为空");
        }
        if (!smsMatches(phone, r.s("sms"), 3, 4)) {
            throw new ApiError(400, "验证码错误");
        }
        JsonObject u = userByPhone(phone);
        if (u == null) {
            u = newUser(phone, r.s("pwd"));
        } else {
            u.addProperty("pwd", r.s("pwd"));
        }
        return ok("设置成功", loginData(u));
    }

    /** rmtAPP/api/iuser/register: a new account only; answers {obj}. */
    private JsonObject registerRmt(Req r) throws ApiError {
        String phone = r.s("logincode");
        checkPhone(phone);
        if (!smsMatches(phone, r.s("sms"), 3)) {
            throw new ApiError(400, "验证码错误");
        }
        if (userByPhone(phone) != null) {
            throw new ApiError(400, "该手机号已注册");
        }
        return okTop("注册成功", "obj", loginData(newUser(phone, r.s("pwd"))));
    }

    // ------------------------------------------------------------------------------------------
    // Cars and addresses

    private JsonObject addUserCar(JsonObject user, int cartypeid, int carstatus) {
        JsonObject c = new JsonObject();
        c.addProperty("id", ++seq);
        c.addProperty("userid", i(user, "id"));
        c.addProperty("cartypeid", cartypeid);
        c.addProperty("carstatus", carstatus);
        c.addProperty("createtime", System.currentTimeMillis());
        userCars.add(c);
        return c;
    }

    private JsonObject carJson(JsonObject c) {
        JsonObject style = carNodes.get(i(c, "cartypeid"));
        JsonObject o = style == null ? new JsonObject() : style.deepCopy();
        o.remove("parent_id");
        o.remove("level");
        for (String k : new String[]{"id", "userid", "cartypeid", "carstatus", "createtime"}) {
            o.add(k, c.get(k));
        }
        return o;
    }

    /** The objects of all whose key holds this value. */
    private static List<JsonObject> where(Collection<JsonObject> all, String key, int value) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : all) {
            if (i(o, key) == value) {
                l.add(o);
            }
        }
        return l;
    }

    private List<JsonObject> carsOf(JsonObject user) {
        return where(userCars, "userid", i(user, "id"));
    }

    private JsonObject findMyCar(Req r) throws ApiError {
        JsonArray a = new JsonArray();
        for (JsonObject c : carsOf(user(r))) {
            a.add(carJson(c));
        }
        return ok("查询成功", a);
    }

    private JsonObject saveMyCar(Req r) throws ApiError {
        JsonObject u = user(r);
        int typeId = r.has("cartypeid") ? r.i("cartypeid", 0) : r.i("carid", 0);
        JsonObject style = carNodes.get(typeId);
        boolean isStyle = style != null && i(style, "level") == 5;
        int status = r.i("carstatus", 0);
        JsonObject car = null;
        List<JsonObject> mine = carsOf(u);
        if (r.i("id", 0) > 0) {
            for (JsonObject c : mine) {
                if (i(c, "id") == r.i("id", 0)) {
                    car = c;
                }
            }
            if (car == null) {
                throw new ApiError(400, "车辆不存在", errorCar());
            }
            if (isStyle) {
                car.addProperty("cartypeid", typeId);
            }
        } else if (isStyle) {
            for (JsonObject c : mine) {
                if (i(c, "cartypeid") == typeId) {
                    car = c;
                }
            }
            if (car == null) {
                car = addUserCar(u, typeId, status);
            }
        } else {
            // Not a car type: the number may name one of the user's garage entries.
            for (JsonObject c : mine) {
                if (i(c, "id") == typeId) {
                    car = c;
                }
            }
            if (car == null) {
                throw new ApiError(400, "请选择车型", errorCar());
            }
        }
        car.addProperty("carstatus", status);
        if (status == 1) {
            for (JsonObject c : mine) {
                if (c != car) {
                    c.addProperty("carstatus", 0);
                }
            }
        }
        return ok("保存成功", carJson(car));
    }

    private static JsonObject errorCar() {
        JsonObject o = new JsonObject();
        o.addProperty("id", 0);
        return o;
    }

    private JsonObject deleteMyCar(Req r) throws ApiError {
        JsonObject u = user(r);
        for (JsonObject c : carsOf(u)) {
            if (i(c, "id") == r.i("id", 0)) {
                userCars.remove(c);
                return ok("删除成功", carJson(c));
            }
        }
        throw new ApiError(400, "车辆不存在", errorCar());
    }

    private List<JsonObject> addressesOf(JsonObject user) {
        return where(addresses, "userid", i(user, "id"));
    }

    private JsonObject findMyAddress(Req r) throws ApiError {
        JsonArray a = new JsonArray();
        for (JsonObject o : addressesOf(user(r))) {
            a.add(o);
        }
        return ok("查询成功", a);
    }

    private JsonObject saveMyAddress(Req r) throws ApiError {
        JsonObject u = user(r);
        JsonObject addr = null;
        if (r.i("id", 0) > 0) {
            for (JsonObject a : addressesOf(u)) {
                if (i(a, "id") == r.i("id", 0)) {
                    addr = a;
                }
            }
            if (addr == null) {
                throw new ApiError(400, "地址不存在");
            }
        } else {
            addr = new JsonObject();
            addr.addProperty("id", ++seq);
            addr.addProperty("userid", i(u, "id"));
            addresses.add(addr);
        }
        for (String k : new String[]{"area", "address", "name", "phone"}) {
            addr.addProperty(k, r.s(k));
        }
        for (String k : new String[]{"addressstatus", "addresstype", "sex"}) {
            addr.addProperty(k, r.i(k, 0));
        }
        addr.addProperty("latitude", r.d("latitude", 0));
        addr.addProperty("longitude", r.d("longitude", 0));
        if (r.i("addressstatus", 0) == 1) {
            for (JsonObject a : addressesOf(u)) {
                if (a != addr) {
                    a.addProperty("addressstatus", 0);
                }
            }
        }
        return ok("保存成功", addr);
    }

    private JsonObject deleteMyAddress(Req r) throws ApiError {
        for (JsonObject a : addressesOf(user(r))) {
            if (i(a, "id") == r.i("id", 0)) {
                addresses.remove(a);
                return ok("删除成功", JsonNull.INSTANCE);
            }
        }
        throw new ApiError(400, "地址不存在");
    }

    /** Brands; or the children of parent_id; or, for categoryid, that style (or a year's styles). */
    private JsonObject getCarTypeList(Req r) {
        List<JsonObject> l = new ArrayList<>();
        if (r.i("categoryid", 0) > 0) {
            JsonObject n = carNodes.get(r.i("categoryid", 0));
            if (n != null && i(n, "level") == 5) {
                l.add(n);
            } else if (n != null) {
                l.addAll(children(i(n, "id")));
            }
        } else if (r.i("parent_id", 0) > 0) {
            l.addAll(children(r.i("parent_id", 0)));
        } else {
            for (JsonObject n : children(0)) {
                if (s(n, "name").contains(r.s("name"))) {
                    l.add(n);
                }
            }
        }
        JsonArray a = new JsonArray();
        for (JsonObject n : l) {
            a.add(n);
        }
        return okTop("查询成功", "carBrand", a);
    }

    private List<JsonObject> children(int parent) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject n : carNodes.values()) {
            if (i(n, "parent_id") == parent) {
                l.add(n);
            }
        }
        return l;
    }

    /** The oil grade the user's car type asks for, 0 when unknown. */
    private int carOilType(Req r) {
        JsonObject style = carNodes.get(r.i("cartypeid", 0));
        return style != null && i(style, "level") == 5 ? i(style, "oiltype") : 0;
    }

    // ------------------------------------------------------------------------------------------
    // Shops, combos, goods and comments

    private static int distance(double lat1, double lng1, double lat2, double lng2) {
        double rad = Math.PI / 180;
        double a = Math.pow(Math.sin((lat2 - lat1) * rad / 2), 2)
                + Math.cos(lat1 * rad) * Math.cos(lat2 * rad) * Math.pow(Math.sin((lng2 - lng1) * rad / 2), 2);
        return (int) Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    private int distanceTo(Req r, JsonObject shop) {
        if (!r.has("latitude") || !r.has("longitude")) {
            return 0;
        }
        return distance(r.d("latitude", 0), r.d("longitude", 0), d(shop, "latitude"), d(shop, "longitude"));
    }

    /** 1 while the shop is open now, 0 otherwise. */
    private static int openNow(JsonObject shop) {
        String now = new SimpleDateFormat("HH:mm").format(new Date());
        return now.compareTo(s(shop, "beginshoptime")) >= 0 && now.compareTo(s(shop, "endshoptime")) < 0 ? 1 : 0;
    }

    private boolean inCategory(JsonObject combo, int categoryid) {
        if (categoryid <= 0) {
            return true;
        }
        JsonObject c = categories.get(i(combo, "categoryid"));
        return i(combo, "categoryid") == categoryid || (c != null && i(c, "parentid") == categoryid);
    }

    /** The combo's goods: the seeded amounts, or the amounts a request lists as [{id, num}]. */
    private List<JsonObject> goodsOf(JsonObject combo, JsonArray picked) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : objs(combo, "goods")) {
            int num = i(g, "num");
            if (picked != null && picked.size() > 0) {
                num = 0;
                for (JsonElement e : picked) {
                    if (e.isJsonObject() && i(e.getAsJsonObject(), "id") == i(g, "id")) {
                        num = i(e.getAsJsonObject(), "num");
                    }
                }
            }
            if (num > 0) {
                JsonObject o = goods.get(i(g, "id")).deepCopy();
                o.remove("photos");
                o.addProperty("num", num);
                o.addProperty("shopid", i(combo, "shopid"));
                o.addProperty("goodslevel", 1);
                o.addProperty("sorts", l.size() + 1);
                l.add(o);
            }
        }
        return l;
    }

    /** Price of a combo: its goods (by amount) plus its service. [money, shopmoney]. */
    private int[] prices(JsonObject combo, List<JsonObject> items) {
        JsonObject svc = services.get(i(combo, "serviceid"));
        int money = i(svc, "money");
        int shopmoney = i(svc, "shopmoney");
        for (JsonObject g : items) {
            money += i(g, "goodsmoney") * i(g, "num");
            shopmoney += i(g, "goodsshopmoney") * i(g, "num");
        }
        return new int[]{money, shopmoney};
    }

    private JsonObject comboJson(JsonObject combo, List<JsonObject> items) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "shopid", "comboname", "title", "categoryid", "combotype", "combolevel", "sellnum", "serviceid"}) {
            o.add(k, combo.get(k));
        }
        int[] p = prices(combo, items);
        o.addProperty("combomoney", p[0]);
        o.addProperty("comboshopmoney", p[1]);
        o.addProperty("ico", combo.getAsJsonArray("photos").get(0).getAsString());
        o.addProperty("servicelevel", 1);
        o.addProperty("shoptype", i(shops.get(i(combo, "shopid")), "level"));
        JsonArray g = new JsonArray();
        for (JsonObject item : items) {
            g.add(item);
        }
        o.add("goodsList", g);
        return o;
    }

    private List<JsonObject> combosOf(JsonObject shop) {
        return where(combos.values(), "shopid", i(shop, "id"));
    }

    private List<JsonObject> commentsOf(int shopid, int comboid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : comments) {
            if ((shopid <= 0 || i(c, "shopid") == shopid) && (comboid <= 0 || i(c, "comboid") == comboid)) {
                l.add(c);
            }
        }
        l.sort((a, b) -> s(b, "commenttime").compareTo(s(a, "commenttime")));
        return l;
    }

    private JsonObject commentJson(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.addProperty("comboname", s(combos.get(i(c, "comboid")), "comboname"));
        return o;
    }

    private void addCommentSummary(JsonObject o, List<JsonObject> l) {
        double sum = 0;
        for (JsonObject c : l) {
            sum += d(c, "level");
        }
        o.addProperty("commentTotal", l.size());
        o.addProperty("commentLevel", l.isEmpty() ? 5.0 : Math.round(sum / l.size() * 10) / 10.0);
        o.add("comment", l.isEmpty() ? JsonNull.INSTANCE : commentJson(l.get(0)));
    }

    /** A shop row of the shop lists, with the given combos. */
    private JsonObject shopJson(JsonObject shop, List<JsonObject> shopCombos, int dist) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "shopname", "ico", "area", "address", "phone", "latitude", "longitude",
                "beginshoptime", "endshoptime", "level", "shopnice", "shoplabel", "linkageStatus"}) {
            o.add(k, shop.get(k));
        }
        o.addProperty("distance", dist);
        o.addProperty("shoptimestatus", openNow(shop));
        addCommentSummary(o, commentsOf(i(shop, "id"), 0));
        o.remove("comment");
        JsonArray a = new JsonArray();
        for (JsonObject c : shopCombos) {
            a.add(comboJson(c, goodsOf(c, null)));
        }
        o.add("comboList", a);
        return o;
    }

    /** Shops sorted by distance, each with the combos the filter keeps, shops without any dropped, one page. */
    private JsonArray shopList(Req r, List<JsonObject> candidates, java.util.function.Predicate<JsonObject> comboFilter) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject shop : candidates) {
            int dist = distanceTo(r, shop);
            // The app sends the radius in metres (1000 for its "1km").
            if (r.d("distance", 0) > 0 && dist > r.d("distance", 0)) {
                continue;
            }
            if (!r.s("areafindname").isEmpty() && !r.s("areafindname").equals(s(shop, "areafindname"))) {
                continue;
            }
            if (!s(shop, "shopname").contains(r.s("shopname"))) {
                continue;
            }
            List<JsonObject> kept = new ArrayList<>();
            for (JsonObject c : combosOf(shop)) {
                if (comboFilter.test(c)) {
                    kept.add(c);
                }
            }
            if (!kept.isEmpty()) {
                rows.add(shopJson(shop, kept, dist));
            }
        }
        rows.sort((a, b) -> Integer.compare(i(a, "distance"), i(b, "distance")));
        return page(rows, r.i("page", 1));
    }

    private static JsonArray page(List<JsonObject> rows, int page) {
        JsonArray a = new JsonArray();
        int from = (Math.max(page, 1) - 1) * PAGE_SIZE;
        for (int k = from; k < rows.size() && k < from + PAGE_SIZE; k++) {
            a.add(rows.get(k));
        }
        return a;
    }

    /** A maintenance combo below the grade the car asks for is not offered for that car. */
    private boolean fitsCar(JsonObject combo, int carOil) {
        return i(combo, "combotype") != 1 || carOil == 0 || i(combo, "combolevel") >= carOil;
    }

    private JsonObject findNearbyShop(Req r) {
        int carOil = carOilType(r);
        int categoryid = r.i("categoryid", 0);
        return ok("查询成功", shopList(r, new ArrayList<>(shops.values()), c -> inCategory(c, categoryid) && fitsCar(c, carOil)));
    }

    private JsonObject findRecommendShop(Req r) {
        int carOil = carOilType(r);
        int type = r.i("combotype", 1);
        int level = r.i("combolevel", 0);
        int oil = r.i("oiltype", 0);
        if (carOil > 0 && oil > 0 && oil < carOil) {
            return ok("爱车原厂不建议使用该类机油", new JsonArray());
        }
        return ok("查询成功", shopList(r, new ArrayList<>(shops.values()),
                c -> i(c, "combotype") == type && (level <= 0 || i(c, "combolevel") == level)));
    }

    private JsonObject shopAreaList(Req r) {
        return ok("查询成功", areas);
    }

    private JsonObject recommendShopDetails(Req r) throws ApiError {
        JsonObject shop = shops.get(r.i("id", 0));
        if (shop == null) {
            throw new ApiError(400, "门店不存在");
        }
        int carOil = carOilType(r);
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject c : combosOf(shop)) {
            if (fitsCar(c, carOil)) {
                kept.add(c);
            }
        }
        JsonObject o = shopJson(shop, kept, distanceTo(r, shop));
        JsonArray photos = new JsonArray();
        for (JsonElement p : shop.getAsJsonArray("photos")) {
            JsonObject ph = new JsonObject();
            ph.add("photo", p);
            photos.add(ph);
        }
        o.add("photoList", photos);
        addCommentSummary(o, commentsOf(i(shop, "id"), 0));
        return ok("查询成功", o);
    }

    private JsonObject comboDetail(Req r) throws ApiError {
        JsonObject combo = combos.get(r.i("id", 0));
        if (combo == null) {
            throw new ApiError(400, "套餐不存在");
        }
        if (!fitsCar(combo, carOilType(r))) {
            throw new ApiError(400, "该套餐不适用于您的爱车");
        }
        JsonObject shop = shops.get(i(combo, "shopid"));
        List<JsonObject> items = goodsOf(combo, r.arr("goodsList"));
        JsonObject o = comboJson(combo, items);
        for (String k : new String[]{"shopname", "address", "area", "phone", "latitude", "longitude"}) {
            o.add(k, shop.get(k));
        }
        o.addProperty("distance", distanceTo(r, shop));
        JsonArray photos = new JsonArray();
        for (JsonElement p : combo.getAsJsonArray("photos")) {
            JsonObject ph = new JsonObject();
            ph.add("photo", p);
            photos.add(ph);
        }
        o.add("photoList", photos);
        JsonObject svc = services.get(i(combo, "serviceid")).deepCopy();
        svc.addProperty("num", 1);
        JsonArray svcs = new JsonArray();
        svcs.add(svc);
        o.add("serviceList", svcs);
        addCommentSummary(o, commentsOf(0, i(combo, "id")));
        return ok("查询成功", o);
    }

    private JsonObject goodsDetail(Req r) throws ApiError {
        JsonObject g = goods.get(r.i("id", 0));
        if (g == null) {
            throw new ApiError(400, "商品不存在");
        }
        JsonObject o = g.deepCopy();
        JsonArray photos = new JsonArray();
        for (JsonElement p : g.getAsJsonArray("photos")) {
            JsonObject ph = new JsonObject();
            ph.add("photo", p);
            photos.add(ph);
        }
        o.add("photos", photos);
        return ok("查询成功", o);
    }

    /** The detail page (HTML) of a combo (type 3) or of a goods (type 2). */
    private JsonObject detailText(Req r) throws ApiError {
        StringBuilder html = new StringBuilder();
        if (r.i("type", 0) == 2 && goods.containsKey(r.i("id", 0))) {
            JsonObject g = goods.get(r.i("id", 0));
            html.append("<h3>").append(s(g, "goodsname")).append("</h3>");
            for (JsonElement p : g.getAsJsonArray("photos")) {
                html.append("<img src=\"").append(p.getAsString()).append("\"/>");
            }
        } else if (combos.containsKey(r.i("id", 0))) {
            JsonObject c = combos.get(r.i("id", 0));
            html.append("<h3>").append(s(c, "comboname")).append("</h3><p>").append(s(c, "description")).append("</p><ul>");
            for (JsonObject g : goodsOf(c, null)) {
                html.append("<li>").append(s(g, "goodsname")).append(" ×").append(i(g, "num")).append("</li>");
            }
            html.append("<li>").append(s(services.get(i(c, "serviceid")), "servicename")).append(" ×1</li></ul>");
            for (JsonElement p : c.getAsJsonArray("photos")) {
                html.append("<img src=\"").append(p.getAsString()).append("\"/>");
            }
        } else {
            throw new ApiError(400, "详情不存在", new JsonPrimitive(""));
        }
        return ok("查询成功", new JsonPrimitive(html.toString()));
    }

    private JsonObject commentList(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : commentsOf(r.i("shopid", 0), r.i("comboid", 0))) {
            rows.add(commentJson(c));
        }
        return okTop("查询成功", "commentList", page(rows, r.i("page", 1)));
    }

    private JsonObject findAdvertisingList(Req r) {
        int type = r.i("type", 0);
        JsonArray list = new JsonArray();
        for (JsonElement e : ads) {
            if (type == 0 || i(e.getAsJsonObject(), "type") == type) {
                list.add(e);
            }
        }
        if (type != 0) {
            return ok("查询成功", list);
        }
        JsonObject d = new JsonObject();
        d.add("advertisingList", list);
        JsonArray home = new JsonArray();
        JsonArray all = new JsonArray();
        for (JsonObject c : categories.values()) {
            if (c.get("home").getAsBoolean()) {
                home.add(c);
            }
            all.add(c);
        }
        d.add("categoryList", home);
        d.add("categoryShopList", all);
        return ok("查询成功", d);
    }

    // ------------------------------------------------------------------------------------------
    // Coupons, red packets, gift bags, cards and actions

    private static boolean claimOpen(JsonObject t) {
        long now = System.currentTimeMillis();
        return now >= l(t, "getbegintime") && now <= l(t, "getendtime");
    }

    private boolean appliesTo(JsonObject t, JsonObject combo) {
        if (t.has("shopids") && !contains(t.getAsJsonArray("shopids"), i(combo, "shopid"))) {
            return false;
        }
        int type = i(t, "type");
        if (type == 2) {
            return contains(t.getAsJsonArray("comboids"), i(combo, "id"));
        }
        if (type == 3) {
            return inCategory(combo, i(t, "categoryid"));
        }
        return true;
    }

    private static boolean contains(JsonArray a, int value) {
        if (a != null) {
            for (JsonElement e : a) {
                if (e.getAsInt() == value) {
                    return true;
                }
            }
        }
        return false;
    }

    private List<JsonObject> ticketsOf(JsonObject user) {
        return user == null ? new ArrayList<>() : where(userTickets, "userid", i(user, "id"));
    }

    private boolean holds(JsonObject user, int ticketid) {
        for (JsonObject t : ticketsOf(user)) {
            if (i(t, "ticketid") == ticketid) {
                return true;
            }
        }
        return false;
    }

    private boolean usable(JsonObject ut) {
        return i(ut, "status") == 1 && l(ut, "useendtime") >= System.currentTimeMillis();
    }

    private JsonObject giveTicket(JsonObject user, JsonObject t, int giftbagid) {
        long now = System.currentTimeMillis();
        JsonObject ut = new JsonObject();
        ut.addProperty("id", ++seq);
        ut.addProperty("userid", i(user, "id"));
        ut.addProperty("ticketid", i(t, "id"));
        ut.addProperty("giftbagid", giftbagid);
        ut.addProperty("status", 1);
        ut.addProperty("gettime", now);
        ut.addProperty("useendtime", now + i(t, "useday") * DAY);
        ut.addProperty("orderid", 0);
        userTickets.add(ut);
        t.addProperty("getnum", i(t, "getnum") + 1);
        return ut;
    }

    /** A ticket as the coupon beans read it; id is the ticket's id. */
    private static JsonObject ticketJson(JsonObject t) {
        JsonObject o = t.deepCopy();
        o.remove("comboids");
        o.remove("shopids");
        o.remove("home");
        o.remove("center");
        int type = i(t, "type");
        // The combo coupon lists name the kinds the other way round: 2 category, 3 combo.
        o.addProperty("tickettype", type == 2 ? 3 : type == 3 ? 2 : type);
        o.addProperty("combotype", 0);
        o.addProperty("shoptype", 0);
        o.addProperty("usertype", 0);
        o.addProperty("duepushday", 0);
        o.addProperty("status", 1);
        o.addProperty("createtime", l(t, "getbegintime"));
        o.addProperty("usebegintime", l(t, "getbegintime"));
        o.addProperty("useendtime", l(t, "getendtime"));
        return o;
    }

    /** 1 held by the user, 2 can be claimed, 3 none left, 4 claiming closed. */
    private int state(JsonObject t, JsonObject user) {
        if (holds(user, i(t, "id"))) {
            return 1;
        }
        if (!claimOpen(t)) {
            return 4;
        }
        return i(t, "getnum") >= i(t, "totalnum") ? 3 : 2;
    }

    private JsonObject getDiscountsTicket(Req r) {
        JsonObject user = flatUser(r);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : tickets.values()) {
            if (t.get("center").getAsBoolean()) {
                JsonObject o = ticketJson(t);
                o.addProperty("state", state(t, user));
                rows.add(o);
            }
        }
        return okTop("查询成功", "lGeneralVolumeList", page(rows, r.i("page", 1)));
    }

    /** Claims a ticket (data.ticketid) or a gift bag (data.giftbagid), once per user. */
    private JsonObject saveCoupon(Req r) throws ApiError {
        JsonObject u = user(r);
        if (r.i("giftbagid", 0) > 0) {
            JsonObject bag = giftbags.get(r.i("giftbagid", 0));
            if (bag == null) {
                throw new ApiError(400, "礼包不存在");
            }
            for (JsonObject ut : ticketsOf(u)) {
                if (i(ut, "giftbagid") == i(bag, "id")) {
                    throw new ApiError(400, "您已领取过该礼包");
                }
            }
            JsonArray got = new JsonArray();
            for (JsonElement id : bag.getAsJsonArray("ticketids")) {
                giveTicket(u, tickets.get(id.getAsInt()), i(bag, "id"));
                got.add(ticketJson(tickets.get(id.getAsInt())));
            }
            return ok("礼包领取成功", got);
        }
        JsonObject t = tickets.get(r.i("ticketid", 0));
        if (t == null) {
            throw new ApiError(400, "优惠券不存在");
        }
        int st = state(t, u);
        if (st == 1) {
            throw new ApiError(400, "您已领取过该券");
        } else if (st == 3) {
            throw new ApiError(400, "该券已领完");
        } else if (st == 4) {
            throw new ApiError(400, "不在领取时间内");
        }
        giveTicket(u, t, 0);
        JsonArray got = new JsonArray();
        got.add(ticketJson(t));
        return ok("领取成功", got);
    }

    /** type 1 usable, 2 used, 3 expired; answers {Giftbag}. */
    private JsonObject getMycoupon(Req r) throws ApiError {
        JsonObject u = user(r);
        int type = r.i("type", 1);
        long now = System.currentTimeMillis();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject ut : ticketsOf(u)) {
            boolean used = i(ut, "status") == 2;
            boolean expired = !used && l(ut, "useendtime") < now;
            if ((type == 1 && !used && !expired) || (type == 2 && used) || (type == 3 && expired)) {
                JsonObject o = ticketJson(tickets.get(i(ut, "ticketid")));
                o.addProperty("getbegintime", l(ut, "gettime"));
                o.addProperty("usebegintime", l(ut, "gettime"));
                o.addProperty("useendtime", l(ut, "useendtime"));
                rows.add(o);
            }
        }
        return okTop("查询成功", "Giftbag", page(rows, r.i("page", 1)));
    }

    private JsonObject findHomeGiftbagTicket(Req r) {
        JsonObject user = flatUser(r);
        JsonArray list = new JsonArray();
        for (JsonObject t : tickets.values()) {
            if (t.get("home").getAsBoolean() && state(t, user) == 2) {
                list.add(ticketJson(t));
            }
        }
        JsonElement bagJson = JsonNull.INSTANCE;
        for (JsonObject bag : giftbags.values()) {
            boolean claimed = false;
            for (JsonObject ut : ticketsOf(user)) {
                claimed |= i(ut, "giftbagid") == i(bag, "id");
            }
            if (bag.get("home").getAsBoolean() && !claimed && bagJson.isJsonNull()) {
                bagJson = giftbagJson(bag, "ticketList");
            }
        }
        JsonObject d = new JsonObject();
        d.add("ticketlist", list);
        d.add("giftbagMap", bagJson);
        return ok("查询成功", d);
    }

    private JsonObject giftbagJson(JsonObject bag, String listKey) {
        JsonObject o = bag.deepCopy();
        o.remove("ticketids");
        o.remove("home");
        JsonArray a = new JsonArray();
        for (JsonElement id : bag.getAsJsonArray("ticketids")) {
            a.add(ticketJson(tickets.get(id.getAsInt())));
        }
        o.add(listKey, a);
        o.addProperty("totalnum", a.size());
        o.addProperty("status", 1);
        return o;
    }

    /** type 1: the combo's tickets with their claim state; 2: the user's coupons for it; 3: red packets. */
    private JsonObject findComboTicket(Req r) throws ApiError {
        JsonObject combo = combos.get(r.i("comboid", 0));
        if (combo == null) {
            throw new ApiError(400, "套餐不存在", new JsonArray());
        }
        JsonObject user = flatUser(r);
        int type = r.i("type", 1);
        JsonArray a = new JsonArray();
        if (type == 1) {
            for (JsonObject t : tickets.values()) {
                if (t.get("center").getAsBoolean() && claimOpen(t) && appliesTo(t, combo)) {
                    JsonObject o = ticketJson(t);
                    o.addProperty("state", state(t, user));
                    a.add(o);
                }
            }
        } else {
            int discountstype = type == 2 ? 1 : 2;
            List<Integer> seen = new ArrayList<>();
            for (JsonObject ut : ticketsOf(user)) {
                JsonObject t = tickets.get(i(ut, "ticketid"));
                if (usable(ut) && i(t, "discountstype") == discountstype && appliesTo(t, combo) && !seen.contains(i(t, "id"))) {
                    seen.add(i(t, "id"));
                    JsonObject o = ticketJson(t);
                    o.addProperty("state", 1);
                    o.addProperty("useendtime", l(ut, "useendtime"));
                    a.add(o);
                }
            }
        }
        return ok("查询成功", a);
    }

    private JsonObject getDetailByCardnum(Req r) throws ApiError {
        JsonObject card = cards.get(r.s("cardnum"));
        if (card == null) {
            throw new ApiError(400, "卡号不存在");
        }
        if (i(card, "status") != 0) {
            throw new ApiError(400, "该卡已被激活");
        }
        JsonObject o = card.deepCopy();
        o.add("gift", giftbagJson(giftbags.get(i(card, "giftbagid")), "ticketList"));
        return ok("查询成功", o);
    }

    /** Activates a card for useuserid, who gets the card's gift bag. */
    private JsonObject updateCardStatus(Req r) throws ApiError {
        JsonObject card = cards.get(r.s("cardnum"));
        JsonObject u = userById(r.i("useuserid", 0));
        if (card == null) {
            throw new ApiError(400, "卡号不存在");
        }
        if (u == null) {
            throw new ApiError(400, "用户不存在");
        }
        if (i(card, "status") != 0) {
            throw new ApiError(400, "该卡已被激活");
        }
        card.addProperty("status", 1);
        card.addProperty("useuserid", i(u, "id"));
        JsonObject bag = giftbags.get(i(card, "giftbagid"));
        for (JsonElement id : bag.getAsJsonArray("ticketids")) {
            giveTicket(u, tickets.get(id.getAsInt()), i(bag, "id"));
        }
        return ok("激活成功，优惠券已放入您的账户", card);
    }

    private JsonObject getActionDetail(Req r) throws ApiError {
        JsonObject a = actions.get(r.i("actionid", 0));
        if (a == null) {
            throw new ApiError(400, "活动不存在");
        }
        JsonObject user = flatUser(r);
        JsonObject o = a.deepCopy();
        o.remove("shopids");
        boolean got = false;
        if (i(a, "ticketid") > 0) {
            o.add("ticket", ticketJson(tickets.get(i(a, "ticketid"))));
            got = holds(user, i(a, "ticketid"));
        }
        if (i(a, "giftbagid") > 0) {
            o.add("gift", giftbagJson(giftbags.get(i(a, "giftbagid")), "giftTicket"));
            for (JsonObject ut : ticketsOf(user)) {
                got |= i(ut, "giftbagid") == i(a, "giftbagid");
            }
        }
        o.addProperty("getstatus", got ? 2 : 1);
        return okTop("查询成功", "action", o);
    }

    private JsonObject findActionShop(Req r) throws ApiError {
        JsonObject a = actions.get(r.i("actionid", 0));
        if (a == null) {
            throw new ApiError(400, "活动不存在", new JsonArray());
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : a.getAsJsonArray("shopids")) {
            list.add(shops.get(id.getAsInt()));
        }
        int carOil = carOilType(r);
        JsonObject t = tickets.get(i(a, "ticketid"));
        return ok("查询成功", shopList(r, list, c -> fitsCar(c, carOil) && (t == null || appliesTo(t, c))));
    }

    private JsonObject findUseTicketShop(Req r) throws ApiError {
        JsonObject t = tickets.get(r.i("ticketid", 0));
        if (t == null) {
            throw new ApiError(400, "优惠券不存在", new JsonArray());
        }
        int carOil = carOilType(r);
        return ok("查询成功", shopList(r, new ArrayList<>(shops.values()), c -> appliesTo(t, c) && fitsCar(c, carOil)));
    }

    // ------------------------------------------------------------------------------------------
    // Orders, payment and substitute driving

    /** The times (ms) an order reached each step after payment; 0 until it has. */
    private static final String[] STEP_TIMES = {"shopreceivetime", "sendtime", "beginsubstime", "beginupkeeptime",
            "endupkeeptime", "endsubstime", "subsreceivetime", "finishtime"};

    private static String time(long ms) {
        return ms <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    private JsonObject newOrder(JsonObject user, JsonObject combo, List<JsonObject> items, int ordertype, String name, String phone, long created) {
        JsonObject shop = shops.get(i(combo, "shopid"));
        int id = ++seq;
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("userid", i(user, "id"));
        o.addProperty("ordernum", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(created)) + id);
        o.addProperty("serialnum", String.valueOf(100000000L + id));
        o.addProperty("ticketnum", "");
        o.addProperty("orderstatus", 1);
        o.addProperty("ordertype", ordertype);
        o.addProperty("paytype", 0);
        o.addProperty("createtime", created);
        o.addProperty("paytime", 0);
        for (String k : STEP_TIMES) {
            o.addProperty(k, 0);
        }
        for (String k : new String[]{"shopname", "area", "address", "latitude", "longitude"}) {
            o.add(k, shop.get(k));
        }
        o.add("shopphone", shop.get("phone"));
        o.addProperty("shopid", i(shop, "id"));
        o.addProperty("comboid", i(combo, "id"));
        o.addProperty("comboname", s(combo, "comboname"));
        o.addProperty("comboico", combo.getAsJsonArray("photos").get(0).getAsString());
        o.addProperty("serviceid", i(combo, "serviceid"));
        o.addProperty("contactsname", name);
        o.addProperty("contactsphone", phone);
        JsonObject car = null;
        for (JsonObject c : carsOf(user)) {
            if (i(c, "carstatus") == 1) {
                car = c;
            }
        }
        o.addProperty("mycarid", car == null ? 0 : i(car, "id"));
        o.addProperty("cardetail", car == null ? "" : cardetail(car));
        int[] p = prices(combo, items);
        o.addProperty("combomoney", p[0]);
        o.addProperty("comboshopmoney", p[1]);
        o.addProperty("paymoney", p[0]);
        JsonArray lines = new JsonArray();
        for (JsonObject g : items) {
            lines.add(orderLine(1, i(g, "id"), s(g, "goodsname"), s(g, "ico"), i(g, "num"), i(g, "goodsmoney"), i(g, "goodsshopmoney")));
        }
        JsonObject svc = services.get(i(combo, "serviceid"));
        lines.add(orderLine(2, i(svc, "id"), s(svc, "servicename"), s(svc, "ico"), 1, i(svc, "money"), i(svc, "shopmoney")));
        o.add("goodsList", lines);
        o.addProperty("substituteid", 0);
        o.addProperty("deleted", false);
        return o;
    }

    private String cardetail(JsonObject car) {
        JsonObject st = carNodes.get(i(car, "cartypeid"));
        return st == null ? "" : s(st, "brandname") + "-" + s(st, "seriesname") + " " + s(st, "name");
    }

    /** goodstype 1 goods, 2 service, 3 pickup, 4 coupon, 5 red packet. */
    private static JsonObject orderLine(int type, int id, String name, String ico, int num, int money, int shopmoney) {
        JsonObject l = new JsonObject();
        l.addProperty("goodstype", type);
        l.addProperty("goodsid", id);
        l.addProperty("goodsname", name);
        l.addProperty("goodsico", ico);
        l.addProperty("goodsnum", num);
        l.addProperty("goodsmoney", money);
        l.addProperty("goodsshopmoney", shopmoney);
        return l;
    }

    /** The pickup and return fee: the one the quote shows is the one the order charges. */
    private int substituteFee() {
        return i(substitute, "basemoney");
    }

    private JsonObject getSubstitute(Req r) {
        JsonObject det = substitute.deepCopy();
        det.addProperty("num", 1);
        det.addProperty("goodsmoney", substituteFee());
        JsonObject d = new JsonObject();
        d.addProperty("code", 200);
        d.addProperty("msg", "查询成功");
        d.add("detailt", det);
        d.add("Detailt", det);
        return ok("查询成功", d);
    }

    /** A ticket the user holds unused, by ticket id, with its discount type. */
    private JsonObject heldTicket(JsonObject user, int ticketid, int discountstype) throws ApiError {
        for (JsonObject ut : ticketsOf(user)) {
            if (i(ut, "ticketid") == ticketid && usable(ut) && i(tickets.get(ticketid), "discountstype") == discountstype) {
                return ut;
            }
        }
        throw new ApiError(400, discountstype == 1 ? "优惠券不可用" : "红包不可用");
    }

    private JsonObject submitOrder(Req r) throws ApiError {
        JsonObject u = user(r);
        JsonObject combo = combos.get(r.i("comboid", 0));
        if (combo == null) {
            throw new ApiError(400, "套餐不存在");
        }
        List<JsonObject> items = goodsOf(combo, r.arr("goodsList"));
        int ordertype = r.i("ordertype", 1);
        JsonObject order = newOrder(u, combo, items, ordertype, r.s("contactsname"), r.s("contactsphone"), System.currentTimeMillis());
        for (JsonObject c : carsOf(u)) {
            if (i(c, "id") == r.i("mycarid", 0)) {
                order.addProperty("mycarid", i(c, "id"));
                order.addProperty("cardetail", cardetail(c));
            }
        }
        if (i(order, "mycarid") == 0) {
            throw new ApiError(400, "请选择车辆");
        }
        int combomoney = i(order, "combomoney");
        int pay = combomoney;
        JsonArray lines = order.getAsJsonArray("goodsList");
        JsonObject coupon = null;
        if (r.i("ticketid", 0) > 0) {
            coupon = heldTicket(u, r.i("ticketid", 0), 1);
            JsonObject t = tickets.get(i(coupon, "ticketid"));
            if (!appliesTo(t, combo) || combomoney < i(t, "astrictmoney")) {
                throw new ApiError(400, "优惠券不适用于该套餐");
            }
            pay -= i(t, "discountsmoney");
            lines.add(orderLine(4, i(t, "id"), s(t, "name"), "", 1, i(t, "discountsmoney"), i(t, "discountsmoney")));
        }
        JsonObject packet = null;
        if (r.i("redpacketid", 0) > 0) {
            packet = heldTicket(u, r.i("redpacketid", 0), 2);
            JsonObject t = tickets.get(i(packet, "ticketid"));
            if (!appliesTo(t, combo) || combomoney < i(t, "astrictmoney")) {
                throw new ApiError(400, "红包不适用于该套餐");
            }
            if (i(t, "astricttype") == 1 && coupon != null) {
                throw new ApiError(400, "该红包不能与优惠券叠加使用");
            }
            pay -= i(t, "discountsmoney");
            lines.add(orderLine(5, i(t, "id"), s(t, "name"), "", 1, i(t, "discountsmoney"), i(t, "discountsmoney")));
        }
        pay = Math.max(pay, 0);
        if (ordertype == 2) {
            if (r.s("beginaddress").isEmpty() || r.s("endaddress").isEmpty()) {
                throw new ApiError(400, "请选择接车和还车地址");
            }
            int fee = substituteFee();
            pay += fee;
            lines.add(orderLine(3, i(substitute, "id"), s(substitute, "goodsname"), s(substitute, "ico"), 1, fee, fee));
            for (String k : new String[]{"beginaddress", "endaddress", "receptiontime"}) {
                order.addProperty(k, r.s(k));
            }
            // Every pickup-and-return order is given the first seeded driver, whatever its
            // addresses or time. Nothing here moves an order past the status it was created or
            // seeded with, so its step times stay as they were.
            order.addProperty("substituteid", drivers.isEmpty() ? 0 : drivers.keySet().iterator().next());
        }
        order.addProperty("paymoney", pay);
        for (JsonObject ut : new JsonObject[]{coupon, packet}) {
            if (ut != null) {
                ut.addProperty("status", 2);
                ut.addProperty("orderid", i(order, "id"));
            }
        }
        orders.add(order);
        JsonObject d = new JsonObject();
        for (String k : new String[]{"id", "ordernum", "paymoney", "combomoney", "comboshopmoney", "orderstatus"}) {
            d.add(k, order.get(k));
        }
        return ok("订单提交成功", d);
    }

    private JsonObject myOrder(Req r) throws ApiError {
        JsonObject u = user(r);
        for (JsonObject o : orders) {
            if (i(o, "id") == r.i("id", 0) && i(o, "userid") == i(u, "id") && !o.get("deleted").getAsBoolean()) {
                return o;
            }
        }
        throw new ApiError(400, "订单不存在");
    }

    private static boolean ofListType(int status, int type) {
        switch (type) {
            case 1:
                return status == 1;
            case 2:
                return status >= 2 && status <= 7;
            case 3:
                return status == 8;
            case 4:
                return status == 9 || status == 10;
            case 5:
                return status == 11 || status == 12;
            default:
                return true;
        }
    }

    private JsonObject orderRow(JsonObject o, Req r, boolean stringTimes) {
        JsonObject row = new JsonObject();
        for (String k : new String[]{"id", "shopid", "shopname", "comboid", "comboname", "comboico", "paymoney", "orderstatus",
                "ordertype", "ticketnum", "serialnum", "ordernum", "longitude", "latitude", "substituteid"}) {
            row.add(k, o.get(k));
        }
        if (stringTimes) {
            row.addProperty("createtime", time(l(o, "createtime")));
            row.addProperty("paytime", time(l(o, "paytime")));
        } else {
            row.add("createtime", o.get("createtime"));
            row.add("paytime", o.get("paytime"));
        }
        row.addProperty("distance", distanceTo(r, shops.get(i(o, "shopid"))));
        return row;
    }

    private List<JsonObject> ordersOf(JsonObject user) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : orders) {
            if (i(o, "userid") == i(user, "id") && !o.get("deleted").getAsBoolean()) {
                l.add(o);
            }
        }
        l.sort((a, b) -> Long.compare(l(b, "createtime"), l(a, "createtime")));
        return l;
    }

    private JsonObject findMyOrder(Req r) throws ApiError {
        JsonObject u = user(r);
        int type = r.i("type", 0);
        List<JsonObject> rows = new ArrayList<>();
        int waitPay = 0;
        int waitService = 0;
        for (JsonObject o : ordersOf(u)) {
            int st = i(o, "orderstatus");
            waitPay += ofListType(st, 1) ? 1 : 0;
            waitService += ofListType(st, 2) ? 1 : 0;
            if (ofListType(st, type)) {
                rows.add(orderRow(o, r, true));
            }
        }
        JsonObject d = new JsonObject();
        d.add("orderList", page(rows, r.i("page", 1)));
        d.addProperty("waitPayNum", waitPay);
        d.addProperty("waitServiceNum", waitService);
        return ok("查询成功", d);
    }

    private JsonObject findMyRecentlyOrder(Req r) throws ApiError {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : ordersOf(user(r))) {
            rows.add(orderRow(o, r, false));
        }
        return ok("查询成功", page(rows, r.i("page", 1)));
    }

    private JsonObject getOrderDetail(Req r) throws ApiError {
        JsonObject o = myOrder(r);
        JsonObject detail = o.deepCopy();
        detail.remove("goodsList");
        detail.remove("deleted");
        for (String k : new String[]{"createtime", "paytime"}) {
            detail.addProperty(k, time(l(o, k)));
        }
        for (String k : STEP_TIMES) {
            detail.addProperty(k, time(l(o, k)));
        }
        detail.addProperty("distance", distanceTo(r, shops.get(i(o, "shopid"))));
        JsonObject driver = drivers.get(i(o, "substituteid"));
        detail.addProperty("name", driver == null ? "" : s(driver, "name"));
        detail.addProperty("phone", driver == null ? "" : s(driver, "phone"));
        JsonObject d = new JsonObject();
        d.add("detail", detail);
        d.add("goodsList", o.get("goodsList"));
        return ok("查询成功", d);
    }

    /** Cancels an unpaid order (its coupons come back) or removes a finished one from the lists. */
    private JsonObject deleteOrder(Req r) throws ApiError {
        JsonObject o = myOrder(r);
        int st = i(o, "orderstatus");
        if (st == 1) {
            for (JsonObject ut : userTickets) {
                if (i(ut, "orderid") == i(o, "id")) {
                    ut.addProperty("status", 1);
                    ut.addProperty("orderid", 0);
                }
            }
        } else if (st != 8 && st != 9 && st != 10 && st != 12) {
            throw new ApiError(400, "订单当前状态不能删除");
        }
        o.addProperty("deleted", true);
        return ok(st == 1 ? "取消订单成功" : "删除成功", JsonNull.INSTANCE);
    }

    /** The parameters the pay SDKs take. Nothing here completes a payment: the order stays unpaid. */
    private JsonObject orderPay(Req r) throws ApiError {
        JsonObject o = myOrder(r);
        if (i(o, "orderstatus") != 1) {
            throw new ApiError(400, "订单状态不可支付");
        }
        int paytype = r.i("paytype", 1);
        o.addProperty("paytype", paytype);
        String amount = String.format("%.2f", d(o, "paymoney"));
        JsonObject d = new JsonObject();
        if (paytype == 2) {
            Map<String, String> p = new LinkedHashMap<>();
            p.put("appid", "YOUR_WX_APP_ID");
            p.put("noncestr", new BigInteger(64, random).toString(16));
            p.put("package", "Sign=WXPay");
            p.put("partnerid", "YOUR_WX_PARTNER_ID");
            p.put("prepayid", "wx" + s(o, "ordernum"));
            p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            StringBuilder signed = new StringBuilder();
            for (Map.Entry<String, String> e : p.entrySet()) {
                signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
            p.put("sign", md5(signed.append("key=stand-in").toString()).toUpperCase());
            JsonObject params = new JsonObject();
            for (Map.Entry<String, String> e : p.entrySet()) {
                params.addProperty(e.getKey(), e.getValue());
            }
            d.add("payparams", params);
        } else {
            String biz = "{\"out_trade_no\":\"" + s(o, "ordernum") + "\",\"total_amount\":\"" + amount
                    + "\",\"subject\":\"" + s(o, "comboname") + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            // Alipay's sign_type RSA2 calls for an RSA signature over the sorted request
            // parameters. Here the sign is the MD5 hex of this string as built, and the app id is
            // a placeholder, so Alipay will not accept the order.
            String info = "app_id=YOUR_ALIPAY_APP_ID&biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                    + time(System.currentTimeMillis()) + "&version=1.0";
            d.addProperty("payparams", info + "&sign=" + md5(info));
        }
        d.addProperty("id", i(o, "id"));
        d.addProperty("paymoney", amount);
        return ok("查询成功", d);
    }

    /** Progress of an order's substitute driving; the codes sit in data. */
    private JsonObject getQueryService(Req r) throws ApiError {
        JsonObject user = user(r);
        JsonObject d = new JsonObject();
        JsonObject found = null;
        for (JsonObject o : ordersOf(user)) {
            if (i(o, "id") == r.i("orderid", 0)) {
                found = o;
            }
        }
        if (found == null) {
            d.addProperty("code", 400);
            d.addProperty("msg", "订单不存在");
            d.add("orderList", JsonNull.INSTANCE);
            return ok("订单不存在", d);
        }
        JsonObject row = new JsonObject();
        row.add("orderstatus", found.get("orderstatus"));
        row.addProperty("createtime", time(l(found, "createtime")));
        row.addProperty("paytime", time(l(found, "paytime")));
        for (String k : STEP_TIMES) {
            row.addProperty(k, time(l(found, k)));
        }
        row.addProperty("receptiontime", s(found, "receptiontime"));
        row.addProperty("beginaddress", s(found, "beginaddress"));
        row.addProperty("endaddress", s(found, "endaddress"));
        JsonObject driver = drivers.get(i(found, "substituteid"));
        row.addProperty("name", driver == null ? "" : s(driver, "name"));
        row.addProperty("phone", driver == null ? "" : s(driver, "phone"));
        JsonArray list = new JsonArray();
        list.add(row);
        d.addProperty("code", 200);
        d.addProperty("msg", "查询成功");
        d.add("orderList", list);
        return ok("查询成功", d);
    }

    private JsonObject getSubstituteByid(Req r) {
        JsonObject driver = drivers.get(r.i("id", 0));
        JsonObject d = new JsonObject();
        d.addProperty("code", driver == null ? 400 : 200);
        d.addProperty("msg", driver == null ? "代驾信息不存在" : "查询成功");
        d.add("Detailt", driver == null ? JsonNull.INSTANCE : driver);
        d.add("detailt", driver == null ? JsonNull.INSTANCE : driver);
        return ok(s(d, "msg"), d);
    }

    // ------------------------------------------------------------------------------------------
    // Misc

    private JsonObject saveHelp(Req r) throws ApiError {
        JsonObject u = user(r);
        if (r.s("content").trim().isEmpty()) {
            throw new ApiError(400, "请输入反馈内容");
        }
        JsonObject h = new JsonObject();
        h.addProperty("id", ++seq);
        h.addProperty("userid", i(u, "id"));
        h.addProperty("content", r.s("content"));
        h.addProperty("phone", r.s("phone"));
        h.addProperty("createtime", time(System.currentTimeMillis()));
        helps.add(h);
        return ok("提交成功，感谢您的反馈", JsonNull.INSTANCE);
    }

    private JsonObject applyShop(Req r) throws ApiError {
        JsonObject u = user(r);
        for (String k : new String[]{"shopname", "address", "phone", "createname"}) {
            if (r.s(k).trim().isEmpty()) {
                throw new ApiError(400, "请填写完整的门店信息");
            }
        }
        JsonObject a = new JsonObject();
        a.addProperty("id", ++seq);
        a.addProperty("userid", i(u, "id"));
        for (String k : new String[]{"shopname", "area", "address", "shoplabel", "phone", "createname"}) {
            a.addProperty(k, r.s(k));
        }
        a.add("photos", r.arr("photos"));
        a.addProperty("shopstatus", 3);
        a.addProperty("createtime", time(System.currentTimeMillis()));
        applications.add(a);
        JsonObject o = ok("申请已提交，请等待审核", a);
        o.addProperty("success", true);
        o.addProperty("message", "申请已提交，请等待审核");
        return o;
    }

    private JsonObject getMyApplyShop(Req r) throws ApiError {
        JsonObject u = user(r);
        JsonArray a = new JsonArray();
        for (JsonObject o : applications) {
            if (i(o, "userid") == i(u, "id")) {
                a.add(o);
            }
        }
        return ok("查询成功", a);
    }

    private JsonObject uploadPhoto(Req r) {
        if (r.fileBytes == null) {
            JsonObject o = answer(400, "未收到文件", JsonNull.INSTANCE);
            o.addProperty("success", false);
            o.addProperty("message", "未收到文件");
            return o;
        }
        String name = ++seq + "-" + (r.fileName == null || r.fileName.isEmpty() ? "upload.png" : r.fileName.replaceAll("[^A-Za-z0-9._-]", "_"));
        // Uploaded files are kept only in this server's memory and served back from its own URL.
        // They are lost when the server stops.
        uploads.put(name, r.fileBytes);
        String url = baseUrl + "mycarAPP/uploadPhoto/file/" + name;
        JsonObject o = ok("上传成功", JsonNull.INSTANCE);
        o.addProperty("success", true);
        o.addProperty("url", url);
        o.addProperty("message", "上传成功");
        return o;
    }

    /** Baidu BD-09 to GCJ-02. */
    private JsonObject bd09ToGcj02(Req r) {
        double xPi = Math.PI * 3000.0 / 180.0;
        double x = r.d("longitude", 0) - 0.0065;
        double y = r.d("latitude", 0) - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        JsonObject d = new JsonObject();
        d.addProperty("longitude", z * Math.cos(theta));
        d.addProperty("latitude", z * Math.sin(theta));
        return ok("转换成功", d);
    }

    private JsonObject appCheckUpdate(Req r) {
        JsonObject v = appVersion.deepCopy();
        v.addProperty("type", r.i("type", i(appVersion, "type")));
        return ok("查询成功", v);
    }

    // ------------------------------------------------------------------------------------------
    // Routes

    private void routes() {
        gets.put("mycarAPP/iUser/phone_msg_send", this::sendSms);
        posts.put("mycarAPP/iUser/checkSmsCode", this::checkSms);
        posts.put("mycarAPP/iUser/sms_login", this::smsLogin);
        posts.put("mycarAPP/iUser/login", this::login);
        posts.put("mycarAPP/iUser/register", this::register);
        posts.put("rmtAPP/api/iuser/register", this::registerRmt);
        posts.put("mycarAPP/iUserCar/findMyCar", this::findMyCar);
        posts.put("mycarAPP/iUserCar/saveMyCar", this::saveMyCar);
        posts.put("mycarAPP/iUserCar/deleteMyCar", this::deleteMyCar);
        posts.put("mycarAPP/iUserAddress/findMyAddress", this::findMyAddress);
        posts.put("mycarAPP/iUserAddress/saveMyAddress", this::saveMyAddress);
        posts.put("mycarAPP/iUserAddress/deleteMyAddress", this::deleteMyAddress);
        posts.put("mycarAPP/carType/service/getCarTypeList", this::getCarTypeList);
        posts.put("mycarAPP/iShop/findNearbyShop", this::findNearbyShop);
        posts.put("mycarAPP/iArea/findShopAreaList", this::shopAreaList);
        posts.put("mycarAPP/iShop/findRecommendShop", this::findRecommendShop);
        posts.put("mycarAPP/iShop/getRecommendShopDetails", this::recommendShopDetails);
        posts.put("mycarAPP/iShop/findUseTicketShop", this::findUseTicketShop);
        posts.put("mycarAPP/iShop/findActionShop", this::findActionShop);
        posts.put("mycarAPP/iShop/getDetailText", this::detailText);
        posts.put("mycarAPP/iShop/applyShop", this::applyShop);
        posts.put("mycarAPP/iShop/getMyApplyShop", this::getMyApplyShop);
        posts.put("mycarAPP/iCombo/getComboDetail", this::comboDetail);
        posts.put("mycarAPP/iCombo/getComboDetail1", this::comboDetail);
        posts.put("mycarAPP/iGoods/getGoodsDetail", this::goodsDetail);
        posts.put("mycarAPP/iComment/findCommentList", this::commentList);
        posts.put("mycarAPP/iAdvertising/findAdvertisingList", this::findAdvertisingList);
        posts.put("mycarAPP/iActionCombo/getActionDetail", this::getActionDetail);
        posts.put("mycarAPP/iDiscountsTicket/getDiscountsTicket", this::getDiscountsTicket);
        posts.put("mycarAPP/iDiscountsTicket/service/saveCoupon", this::saveCoupon);
        posts.put("mycarAPP/iDiscountsTicket/getMycoupon", this::getMycoupon);
        posts.put("mycarAPP/iDiscountsTicket/findHomeGiftbagTicket", this::findHomeGiftbagTicket);
        // Also reached as "findComboTicket " (trailing space, sent as %20): paths are trimmed.
        posts.put("mycarAPP/iDiscountsComboid/findComboTicket", this::findComboTicket);
        posts.put("mycarAPP/iMarketingCard/getDetailByCardnum", this::getDetailByCardnum);
        posts.put("mycarAPP/iMarketingCard/updateCardStatus", this::updateCardStatus);
        posts.put("mycarAPP/iUserOrderCombo/findMyOrder", this::findMyOrder);
        posts.put("mycarAPP/iUserOrderCombo/findMyRecentlyOrder", this::findMyRecentlyOrder);
        posts.put("mycarAPP/iUserOrderCombo/getOrderDetail", this::getOrderDetail);
        posts.put("mycarAPP/iUserOrderCombo/delete", this::deleteOrder);
        posts.put("mycarAPP/appPay/submitOrder", this::submitOrder);
        posts.put("mycarAPP/appPay/orderPay", this::orderPay);
        posts.put("mycarAPP/iSubstitute/service/getSubstitute", this::getSubstitute);
        posts.put("mycarAPP/iSubstitute/service/getQueryService", this::getQueryService);
        gets.put("mycarAPP/iSubstitute/service/getSubstituteByid", this::getSubstituteByid);
        posts.put("mycarAPP/iUserHelp/saveHelp", this::saveHelp);
        posts.put("mycarAPP/uploadPhoto/api/uploadPhoto", this::uploadPhoto);
        posts.put("mycarAPP/uploadPhoto/bd09ToGcj02", this::bd09ToGcj02);
        gets.put("mycarAPP/iAppVersions/appCheckUpdate", this::appCheckUpdate);
    }

    // ------------------------------------------------------------------------------------------
    // JSON helpers

    private static JsonObject answer(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private static JsonObject ok(String msg, JsonElement data) {
        return answer(200, msg, data);
    }

    /** A success whose payload sits under its own top-level key instead of data. */
    private static JsonObject okTop(String msg, String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("msg", msg);
        o.add(key, value);
        return o;
    }

    private static List<JsonObject> objs(JsonObject o, String key) {
        List<JsonObject> l = new ArrayList<>();
        if (o.has(key)) {
            Iterator<JsonElement> it = o.getAsJsonArray(key).iterator();
            while (it.hasNext()) {
                l.add(it.next().getAsJsonObject());
            }
        }
        return l;
    }

    private static int i(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? 0 : (int) o.get(k).getAsDouble();
    }

    private static long l(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? 0 : o.get(k).getAsLong();
    }

    private static double d(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? 0 : o.get(k).getAsDouble();
    }

    private static String s(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }
}
