/*
 * Stand-in for the loan backend: a stub HTTP server on 127.0.0.1 that answers the app's requests by
 * path only (the OkGo stand-in sends every request here, keeping path and query). Replies are shaped
 * as HttpUtils.jsonSuccessResult reads them: {"code", "message", "result"}. Products, adverts, the
 * app version, channels and a seeded user come from the data file, read from the system property
 * "stubserver.data" or else "stubs/server/data.json" relative to the working directory.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {
    /** One received request: method, path (trimmed) and its query, form or JSON body fields. */
    public record Request(String method, String path, Map<String, String> params) {
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String PHONE = "1\\d{10}";
    private static final int PAGE_SIZE = 4;
    private static byte[] png;

    private final HttpServer server;
    private final JsonObject data;
    /** phone -> {userId, phone, password, userToken} */
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<Map<String, String>> registrations = new ArrayList<>();
    private final List<Request> requests = new ArrayList<>();
    private final Random random = new Random();
    private int nextUserId = 1000;
    private boolean failing;

    private StubServer(int port) throws IOException {
        String file = System.getProperty("stubserver.data", "stubs/server/data.json");
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), UTF_8)).getAsJsonObject();
        for (JsonElement u : data.getAsJsonArray("users")) {
            users.put(u.getAsJsonObject().get("phone").getAsString(), u.getAsJsonObject().deepCopy());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on a free loopback port. */
    public static StubServer start() {
        return start(0);
    }

    private static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] a) {
        System.out.println(start(a.length > 0 ? Integer.parseInt(a[0]) : 0).baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code sent to this phone, or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** Every request so far, oldest first. */
    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** The fields of every accepted /h5-loan registration. */
    public synchronized List<Map<String, String>> registrations() {
        return new ArrayList<>(registrations);
    }

    /** The newest app version checkVersion.do compares with. */
    public synchronized void setVersion(String version) {
        data.getAsJsonObject("version").addProperty("version", version);
    }

    /** While set, every JSON path answers code 500, as a server in trouble does. */
    public synchronized void setFailing(boolean failing) {
        this.failing = failing;
    }

    /** The "open" flag of openH5reg.json. */
    public synchronized void setRegOpen(boolean open) {
        data.addProperty("openH5reg", open);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().trim();
        String type = "application/json; charset=utf-8";
        int status = 200;
        byte[] out;
        try {
            Map<String, String> p = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            if (String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).contains("application/json")) {
                if (!body.isBlank()) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                        p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                }
            } else {
                parseForm(body, p);
            }
            JsonObject r;
            synchronized (this) {
                requests.add(new Request(ex.getRequestMethod(), path, Collections.unmodifiableMap(p)));
                r = answer(path, p);
                if (failing && r != null) {
                    r = reply(500, "服务器错误", "");
                }
            }
            if (path.startsWith("/img/")) {
                // Every /img/ path gets the same 8×8 blue PNG whatever the name, so no real
                // product or advert picture is ever served.
                out = png();
                type = "image/png";
            } else if (path.equals("/download/LoanFlower.apk")) {
                // The download is 100,000 zero bytes sent with the package content type, not an
                // installable Android package, so an update can be fetched but not installed.
                out = new byte[100_000];
                type = "application/vnd.android.package-archive";
            } else if (path.startsWith("/page/")) {
                // Any /page/ path returns a bare HTML page whose heading is the rest of the path,
                // with no real page content behind it.
                out = ("<html><body><h1>" + path.substring(6) + "</h1></body></html>").getBytes(UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                if (r == null) {
                    status = 404;
                    r = reply(404, "接口不存在", "");
                }
                out = GSON.toJson(r).getBytes(UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = GSON.toJson(reply(500, "服务器错误", "")).getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The JSON reply for a path, or null when the path is not a JSON one. */
    private JsonObject answer(String path, Map<String, String> p) {
        String phone = p.getOrDefault("phone", "").trim();
        switch (path) {
            case "/sys-loan/api/loan/special.do": {
                int type = num(p.get("type"));
                if (type < 3 || type > 8) return reply(400, "产品类型错误", "");
                JsonArray a = new JsonArray();
                for (JsonObject o : products()) {
                    if (o.getAsJsonArray("special").contains(new JsonPrimitive(type))) {
                        a.add(product(o));
                    }
                }
                return reply(200, "成功", a);
            }
            case "/sys-loan/api/loan/list.do": {
                int page = p.containsKey("pageIndex") ? num(p.get("pageIndex")) : 1;
                Comparator<JsonObject> order;
                switch (p.getOrDefault("orderby", "DEFAULT")) {
                    case "DEFAULT": order = byKey("loanId"); break;
                    case "MAX_LINES": order = byKey("maxLines").reversed(); break;
                    case "MIN_RATE": order = byKey("loanMinRate"); break;
                    case "MAX_LIMIT": order = byKey("maxLimit").reversed(); break;
                    default: return reply(400, "排序方式错误", "");
                }
                if (page < 1) return reply(400, "页码错误", "");
                String key = p.getOrDefault("loanKeyword", "").trim();
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject o : products()) {
                    if (o.get("loanName").getAsString().contains(key) || o.get("introduce").getAsString().contains(key)) {
                        l.add(o);
                    }
                }
                l.sort(order.thenComparing(byKey("loanId")));
                JsonArray a = new JsonArray();
                for (int i = (page - 1) * PAGE_SIZE; i < Math.min(l.size(), page * PAGE_SIZE); i++) {
                    a.add(product(l.get(i)));
                }
                JsonObject r = new JsonObject();
                r.addProperty("pageIndex", page);
                r.addProperty("totalPages", Math.max(1, (l.size() + PAGE_SIZE - 1) / PAGE_SIZE));
                r.add("list", a);
                return reply(200, "成功", r);
            }
            case "/sys-loan/api/loan/getLoanUrl.do":
                for (JsonObject o : products()) {
                    if (o.get("loanId").getAsString().equals(p.get("loanId"))) {
                        return reply(200, "成功", url(o.get("url").getAsString()));
                    }
                }
                return reply(400, "产品不存在", "");
            case "/sys-loan/api/advert/get.do": {
                JsonArray a = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("adverts")) {
                    JsonObject o = e.getAsJsonObject().deepCopy();
                    o.addProperty("advertImageUrl", img(o.get("advertImageUrl").getAsString()));
                    o.addProperty("advertUrl", url(o.get("advertUrl").getAsString()));
                    a.add(o);
                }
                return reply(200, "成功", a);
            }
            case "/sys-loan/api/advert/getTxt.do":
                return reply(200, "成功", data.get("advertTexts"));
            case "/sys-loan/api/user/checkVersion.do": {
                String v = p.getOrDefault("version", "").trim();
                JsonObject ver = data.getAsJsonObject("version");
                if (!v.matches("\\d+(\\.\\d+)*")) return reply(400, "版本号错误", "");
                if (compare(ver.get("version").getAsString(), v) <= 0) return reply(201, "已是最新版本", "");
                JsonObject r = new JsonObject();
                r.add("verson", ver.get("version"));
                r.addProperty("url", baseUrl() + "/download/LoanFlower.apk");
                r.add("note", ver.get("note"));
                return reply(200, "发现新版本", r);
            }
            case "/sys-loan/api/loan/install.do":
                return p.getOrDefault("channelKey", "").isEmpty() ? reply(400, "渠道不能为空", "") : reply(200, "成功", "");
            case "/sys-loan/api/conf/getChannelNo.do": {
                JsonElement no = data.getAsJsonObject("channels").get(p.getOrDefault("channelKey", ""));
                return no == null ? reply(400, "渠道不存在", "") : reply(200, "成功", no);
            }
            case "/sys-loan/api/user/reg_send_code.do":
            case "/sys-loan/api/user/send_code_retrieve_password.do":
            case "/h5-loan/api/user/reg_send_code.do": {
                if (!phone.matches(PHONE)) return reply(400, "请输入正确手机号", "");
                if (path.startsWith("/sys-loan/api/user/reg") && users.containsKey(phone)) return reply(400, "该手机号已注册", "");
                if (path.contains("retrieve") && !users.containsKey(phone)) return reply(400, "该手机号未注册", "");
                String code = String.format("%06d", random.nextInt(1_000_000));
                codes.put(phone, code);
                // No SMS is sent: the code is only printed to standard output and kept in codes,
                // where lastCode hands it to tests.
                System.out.println("SMS code for " + phone + ": " + code);
                return reply(200, "验证码已发送", "");
            }
            case "/sys-loan/api/user/reg.do": {
                String pass = p.getOrDefault("password", "");
                if (!phone.matches(PHONE)) return reply(400, "请输入正确手机号", "");
                if (users.containsKey(phone)) return reply(400, "该手机号已注册", "");
                if (!codeOk(phone, p)) return reply(400, "验证码错误", "");
                if (pass.length() < 6) return reply(400, "密码长度必须大于等于6位", "");
                JsonObject u = new JsonObject();
                u.addProperty("userId", String.valueOf(nextUserId++));
                u.addProperty("phone", phone);
                u.addProperty("password", pass);
                users.put(phone, u);
                return reply(200, "注册成功", "");
            }
            case "/sys-loan/api/user/retrieve_password.do": {
                JsonObject u = users.get(phone);
                if (u == null) return reply(400, "该手机号未注册", "");
                if (!codeOk(phone, p)) return reply(400, "验证码错误", "");
                if (p.getOrDefault("password", "").isEmpty()) return reply(400, "请输入密码", "");
                u.addProperty("password", p.get("password"));
                return reply(200, "重置成功", "");
            }
            case "/sys-loan/api/user/login.do": {
                JsonObject u = users.get(phone);
                if (u == null || !u.get("password").getAsString().equals(p.get("password"))) {
                    return reply(400, "手机号或密码错误", "");
                }
                u.addProperty("userToken", UUID.randomUUID().toString().replace("-", ""));
                return reply(200, "登录成功", login(u));
            }
            case "/sys-loan/api/user/checkuser.do":
                for (JsonObject u : users.values()) {
                    if (u.get("userId").getAsString().equals(p.get("userId")) && u.has("userToken")
                            && u.get("userToken").getAsString().equals(p.get("userToken"))
                            && (phone.isEmpty() || phone.equals(u.get("phone").getAsString()))) {
                        return reply(200, "成功", login(u));
                    }
                }
                return reply(1002, "登录已失效", "");
            case "/sys-loan/api/user/feed_back.do":
                return p.getOrDefault("content", "").trim().isEmpty() ? reply(400, "请输入反馈内容", "") : reply(200, "感谢您的反馈", "");
            case "/h5-loan/api/user/reg.do":
                for (String k : new String[]{"name", "weixin", "phone", "code", "loanAmount", "urgentLevel",
                        "borrowingExperience", "anyOverdue", "sesamePoints", "cardNo", "city"}) {
                    if (p.getOrDefault(k, "").trim().isEmpty()) return reply(400, "请填写完整信息", "");
                }
                if (!codeOk(phone, p)) return reply(400, "验证码错误", "");
                registrations.add(new LinkedHashMap<>(p));
                return reply(200, "提交成功", "");
            case "/sys-loan-conf/openH5reg.json": {
                JsonObject r = reply(200, "success", "");
                r.add("open", data.get("openH5reg"));
                return r;
            }
            default:
                return null;
        }
    }

    private List<JsonObject> products() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("products")) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    /** A product as the app reads it (ProductInfo), with its image url on this server. */
    private JsonObject product(JsonObject o) {
        JsonObject r = o.deepCopy();
        r.addProperty("loanImage", img(o.get("loanImage").getAsString()));
        r.remove("url");
        r.remove("special");
        return r;
    }

    private static JsonObject login(JsonObject u) {
        JsonObject r = new JsonObject();
        r.add("userId", u.get("userId"));
        r.add("userToken", u.get("userToken"));
        r.add("phone", u.get("phone"));
        return r;
    }

    private boolean codeOk(String phone, Map<String, String> p) {
        return codes.containsKey(phone) && codes.get(phone).equals(p.get("code"));
    }

    private static JsonObject reply(int code, String message, Object result) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("message", message);
        r.add("result", result instanceof JsonElement ? (JsonElement) result : new JsonPrimitive(String.valueOf(result)));
        return r;
    }

    private String img(String name) {
        return baseUrl() + "/img/" + name + ".png";
    }

    private String url(String u) {
        return u.startsWith("/") ? baseUrl() + u : u;
    }

    private static Comparator<JsonObject> byKey(String key) {
        return Comparator.comparingDouble(o -> o.get(key).getAsDouble());
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** Compares dotted version numbers, e.g. 2.0.0 > 1.9.10; missing parts count as 0. */
    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    private static void parseForm(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                p.put(URLDecoder.decode(pair.substring(0, i), UTF_8), URLDecoder.decode(pair.substring(i + 1), UTF_8));
            }
        }
    }

    /** A tiny blue PNG, made once. */
    private static synchronized byte[] png() throws IOException {
        if (png == null) {
            BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 64; i++) {
                image.setRGB(i % 8, i / 8, 0x3385ff);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ImageIO.write(image, "png", bytes);
            png = bytes.toByteArray();
        }
        return png;
    }
}
