// Stand-in for the app's backend, which can't be had: a small HTTP server (the JDK's
// com.sun.net.httpserver) answering the paths the app's jobs post to, in the envelope ResponseBean
// parses ({"success", "code", "message", "data"}), each answer computed from the request and an
// in-memory store loaded from store.json beside this file; what a request changes stays in the store.
// OkGoUtil.post goes to "user-center/v1/" + path, postJava to the root. A path no job calls answers
// 404. Uploads: PUT cos/upload?bucket=B&key=K, served back at GET cos/B/K. The chat WebSocket
// (/chat), which com.sun.net.httpserver can't serve, is ChatSocket's, on a port of its own (chatUrl()).
// In-process: start() (free ports, returns the base URL) and stop(); standalone: main [port [chatPort]].
package com.renratra.pnlclass.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class StubServer {
    /** Where OkGoUtil.post sends its paths (postJava sends them to the root). */
    static final String USER_CENTER = "user-center/v1/";

    /** One path's work: the envelope's data for the call, or a Fail. */
    interface Handler {
        Object handle(Call call);
    }

    /** A refused call: success false with this code and message. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its JSON body, its headers and the base URL it came to (ending in "/"). */
    static class Call {
        final JSONObject body;
        final Headers headers;
        final String base;

        Call(JSONObject body, Headers headers, String base) {
            this.body = body;
            this.headers = headers;
            this.base = base;
        }

        String str(String key) {
            String value = body.getString(key);
            return value == null ? "" : value.trim();
        }

        String header(String name) {
            String value = headers.getFirst(name);
            return value == null ? "" : value;
        }
    }

    private static StubServer running;

    final JSONObject store;
    private final Map<String, Handler> routes = new HashMap<>();
    /** Signed-in sessions: token (jwt_Token = accessToken) -> {uid, businessId}. */
    private final Map<String, JSONObject> sessions = new HashMap<>();
    /** Business choices handed out by the login: ucJwtToken -> {uid, businessId}. */
    private final Map<String, JSONObject> ucTokens = new HashMap<>();
    /** Verification codes sent: "mobile/type" -> code. */
    private final Map<String, String> codes = new HashMap<>();
    /** The device each uid last signed in on, and each uid's last push report. */
    private final Map<String, String> devices = new HashMap<>();
    private final Map<String, JSONObject> pushReports = new HashMap<>();
    /** Files served at cos/: uploads ("bucket/key") and the areas' own (teachers' pictures) -> bytes. */
    final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;
    /** The chat WebSocket and its bindings. */
    final ChatSocket chat = new ChatSocket(this);

    StubServer(JSONObject store) {
        this.store = store;
        // start and version, log
        route(USER_CENTER + "student/version", this::version);
        route(USER_CENTER + "log/error", this::logError);
        route("user/get-user-info", this::userInfo);
        route("user/is-login", this::isLogin);
        // codes, sign-up, sign-in, passwords
        route("student/country-code", c -> store.getJSONArray("countryCodes"));
        route("student/send-verification-code", this::sendCode);
        route("student/validate", this::validate);
        route("student/login", this::login);
        route("login/ucLogin", this::ucLogin);
        route("login/register", this::register);
        route("student/forgot", this::forgot);
        route("login/setUserPwd", this::setUserPwd);
        route("login/aceLogin", this::aceLogin);
        route("user/update-password", this::updatePassword);
        // business switch, sign-out, push reports
        route("user/get-user-bind-business-list", c -> businessList(student(auth(c).getString("uid")), c.base));
        route("user/logout", this::logout);
        route("msg-push-db/userLoginReport", c -> pushReport(c, "login"));
        route("msg-push-db/userLogoutReport", c -> pushReport(c, "logout"));
        route("msg-push-db/updatePushStatus", c -> pushReport(c, "status"));
        // the newest version's package and the splash advert's views and taps
        JSONObject app = store.getJSONObject("app");
        files.put(app.getString("packageUrl").replaceFirst("^cos/", ""),
                ("package of version " + app.getString("lastNewVersion")).getBytes(StandardCharsets.UTF_8));
        route("homePage/addUserActivityRecord", this::adRecord);
        for (Area area : AREAS) {
            area.register(this);
        }
    }

    /** The paths of one part of the app's jobs, in a file of its own; its data is in store-<name>.json. */
    interface Area {
        void register(StubServer server);
    }

    static final String[] AREA_NAMES = {"home", "class", "after", "booking", "music", "practice", "points", "me", "support"};
    static final Area[] AREAS = {new HomePaths(), new ClassPaths(), new AfterClassPaths(), new BookingPaths(),
            new MusicPaths(), new PracticePaths(), new PointsPaths(), new MePaths(), new SupportPaths()};

    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    // ---- handlers ----

    /** CheckUpdateBean; an update is offered (app.updateMode) only to a client older than lastNewVersion. */
    private Object version(Call c) {
        JSONObject app = store.getJSONObject("app");
        JSONObject answer = new JSONObject(true);
        answer.putAll(app);
        answer.remove("updateMode");
        for (String key : new String[]{"packageUrl", "helpCenterUrl", "ossUrl"}) {
            answer.put(key, c.base + app.getString(key));
        }
        boolean older = compareVersions(c.header("version"), app.getString("lastNewVersion")) < 0;
        answer.put("isUpdatePad", older ? app.getString("updateMode") : "0");
        return answer;
    }

    private Object logError(Call c) {
        log("app error: " + c.body.toJSONString());
        return null;
    }

    private Object userInfo(Call c) {
        JSONObject session = auth(c);
        return userBean(student(session.getString("uid")), session);
    }

    /** IsLoginBean: status 3 when the account was last signed in on another device, else 1. */
    private Object isLogin(Call c) {
        String last = devices.get(auth(c).getString("uid"));
        boolean elsewhere = last != null && !last.isEmpty() && !c.str("udid").isEmpty() && !last.equals(c.str("udid"));
        return new JSONObject().fluentPut("status", elsewhere ? 3 : 1);
    }

    /** Type 2 (sign-up) needs a new number, any other type a known one; the code goes to the log. */
    private Object sendCode(Call c) {
        String mobile = c.str("mobile"), type = c.str("type");
        if (mobile.isEmpty()) {
            throw new Fail(1003, "请输入手机号");
        }
        boolean known = student(mobile, c.str("countryCode")) != null;
        if ("2".equals(type) && known) {
            throw new Fail(1073, "该手机号已注册，请直接登录");
        }
        if (!"2".equals(type) && !known) {
            throw new Fail(1014, "账号不存在");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile + "/" + type, code);
        log("SMS to " + c.str("countryCode") + " " + mobile + " (type " + type + "): code " + code);
        return null;
    }

    private Object validate(Call c) {
        if (codeKey(c.str("mobile"), c.str("type"), c.str("code")) == null) {
            throw new Fail(1002, "验证码错误");
        }
        return null;
    }

    /**
     * Phone + password, or + a code sent to it (pwd and code carry the same text); newPwd, when
     * given, becomes the password. An account made by login/register has only the password the
     * app sent for it: signing in by code then asks for a password first (1095). Answers the
     * student's businesses (BusinessBean list), each with the ucJwtToken that login/ucLogin takes.
     */
    private Object login(Call c) {
        String mobile = c.str("mobile"), pwd = c.str("pwd"), newPwd = c.str("newPwd");
        JSONObject s = student(mobile, c.str("countryCode"));
        if (s == null) {
            throw new Fail(1014, "账号不存在");
        }
        boolean byPwd = !pwd.isEmpty() && pwd.equals(s.getString("password"));
        String key = byPwd ? null : codeKey(mobile, null, c.str("code"));
        if (!byPwd && key == null) {
            throw new Fail(1001, "账号或密码错误");
        }
        if (!newPwd.isEmpty()) {
            s.put("password", newPwd);
            s.put("pwdSet", true);
        } else if (!byPwd && Boolean.FALSE.equals(s.get("pwdSet"))) {
            throw new Fail(1095, "请先设置登录密码");
        }
        codes.remove(key);
        return businessList(s, c.base);
    }

    /** The business chosen by its ucJwtToken: signs in, answers UserBean. */
    private Object ucLogin(Call c) {
        JSONObject pick = ucTokens.get(c.str("ucJwtToken"));
        if (pick == null) {
            throw new Fail(1001, "登录已过期，请重新登录");
        }
        return signIn(student(pick.getString("uid")), pick.getIntValue("businessId"), c.str("deviceId"));
    }

    /** A new student (phone, area code, nickname, the sign-up code), signed in to the first business. */
    private Object register(Call c) {
        String mobile = c.str("username"), area = c.str("areaCode");
        if (student(mobile, area) != null) {
            throw new Fail(1073, "该手机号已注册，请直接登录");
        }
        String key = codeKey(mobile, "2", c.str("code"));
        if (key == null) {
            throw new Fail(1002, "验证码错误");
        }
        codes.remove(key);
        JSONArray students = store.getJSONArray("students");
        int uid = 0;
        for (Object o : students) {
            uid = Math.max(uid, Integer.parseInt(((JSONObject) o).getString("uid")));
        }
        String name = c.str("nickName");
        JSONObject s = new JSONObject(true).fluentPut("uid", String.valueOf(uid + 1)).fluentPut("mobile", mobile)
                .fluentPut("countryCode", area.isEmpty() ? "+86" : area).fluentPut("password", c.str("pwd")).fluentPut("pwdSet", false)
                .fluentPut("nickName", name.isEmpty() ? "学员" + mobile.substring(Math.max(0, mobile.length() - 4)) : name)
                .fluentPut("businessIds", new JSONArray().fluentAdd(business(null).get("businessId"))).fluentPut("lang", "zh")
                .fluentPut("isPay", 0).fluentPut("payStatus", 0).fluentPut("userStatus", 2).fluentPut("hasFixedClass", 0)
                .fluentPut("isFirstPassword", "0").fluentPut("isNewUser", 1);
        students.add(s);
        return signIn(s, s.getJSONArray("businessIds").getIntValue(0), c.str("clientId"));
    }

    /** Forgotten password: the code sent for type 3, then the new password. */
    private Object forgot(Call c) {
        JSONObject s = student(c.str("mobile"), c.str("countryCode"));
        if (s == null) {
            throw new Fail(1014, "账号不存在");
        }
        String key = codeKey(c.str("mobile"), "3", c.str("code"));
        if (key == null) {
            throw new Fail(1002, "验证码错误");
        }
        setPassword(s, c.str("newPwd"));
        codes.remove(key);
        return null;
    }

    private Object setUserPwd(Call c) {
        setPassword(student(auth(c).getString("uid")), c.str("pwd"));
        return null;
    }

    /** oldPwd must be the current password; answers a text (DataResponseCallback<String>). */
    private Object updatePassword(Call c) {
        JSONObject s = student(auth(c).getString("uid"));
        if (!c.str("oldPwd").equals(s.getString("password"))) {
            throw new Fail(1001, "原密码错误");
        }
        setPassword(s, c.str("newPwd"));
        s.put("isFirstPassword", "0");
        return "密码修改成功";
    }

    /**
     * Child accounts of a web sign-up (parentId + aceToken), or of one student signed in by
     * identity (phone) + MD5 of the password: {"list": [{uid, realName, ucJwtToken}]}.
     */
    private Object aceLogin(Call c) {
        JSONArray uids = new JSONArray();
        if (!c.str("identity").isEmpty()) {
            JSONObject s = student(c.str("identity"), "");
            if (s != null && md5(s.getString("password")).equalsIgnoreCase(c.str("password"))) {
                uids.add(s.getString("uid"));
            }
        } else {
            for (Object o : store.getJSONArray("aceParents")) {
                JSONObject parent = (JSONObject) o;
                if (parent.getString("parentId").equals(c.str("parentId")) && parent.getString("aceToken").equals(c.str("aceToken"))) {
                    uids = parent.getJSONArray("children");
                }
            }
        }
        if (uids.isEmpty()) {
            throw new Fail(1001, "账号或密码错误");
        }
        JSONArray list = new JSONArray();
        for (Object uid : uids) {
            JSONObject s = student((String) uid);
            JSONObject first = businessList(s, c.base).getJSONObject(0);
            list.add(new JSONObject(true).fluentPut("uid", uid).fluentPut("realName", s.get("nickName"))
                    .fluentPut("ucJwtToken", first.get("ucJwtToken")));
        }
        return new JSONObject().fluentPut("list", list);
    }

    /** Ends the session of the token sent, if any; the app signs out locally either way. */
    private Object logout(Call c) {
        sessions.remove(c.header("Jwt-Token"));
        sessions.remove(c.header("accessUser"));
        return new JSONObject();
    }

    /** Keeps the device's last push state (login, logout or status) per user. */
    private Object pushReport(Call c, String state) {
        JSONObject report = new JSONObject(true);
        report.putAll(c.body);
        report.put("state", state);
        pushReports.put(c.str("userId"), report);
        return null;
    }

    /** Counts an advert's taps per activityId in store adRecords: "opens" (operateType 1: its page opened), else "others" (skip); answers {}. */
    private Object adRecord(Call c) {
        JSONObject all = store.getJSONObject("adRecords");
        if (all == null) {
            all = new JSONObject(true);
            store.put("adRecords", all);
        }
        String id = c.str("activityId"), kind = "1".equals(c.str("operateType")) ? "opens" : "others";
        if (id.isEmpty()) {
            throw new Fail(1003, "activityId missing");
        }
        JSONObject counts = all.getJSONObject(id);
        if (counts == null) {
            counts = new JSONObject(true).fluentPut("opens", 0).fluentPut("others", 0);
            all.put(id, counts);
        }
        counts.put(kind, counts.getIntValue(kind) + 1);
        return new JSONObject();
    }

    // ---- store helpers ----

    /** The session of the call's token headers (Jwt-Token, else accessUser), matching header uid. */
    JSONObject auth(Call c) {
        JSONObject session = sessions.get(c.header("Jwt-Token"));
        if (session == null) {
            session = sessions.get(c.header("accessUser"));
        }
        String uid = c.header("uid");
        if (session == null || !uid.isEmpty() && !uid.equals(session.getString("uid"))) {
            throw new Fail(401, "登录已失效，请重新登录");
        }
        return session;
    }

    /** The student with this phone (and area code, when one is given; "86" matches "+86"). */
    JSONObject student(String mobile, String countryCode) {
        String area = countryCode.replace("+", "");
        for (Object o : store.getJSONArray("students")) {
            JSONObject s = (JSONObject) o;
            if (s.getString("mobile").equals(mobile) && (area.isEmpty() || s.getString("countryCode").replace("+", "").equals(area))) {
                return s;
            }
        }
        return null;
    }

    JSONObject student(String uid) {
        for (Object o : store.getJSONArray("students")) {
            if (((JSONObject) o).getString("uid").equals(uid)) {
                return (JSONObject) o;
            }
        }
        throw new Fail(1014, "账号不存在");
    }

    /** The business with this id; null: the first one. */
    JSONObject business(Object id) {
        JSONArray all = store.getJSONArray("businesses");
        for (Object o : all) {
            if (String.valueOf(((JSONObject) o).get("businessId")).equals(String.valueOf(id))) {
                return (JSONObject) o;
            }
        }
        return all.getJSONObject(0);
    }

    /** The student's businesses as BusinessBean JSON, each with a new ucJwtToken choosing it. */
    JSONArray businessList(JSONObject s, String base) {
        JSONArray list = new JSONArray();
        for (Object id : s.getJSONArray("businessIds")) {
            JSONObject b = business(id);
            String token = UUID.randomUUID().toString();
            ucTokens.put(token, new JSONObject().fluentPut("uid", s.getString("uid")).fluentPut("businessId", b.get("businessId")));
            list.add(new JSONObject(true).fluentPut("businessId", b.get("businessId")).fluentPut("ucJwtToken", token)
                    .fluentPut("businessDomain", base + "user-center").fluentPut("isSelfSupport", b.get("isSelfSupport"))
                    .fluentPut("organInfo", b.get("organInfo")));
        }
        return list;
    }

    /** A new session for the student in a business, on a device: the UserBean that carries its token. */
    JSONObject signIn(JSONObject s, int businessId, String deviceId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        JSONObject session = new JSONObject().fluentPut("uid", s.getString("uid")).fluentPut("businessId", businessId).fluentPut("token", token);
        sessions.put(token, session);
        devices.put(s.getString("uid"), deviceId);
        return userBean(s, session);
    }

    /** UserBean JSON: the student's fields (no password) with the session's token and business. */
    JSONObject userBean(JSONObject s, JSONObject session) {
        JSONObject b = business(session.get("businessId"));
        JSONObject u = new JSONObject(true);
        u.putAll(s);
        u.remove("password");
        u.remove("pwdSet");
        u.remove("businessIds");
        String uid = s.getString("uid");
        return u.fluentPut("userName", s.get("mobile")).fluentPut("accessToken", session.get("token"))
                .fluentPut("jwt_Token", session.get("token")).fluentPut("imAppId", b.get("imAppId"))
                .fluentPut("liteavStudentImAccountId", "stu" + uid).fluentPut("userSig", "sig-" + uid)
                .fluentPut("organInfo", b.get("organInfo"))
                // an unpaid student books a trial class on a web page of the server (GetExperienceActivity)
                .fluentPut("noPayAppointmentLink", s.getIntValue("isPay") == 0 && http != null
                        ? "http://127.0.0.1:" + http.getAddress().getPort() + "/web/trial-booking" : null);
    }

    /** The key of a code sent to this phone (for this type; null type: any) that matches, or null. */
    String codeKey(String mobile, String type, String code) {
        for (Map.Entry<String, String> e : codes.entrySet()) {
            if (!code.isEmpty() && e.getValue().equals(code)
                    && (type == null ? e.getKey().startsWith(mobile + "/") : e.getKey().equals(mobile + "/" + type))) {
                return e.getKey();
            }
        }
        return null;
    }

    void setPassword(JSONObject s, String password) {
        if (password.isEmpty()) {
            throw new Fail(1003, "请输入密码");
        }
        s.put("password", password);
        s.put("pwdSet", true);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] in = ex.getRequestBody().readAllBytes();
            String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            if (path.startsWith("cos/")) {
                cos(ex, path, in, base);
                return;
            }
            Handler handler = routes.get(path);
            int status = handler == null ? 404 : 200;
            JSONObject answer;
            if (handler == null) {
                answer = envelope(false, 404, "no such path: " + path, null);
            } else {
                try {
                    String text = new String(in, StandardCharsets.UTF_8).trim();
                    JSONObject body = text.isEmpty() ? new JSONObject() : JSON.parseObject(text, Feature.OrderedField);
                    Object data;
                    synchronized (this) {
                        data = handler.handle(new Call(body == null ? new JSONObject() : body, ex.getRequestHeaders(), base));
                    }
                    answer = envelope(true, 200, "操作成功", data);
                } catch (Fail f) {
                    answer = envelope(false, f.code, f.getMessage(), null);
                } catch (com.alibaba.fastjson.JSONException e) {
                    answer = envelope(false, 400, "bad JSON body", null);
                }
            }
            log(ex.getRequestMethod() + " /" + path + " -> " + status + " " + answer.get("code"));
            send(ex, status, "application/json;charset=utf-8", answer.toJSONString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** PUT cos/upload?bucket=B&key=K stores the bytes; GET cos/B/K gives them back. */
    private void cos(HttpExchange ex, String path, byte[] in, String base) throws IOException {
        if ("PUT".equals(ex.getRequestMethod()) && path.equals("cos/upload")) {
            Map<String, String> query = new HashMap<>();
            String raw = ex.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            String name = query.get("bucket") + "/" + query.get("key");
            synchronized (this) {
                files.put(name, in);
            }
            log("PUT /cos/" + name + " (" + in.length + " bytes)");
            JSONObject data = new JSONObject().fluentPut("url", base + "cos/" + name);
            send(ex, 200, "application/json;charset=utf-8", envelope(true, 200, "操作成功", data).toJSONString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] file;
        synchronized (this) {
            file = "GET".equals(ex.getRequestMethod()) ? files.get(path.substring(4)) : null;
        }
        if (file == null) {
            send(ex, 404, "text/plain", ("no such file: " + path).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "application/octet-stream", file);
        }
    }

    static JSONObject envelope(boolean success, int code, String message, Object data) {
        return new JSONObject(true).fluentPut("success", success).fluentPut("code", code).fluentPut("message", message).fluentPut("data", data);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static void log(String line) {
        System.out.println("[stub-server] " + line);
    }

    // ---- start and stop ----

    /**
     * The store: the file named by system property stubserver.store, else store.json beside this
     * class on the classpath, else stubs/server/.../store.json under the working directory.
     */
    static JSONObject loadStore() throws IOException {
        String path = System.getProperty("stubserver.store");
        InputStream in = path == null ? StubServer.class.getResourceAsStream("store.json") : null;
        if (in == null) {
            in = new FileInputStream(path != null ? new File(path)
                    : new File(System.getProperty("user.dir"), "stubs/server/com/renratra/pnlclass/stubserver/store.json"));
        }
        JSONObject store = read(in);
        for (String name : AREA_NAMES) {
            String file = "store-" + name + ".json";
            InputStream part = StubServer.class.getResourceAsStream(file);
            File beside = new File(path != null ? new File(path).getParentFile()
                    : new File(System.getProperty("user.dir"), "stubs/server/com/renratra/pnlclass/stubserver"), file);
            if (part == null && beside.exists()) {
                part = new FileInputStream(beside);
            }
            if (part != null) {
                store.putAll(read(part));
            }
        }
        return store;
    }

    private static JSONObject read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return JSON.parseObject(new String(stream.readAllBytes(), StandardCharsets.UTF_8), Feature.OrderedField);
        }
    }

    /** Starts on free ports of 127.0.0.1 with a fresh store; answers the base URL (ending in "/"). */
    public static String start() throws IOException {
        return start(0, 0);
    }

    /** Starts the HTTP server on port and the chat WebSocket on chatPort (0: a free one). */
    public static synchronized String start(int port, int chatPort) throws IOException {
        stop();
        StubServer server = new StubServer(loadStore());
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::serve);
        server.http.start();
        server.chat.start(chatPort);
        running = server;
        String base = "http://127.0.0.1:" + server.http.getAddress().getPort() + "/";
        log("serving at " + base + ", chat at " + server.chat.url());
        return base;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.chat.stop();
            running = null;
        }
    }

    /** The chat WebSocket's URL (ws://127.0.0.1:PORT/chat), or null when not running. */
    public static synchronized String chatUrl() {
        return running == null ? null : running.chat.url();
    }

    /** How many chat sockets have logged in as this chat uuid and are bound to it. */
    public static synchronized int chatBound(String uuid) {
        if (running == null) {
            return 0;
        }
        synchronized (running) {
            return running.chat.boundTo(uuid);
        }
    }

    /** The last code sent to this phone for this type (as the log shows it), or null. */
    public static synchronized String sentCode(String mobile, String type) {
        if (running == null) {
            return null;
        }
        synchronized (running) {
            return running.codes.get(mobile + "/" + type);
        }
    }

    /** The state (login, logout or status) of this uid's last push report, or null. */
    public static synchronized String pushState(String uid) {
        if (running == null) {
            return null;
        }
        synchronized (running) {
            JSONObject report = running.pushReports.get(uid);
            return report == null ? null : report.getString("state");
        }
    }

    /** The taps on an advert that opened its page ("opens") or not ("others"), as the server counted them. */
    public static synchronized int adCount(String activityId, String kind) {
        if (running == null) {
            return 0;
        }
        synchronized (running) {
            JSONObject all = running.store.getJSONObject("adRecords");
            JSONObject counts = all == null ? null : all.getJSONObject(activityId);
            return counts == null ? 0 : counts.getIntValue(kind);
        }
    }

    /** java StubServer [port [chatPort]] (default 8080 and 8081). */
    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? Integer.parseInt(args[1]) : 8081);
    }
}
