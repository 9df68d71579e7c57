/*
 * start reads both JSON resources, builds one instance whose routes() fills two tables of
 * handlers, and binds an HttpServer on the loopback address; each exchange then goes through
 * request, route and handle. request merges query and form parameters into one lower-cased map and
 * looks the token up in an in-memory map that login fills, so tokens last only while the process
 * runs. route tries the exact method and path first, then the path with its last segment taken as
 * an id; a handler in the member table gets code 300 when no user was found. Handlers read and
 * change the parsed server.json tree in place, a null answer becomes a 404, and any exception
 * becomes a 500 carrying the exception text.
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

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import javax.imageio.ImageIO;

import static stubserver.BusNetwork.obj;

/**
 * A small working replacement of the app's two backend servers, written from the app's callers
 * (ApiService). It serves both on one port: the main API under /api/ with the BaseModel envelope
 * (responseCode "00" data, "200" no data, "300" login needed, "400" refused, with
 * responseMessage), and the second server's GetRealLineVehicleJson / GetRealLineJson with the
 * PascalCase BaseDataModel envelope. Answers are computed from the request, the bus network
 * (network.json, see BusNetwork) and the content in server.json, which changes while it runs.
 * The logged-in user's token arrives in the AccessToken header (or the AccessToken query
 * parameter); SMS codes are printed to the log in place of a phone.
 * Run: bash stubs/server/run.sh [port] (default 8089); tests call start(0) for a free port.
 */
public final class StubServer {
    public static final String TOKEN_HEADER = "AccessToken";
    /** the sign key the app holds (RealBusFragment); it stays a placeholder on both sides */
    static final String SIGN_KEY = System.getProperty("bus.sign.key", "YOUR_SIGN_KEY");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** SMS codes issued, by phone */
    private static final Map<String, String> SMS = new ConcurrentHashMap<>();
    private static final Random RANDOM = new Random();
    /** the clock the vehicles run on; a test may fix it or move it on */
    public static volatile Clock clock = Clock.systemDefaultZone();

    private final BusNetwork net;
    private final JsonObject data;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, byte[]> heads = new HashMap<>();
    private final Map<String, Function<Request, Object>> open = new HashMap<>();
    private final Map<String, Function<Request, Object>> member = new HashMap<>();
    private int nextId = 1000;

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("stub server: http://localhost:" + port + "/");
    }

    /** starts a server with fresh data on {@code port} (0 = a free one) and returns the port */
    public static int start(int port) throws IOException {
        StubServer stub = new StubServer(read("/network.json"), read("/server.json"));
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", stub::handle);
        http.start();
        return http.getAddress().getPort();
    }

    /** the last SMS code issued to {@code phone} (what the phone would have received) */
    public static String smsCode(String phone) {
        return SMS.get(phone);
    }

    private static JsonObject read(String resource) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream(resource)) {
            if (in == null) throw new IOException(resource + " is not on the class path");
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** one request: method, path, parameters (form body and query, keys lower-cased), user */
    static final class Request {
        String method;
        String path;
        String id;
        String base;
        byte[] body;
        JsonObject user;
        final Map<String, String> params = new HashMap<>();

        String str(String key) {
            return params.get(key.toLowerCase());
        }

        int num(String key) {
            String v = str(key);
            try {
                return v == null ? 0 : (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        double dbl(String key) {
            String v = str(key);
            try {
                return v == null ? 0 : Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    /** raw answers (images, pages) */
    private record Raw(String type, byte[] bytes) {
    }

    private StubServer(JsonObject network, JsonObject content) {
        net = new BusNetwork(network);
        data = content;
        routes();
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            Request r = request(ex);
            Object answer = route(r);
            if (answer == null) {
                status = 404;
                type = "text/plain";
                out = "not found".getBytes(StandardCharsets.UTF_8);
            } else if (answer instanceof Raw raw) {
                type = raw.type();
                out = raw.bytes();
            } else {
                out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
            System.out.println(r.method + " " + ex.getRequestURI() + " -> " + (answer instanceof JsonObject o
                    ? (o.has("responseCode") ? o.get("responseCode") : o.get("ResponseCode")) : status));
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            type = "text/plain";
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Request request(HttpExchange ex) throws IOException {
        Request r = new Request();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        r.base = "http://" + (host != null ? host : "localhost:" + ex.getLocalAddress().getPort()) + "/";
        try (InputStream in = ex.getRequestBody()) {
            r.body = in.readAllBytes();
        }
        parse(ex.getRequestURI().getRawQuery(), r.params);
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(r.body, StandardCharsets.UTF_8), r.params);
        }
        String token = ex.getRequestHeaders().getFirst(TOKEN_HEADER);
        if (token == null || token.isEmpty()) token = r.str(TOKEN_HEADER);
        r.user = token == null ? null : tokens.get(token);
        return r;
    }

    private static void parse(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8).toLowerCase(), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** exact path first, then the path with its last segment as {id} */
    private Object route(Request r) {
        String key = r.method + " " + r.path;
        int slash = r.path.lastIndexOf('/');
        String idKey = r.method + " " + r.path.substring(0, slash + 1) + "{id}";
        if (!open.containsKey(key) && !member.containsKey(key)) {
            r.id = r.path.substring(slash + 1);
            key = idKey;
        }
        Function<Request, Object> f = open.get(key);
        if (f != null) return f.apply(r);
        f = member.get(key);
        if (f == null) return null;
        return r.user == null ? env("300", "请先登录", null) : f.apply(r);
    }

    // ---- envelopes ----

    static JsonObject env(String code, String message, Object payload) {
        return obj("responseCode", code, "responseMessage", message, "responseData", payload);
    }

    static JsonObject ok(Object payload) {
        return env("00", "成功", payload);
    }

    static JsonObject done(String message) {
        return env("00", message, null);
    }

    static JsonObject none(String message) {
        return env("200", message, null);
    }

    static JsonObject refuse(String message) {
        return env("400", message, null);
    }

    static JsonObject list(List<?> items) {
        return items.isEmpty() ? none("暂无数据") : ok(items);
    }

    /** the second server's envelope */
    static JsonObject data2(String code, String message, JsonElement payload) {
        return obj("ResponseCode", code, "ResponseMessage", message, "Data", payload);
    }

    // ---- helpers over the content of server.json ----

    private List<JsonObject> items(String name) {
        return StreamSupport.stream(array(data, name).spliterator(), false).map(JsonElement::getAsJsonObject).collect(Collectors.toList());
    }

    private static String s(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static JsonObject without(JsonObject o, String... keys) {
        JsonObject c = o.deepCopy();
        for (String k : keys) c.remove(k);
        return c;
    }

    private static boolean mine(JsonObject item, Request r) {
        return r.user.get("phone").getAsString().equals(s(item, "phone"));
    }

    private static <T> List<T> page(List<T> all, Request r) {
        int size = r.num("PageSize") > 0 ? r.num("PageSize") : 10;
        int from = (Math.max(1, r.num("PageIndex")) - 1) * size;
        return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + size));
    }

    private JsonObject userByPhone(String phone) {
        return items("users").stream().filter(u -> u.get("phone").getAsString().equals(phone)).findFirst().orElse(null);
    }

    private JsonObject userById(int id) {
        return items("users").stream().filter(u -> u.get("id").getAsInt() == id).findFirst().orElse(null);
    }

    /** UserInfo with a fresh token that later calls carry */
    private JsonObject login(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return obj("token", token, "phone", s(u, "phone"), "nickName", s(u, "nickName"),
                "headImage", s(u, "headImage"), "gender", u.has("gender") ? u.get("gender").getAsInt() : 0);
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** MD5 of yyyyMMdd + key; the day before and after pass too (midnight, time zones) */
    static boolean signOk(String sign) {
        for (int d = -1; d <= 1; d++) {
            String day = LocalDate.now().plusDays(d).format(DateTimeFormatter.BASIC_ISO_DATE);
            if (md5(day + SIGN_KEY).equalsIgnoreCase(sign == null ? "" : sign)) return true;
        }
        return false;
    }

    private BusNetwork.Line line(Request r, String key) {
        return net.line(r.num(key));
    }

    private static int ud(Request r, String key) {
        return r.num(key) == 2 ? 2 : 1;
    }

    private boolean favourite(Request r, int lineId) {
        if (r.user == null || !r.user.has("favorites")) return false;
        for (JsonElement e : r.user.getAsJsonArray("favorites")) {
            if (e.getAsInt() == lineId) return true;
        }
        return false;
    }

    private JsonObject realBusInfo(Request r, BusNetwork.Line l, int ud, boolean points) {
        if (l == null) return none("未查询到该线路");
        if (net.stops(l, ud).isEmpty()) return none("该线路无此方向");
        return ok(net.realBusInfo(l, ud, favourite(r, l.id), points));
    }

    private static long clockMillis(String hhmm) {
        try {
            return new SimpleDateFormat("HH:mm").parse(hhmm).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    // ---- the calls ----

    private void routes() {
        // real-time lines and stations
        open.put("GET /api/Realtime/list", r -> list(net.lines.stream()
                .filter(l -> r.str("Keyword") == null || l.name.contains(r.str("Keyword")))
                .map(net::busSearchModel).collect(Collectors.toList())));
        open.put("GET /api/Realtime/alllist", r -> list(net.lines.stream().map(net::busSearchModel).collect(Collectors.toList())));
        open.put("GET /api/Realtime/info", r -> realBusInfo(r, line(r, "LineId"), ud(r, "UdType"), false));
        open.put("GET /api/Realtime/LinePoints", r -> realBusInfo(r, line(r, "LineId"), ud(r, "UdType"), true));
        open.put("GET /api/Realtime/so", r -> realBusInfo(r, net.lineByName(r.str("Name")), ud(r, "UdType"), false));
        open.put("GET /api/Realtime/GetStationNum", r -> {
            BusNetwork.Line l = line(r, "lineId");
            Integer n = l == null ? null : net.stopsFrom(l, ud(r, "udType"), r.str("vehicleStationId"), r.num("currentStationId"));
            return n == null ? none("暂无车辆") : ok(n);
        });
        open.put("GET /api/Realtime/CityWeather", r -> items("weather").stream().filter(w -> s(w, "city").equals(r.str("city")))
                .findFirst().map(w -> ok(without(w, "city"))).orElse(none("暂无该城市天气")));
        open.put("GET /api/Realtime/GetSateNames", r -> list(net.stationNames(r.str("name"))));
        open.put("GET /api/Realtime/GetSates", r -> list(net.stationsNamed(r.str("name")).stream()
                .map(st -> obj("name", st.name, "latitude", st.lat, "longitude", st.lng)).collect(Collectors.toList())));
        open.put("GET /api/Realtime/otherline", r -> list(net.otherLines(r.num("LineId"), r.num("StationPointId"))));
        open.put("GET /api/Realtime/GetLineStationSearches", r -> list(net.transfers(r.str("beginStation"), r.str("endStation"))));
        open.put("GET /api/Degree/GoBySiteLineList", r -> list(net.linesThrough(r.str("StationName"))));
        open.put("POST /api/Degree/getsite", r -> {
            BusNetwork.Station st = net.nearest(r.dbl("Latitude"), r.dbl("Longitude"));
            if (st == null) return none("附近没有站点");
            return ok(obj("name", st.name, "latitude", st.lat, "longitude", st.lng));
        });
        open.put("POST /api/Degree/GetSchedulesByDegreeIncludDown", r -> {
            if (!signOk(r.str("sign"))) return refuse("签名错误");
            List<JsonObject> near = net.nearby(r.dbl("Latitude"), r.dbl("Longitude"));
            // the list travels as one JSON string
            return near.isEmpty() ? none("附近没有线路") : ok(new JsonPrimitive(GSON.toJson(near)));
        });
        // the second server
        open.put("GET /GetRealLineVehicleJson", r -> {
            BusNetwork.Line l = line(r, "lineid");
            return l == null ? data2("200", "未查询到该线路", null) : data2("00", "成功", net.realLineVehicles(l, ud(r, "direction")));
        });
        open.put("GET /GetRealLineJson", r -> {
            BusNetwork.Line l = line(r, "lineid");
            int ud = ud(r, "direction");
            if (l == null || net.stops(l, ud).isEmpty()) return data2("200", "未查询到该线路", null);
            JsonObject info = net.realBusInfo(l, ud, false, false);
            int at = BusNetwork.indexOf(net.stops(l, ud), r.num("stationId"));
            BusNetwork.Vehicle v = at < 0 ? null : net.nextTo(l, ud, at);
            info.addProperty("siteCount", v == null ? -1 : at - v.index);
            JsonArray a = new JsonArray();
            a.add(info);
            return data2("00", "成功", a);
        });

        // content
        open.put("POST /api/Adverts", r -> list(items("adverts").stream()
                .filter(a -> r.str("AreaId") == null || r.str("AreaId").equals(s(a, "areaId")))
                .map(a -> obj("title", s(a, "title"), "advertImg", r.base + "img/advert/" + s(a, "id") + ".png",
                        "advertUrl", r.base + "advert/" + s(a, "id"))).collect(Collectors.toList())));
        open.put("GET /img/advert/{id}", r -> advertImage(r.id.replace(".png", "")));
        open.put("GET /advert/{id}", r -> items("adverts").stream().filter(a -> r.id.equals(s(a, "id"))).findFirst()
                .map(a -> new Raw("text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + s(a, "title")
                        + "</title></head><body><h3>" + s(a, "title") + "</h3><p>" + s(a, "content") + "</p></body></html>")
                        .getBytes(StandardCharsets.UTF_8))).orElse(null));
        open.put("GET /head/{id}", r -> heads.containsKey(r.id) ? new Raw("image/jpeg", heads.get(r.id)) : null);
        open.put("GET /api/Letter/LetterByMessageTypeId", r -> list(items("messages").stream()
                .filter(m -> m.get("typeId").getAsString().equals(r.str("id")))
                .map(m -> without(m, "typeId")).collect(Collectors.toList())));
        open.put("POST /api/Letter", r -> {
            List<JsonObject> found = items("notices").stream()
                    .filter(n -> r.num("Type") == 0 || n.get("type").getAsInt() == r.num("Type"))
                    .filter(n -> !n.has("phone") || r.user != null && mine(n, r)).collect(Collectors.toList());
            Collections.reverse(found);
            List<JsonObject> shown = page(found, r);
            if (r.user != null) {
                JsonArray read = array(r.user, "read");
                shown.stream().map(n -> n.get("id")).filter(id -> !read.contains(id)).forEach(read::add);
            }
            return list(shown.stream().map(n -> without(n, "phone")).collect(Collectors.toList()));
        });
        member.put("GET /api/Letter", r -> {
            int notice = 0, interact = 0;
            for (JsonObject n : items("notices")) {
                if (n.has("phone") && !mine(n, r) || array(r.user, "read").contains(n.get("id"))) continue;
                if (n.get("type").getAsInt() == 1) notice++;
                else interact++;
            }
            return ok(obj("count", notice + interact, "noticeCount", notice, "interactCount", interact));
        });
        open.put("POST /api/ActiveLine", r -> list(items("activeLines").stream()
                .map(a -> without(a, "stations", "remark")).collect(Collectors.toList())));
        open.put("POST /api/ActiveLine/{id}", r -> items("activeLines").stream().filter(a -> r.id.equals(s(a, "id")))
                .findFirst().map(a -> ok(a)).orElse(none("未查询到该线路")));

        // station chat
        open.put("GET /api/Dynamics", r -> chats(r, false));
        member.put("GET /api/MemDynamics", r -> chats(r, true));
        member.put("POST /api/MemDynamics", r -> {
            if (r.str("content") == null || r.str("content").trim().isEmpty()) return refuse("请输入内容");
            JsonObject post = obj("id", String.valueOf(nextId++), "userId", r.user.get("id").getAsInt(),
                    "stationId", r.num("StationId"), "content", r.str("content"),
                    "time", LocalDateTime.now().format(TIME));
            array(data, "chats").add(post);
            return done("发布成功");
        });
        member.put("POST /api/Dynamics/comment", r -> {
            JsonObject post = chat(r.str("Id"));
            if (post == null) return none("该动态不存在");
            if (r.str("content") == null || r.str("content").trim().isEmpty()) return refuse("请输入内容");
            JsonObject c = obj("userId", r.user.get("id").getAsInt(), "beUserId", r.str("BeUserId"),
                    "content", r.str("content"));
            array(post, "comments").add(c);
            return done("评论成功");
        });
        member.put("POST /api/Dynamics/like", r -> {
            JsonObject post = chat(r.str("Id"));
            if (post == null) return none("该动态不存在");
            JsonArray likes = array(post, "praise");
            JsonElement me = r.user.get("id");
            boolean had = likes.remove(me);
            if (!had) likes.add(me);
            return done(had ? "已取消点赞" : "点赞成功");
        });

        // account
        open.put("POST /api/Login", r -> {
            JsonObject u = userByPhone(r.str("Phone"));
            return u == null || !u.get("password").getAsString().equals(r.str("Password"))
                    ? refuse("手机号或密码错误") : ok(login(u));
        });
        open.put("POST /api/Validate", r -> {
            String phone = r.str("Phone");
            if (phone == null || !phone.matches("1\\d{10}")) return refuse("请输入正确的手机号");
            boolean known = userByPhone(phone) != null;
            if (r.num("Type") == 1 && known) return refuse("该手机号已注册");
            if (r.num("Type") != 1 && !known) return refuse("该手机号未注册");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            SMS.put(phone, code);
            System.out.println("[短信] 发送到 " + phone + " 的验证码: " + code);
            return done("验证码已发送");
        });
        open.put("POST /api/Register", r -> {
            String phone = r.str("Phone");
            JsonObject refused = checkCode(r);
            if (refused != null) return refused;
            if (userByPhone(phone) != null) return refuse("该手机号已注册");
            JsonObject u = obj("id", nextId++, "phone", phone, "password", r.str("Password"),
                    "nickName", "用户" + phone.substring(phone.length() - 4), "gender", 0);
            array(data, "users").add(u);
            return ok(login(u));
        });
        open.put("POST /api/ResetPwd", r -> {
            JsonObject refused = checkCode(r);
            if (refused != null) return refused;
            JsonObject u = userByPhone(r.str("Phone"));
            if (u == null) return refuse("该手机号未注册");
            u.addProperty("password", r.str("Password"));
            return done("密码已重置");
        });
        member.put("POST /api/ChangePwd", r -> {
            if (!r.user.get("password").getAsString().equals(r.str("OldPassword"))) return refuse("原密码错误");
            if (r.str("Password") == null || r.str("Password").length() < 6) return refuse("密码至少为6位");
            if (!r.str("Password").equals(r.str("ConfirmPassword"))) return refuse("两次输入的密码不一致");
            r.user.addProperty("password", r.str("Password"));
            return done("修改成功");
        });
        member.put("POST /api/MemName", r -> {
            if (r.str("NickName") == null || r.str("NickName").trim().isEmpty()) return refuse("请输入昵称");
            r.user.addProperty("nickName", r.str("NickName").trim());
            return done("修改成功");
        });
        member.put("POST /api/MemGender", r -> {
            r.user.addProperty("gender", r.num("Gender"));
            return done("修改成功");
        });
        member.put("POST /api/MemHeadImg", r -> {
            byte[] image = firstPart(r.body);
            if (image == null || image.length == 0) return refuse("请选择图片");
            String id = r.user.get("id").getAsString();
            heads.put(id + ".jpg", image);
            String url = r.base + "head/" + id + ".jpg?v=" + nextId++;
            r.user.addProperty("headImage", url);
            return ok(url);
        });
        member.put("POST /api/Feedback", r -> {
            if (r.str("Content") == null || r.str("Content").trim().isEmpty()) return refuse("请输入反馈内容");
            JsonObject f = obj("phone", s(r.user, "phone"), "content", r.str("Content"),
                    "time", LocalDateTime.now().format(TIME));
            array(data, "feedbacks").add(f);
            System.out.println("[意见反馈] " + s(r.user, "phone") + ": " + r.str("Content"));
            return done("提交成功");
        });

        // favourites
        member.put("POST /api/MemFavorite", r -> {
            BusNetwork.Line l = line(r, "LineId");
            if (l == null) return none("未查询到该线路");
            JsonArray favs = array(r.user, "favorites");
            boolean had = favs.remove(new JsonPrimitive(l.id));
            if (!had) favs.add(l.id);
            return done(had ? "已取消收藏" : "收藏成功");
        });
        member.put("GET /api/MemFavorite", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : array(r.user, "favorites")) {
                BusNetwork.Line l = net.line(e.getAsInt());
                if (l == null) continue;
                List<BusNetwork.Station> s = net.stops(l, 1);
                all.add(obj("lineId", l.id, "lineName", l.name, "startStationName", s.get(0).name,
                        "endStationName", s.get(s.size() - 1).name));
            }
            return list(page(all, r));
        });

        // orders and tickets
        member.put("POST /api/Order", r -> list(page(items("orders").stream()
                .filter(o -> mine(o, r) && (r.num("State") == 0 || o.get("state").getAsInt() == r.num("State")))
                .map(o -> order(o, false)).collect(Collectors.toList()), r)));
        member.put("POST /api/Order/{id}", r -> items("orders").stream()
                .filter(o -> mine(o, r) && r.id.equals(s(o, "orderNumber"))).findFirst()
                .map(o -> ok(order(o, true))).orElse(none("未查询到该订单")));
        member.put("POST /api/Order/cancel", r -> {
            JsonObject o = items("orders").stream().filter(x -> mine(x, r) && s(x, "orderNumber").equals(r.str("OrderNumber")))
                    .findFirst().orElse(null);
            if (o == null) return none("未查询到该订单");
            if (o.get("state").getAsInt() != 1) return refuse("该订单不能取消");
            o.addProperty("state", 3);
            return done("订单已取消");
        });
        member.put("POST /api/Ticket", r -> list(page(items("tickets").stream().filter(t -> mine(t, r))
                .map(this::ticket).collect(Collectors.toList()), r)));
        member.put("POST /api/LatelyTicket", r -> items("tickets").stream()
                .filter(t -> mine(t, r) && t.get("state").getAsInt() == 1).map(this::ticket)
                .min((a, b) -> s(a, "rideDate").compareTo(s(b, "rideDate")))
                .map(t -> ok(t)).orElse(none("暂无可用车票")));

        // reminders
        member.put("GET /api/Remind/GetListByOn", r -> list(page(items("reminds").stream().filter(x -> mine(x, r))
                .map(x -> without(x, "phone")).collect(Collectors.toList()), r)));
        member.put("POST /api/Remind/SaveByOn", this::saveRemind);
        member.put("POST /api/Remind/DeleteByOn", r -> {
            JsonObject x = remind(r);
            if (x == null) return none("该提醒不存在");
            array(data, "reminds").remove(x);
            return done("删除成功");
        });
        member.put("POST /api/Remind/SetEnableByOn", r -> {
            JsonObject x = remind(r);
            if (x == null) return none("该提醒不存在");
            x.addProperty("enable", !x.get("enable").getAsBoolean());
            return done(x.get("enable").getAsBoolean() ? "提醒已开启" : "提醒已关闭");
        });
        member.put("GET /api/Remind/GetListByOnSingle", r -> list(items("reminds").stream()
                .filter(x -> mine(x, r) && x.get("enable").getAsBoolean() && x.get("lineId").getAsInt() == r.num("LineId")
                        && x.get("udType").getAsInt() == ud(r, "UdType"))
                .map(this::upCarRemind).filter(x -> x != null).collect(Collectors.toList())));
        member.put("GET /api/Remind/ArriveByOff", r -> {
            BusNetwork.Line l = line(r, "LineId");
            int ud = ud(r, "UdType");
            int at = l == null ? -1 : BusNetwork.indexOf(net.stops(l, ud), r.num("StationPointId"));
            BusNetwork.Vehicle v = at < 0 ? null : net.nextTo(l, ud, at);
            return v == null ? none("没有即将到站的公交") : ok(net.deviceInfo(v));
        });
        member.put("POST /api/Remind/SaveByOff", r -> {
            if (r.str("DeviceId") == null || net.station(r.num("Siteid")) == null) return refuse("请选择车辆和下车站点");
            array(data, "offReminds").add(obj("phone", s(r.user, "phone"), "deviceId", r.str("DeviceId"),
                    "stationId", r.num("Siteid"), "udType", ud(r, "UdType")));
            return done("设置成功");
        });
    }

    private static JsonArray array(JsonObject o, String key) {
        if (!o.has(key)) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    private JsonObject chat(String id) {
        return items("chats").stream().filter(c -> s(c, "id").equals(id)).findFirst().orElse(null);
    }

    /** ChatInfo list, newest first */
    private JsonObject chats(Request r, boolean mineOnly) {
        List<JsonObject> all = items("chats").stream()
                .filter(c -> !mineOnly || c.get("userId").getAsInt() == r.user.get("id").getAsInt())
                .map(c -> obj("id", s(c, "id"), "userId", c.get("userId").getAsInt(),
                        "nickName", s(userById(c.get("userId").getAsInt()), "nickName"), "content", s(c, "content"),
                        "time", s(c, "time"), "praiseCount", array(c, "praise").size(), "commentCount", array(c, "comments").size()))
                .collect(Collectors.toList());
        Collections.reverse(all);
        return list(page(all, r));
    }

    private static final String[] ORDER_STATES = {"", "待支付", "已支付", "已取消", "已完成"};
    private static final String[] TICKET_STATES = {"", "未使用", "已使用", "已过期"};

    private static JsonObject order(JsonObject o, boolean detail) {
        JsonObject c = detail ? without(o, "phone") : without(o, "phone", "upStation", "downStation", "count");
        c.addProperty("stateDesc", ORDER_STATES[o.get("state").getAsInt()]);
        return c;
    }

    /** TicketInfo; the ride date is a day offset from today in server.json */
    private JsonObject ticket(JsonObject t) {
        JsonObject c = without(t, "phone", "day");
        c.addProperty("rideDate", LocalDate.now().plusDays(t.get("day").getAsInt()).toString());
        c.addProperty("stateDesc", TICKET_STATES[t.get("state").getAsInt()]);
        return c;
    }

    private JsonObject checkCode(Request r) {
        String phone = r.str("Phone"), code = r.str("Code");
        if (phone == null || code == null || !code.equals(SMS.get(phone))) return refuse("验证码错误");
        if (r.str("Password") == null || r.str("Password").length() < 6) return refuse("密码至少为6位");
        SMS.remove(phone);
        return null;
    }

    private JsonObject remind(Request r) {
        return items("reminds").stream().filter(x -> mine(x, r) && s(x, "id").equals(r.str("Id"))).findFirst().orElse(null);
    }

    /**
     * SaveByOn fields: Id (only when editing), LineId, UdType, SiteName (the boarding station),
     * SiteDiff (stops ahead to warn), RemindType (每天 / 工作日 / 星期一,星期三 ...), StartTime and
     * EndTime (HH:mm).
     */
    private Object saveRemind(Request r) {
        BusNetwork.Line l = line(r, "LineId");
        int ud = ud(r, "UdType");
        if (l == null) return refuse("请选择线路");
        List<BusNetwork.Station> s = net.stops(l, ud);
        BusNetwork.Station st = s.stream().filter(x -> x.name.equals(r.str("SiteName"))).findFirst().orElse(null);
        if (st == null) return refuse("请选择站点");
        String hhmm = "([01]?\\d|2[0-3]):[0-5]\\d";
        if (r.str("StartTime") == null || !r.str("StartTime").matches(hhmm) || r.str("EndTime") == null
                || !r.str("EndTime").matches(hhmm)) return refuse("请选择提醒时间");
        JsonObject x = r.str("Id") == null || r.str("Id").isEmpty() ? null : remind(r);
        if (x == null) {
            if (r.str("Id") != null && !r.str("Id").isEmpty()) return none("该提醒不存在");
            x = obj("id", String.valueOf(nextId++), "phone", s(r.user, "phone"), "enable", true);
            array(data, "reminds").add(x);
        }
        x.addProperty("lineId", l.id);
        x.addProperty("lineName", l.name);
        x.addProperty("udType", ud);
        x.addProperty("siteName", st.name);
        x.addProperty("siteDiff", Math.max(1, r.num("SiteDiff")));
        x.addProperty("remindTypeDesc", r.str("RemindType") == null ? "每天" : r.str("RemindType"));
        x.addProperty("startTime", r.str("StartTime"));
        x.addProperty("endTime", r.str("EndTime"));
        return done("保存成功");
    }

    /** UpCarRemindBean: the stop {@code siteDiff} before the boarding station is where it warns */
    private JsonObject upCarRemind(JsonObject x) {
        BusNetwork.Line l = net.line(x.get("lineId").getAsInt());
        List<BusNetwork.Station> s = net.stops(l, x.get("udType").getAsInt());
        int at = -1;
        for (int i = 0; i < s.size(); i++) {
            if (s.get(i).name.equals(s(x, "siteName"))) at = i;
        }
        if (at < 0) return null;
        int warn = Math.max(0, at - x.get("siteDiff").getAsInt());
        return obj("remindTypeDesc", s(x, "remindTypeDesc"), "startTime", clockMillis(s(x, "startTime")),
                "endTime", clockMillis(s(x, "endTime")), "remindStationSequence", warn, "remindSiteName", s.get(warn).name,
                "siteName", s.get(at).name, "lineName", l.name, "siteDiff", at - warn);
    }

    /** the content of the first part of a multipart body */
    private static byte[] firstPart(byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int lineEnd = text.indexOf("\r\n"), start = text.indexOf("\r\n\r\n");
        if (lineEnd <= 0 || start < 0) return null;
        int end = text.indexOf("\r\n" + text.substring(0, lineEnd), start + 4);
        return end < 0 ? null : Arrays.copyOfRange(body, start + 4, end);
    }

    /** an advert picture: a gradient in the advert's colour */
    private Raw advertImage(String id) {
        JsonObject a = items("adverts").stream().filter(x -> id.equals(s(x, "id"))).findFirst().orElse(null);
        if (a == null) return null;
        BufferedImage image = new BufferedImage(800, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        Color c = Color.decode(s(a, "color"));
        g.setPaint(new GradientPaint(0, 0, c, 800, 300, c.brighter()));
        g.fillRect(0, 0, 800, 300);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            return null;
        }
        return new Raw("image/png", out.toByteArray());
    }
}
