// Stands in for the app's HTTP backend (its hosts in unnamed.ApiConfig are placeholders and the service can't be had).
// A small HTTP server on the JDK's com.sun.net.httpserver, on loopback 127.0.0.1 at ApiConfig.port, started in-process
// (start()/stop(); reset() empties the store for a test). The app reaches it through its saved host setting
// (PreferenceHelper.commonKey / currentHostKey = "127.0.0.1", read by MiChatApplication.loadApiHosts).
// It answers only the endpoints the start, registration and the first page of the home tabs call, from what it keeps
// in memory (BackendStore), in the JSON shapes the app's beans read: {"errno":0,"content":"...","data":...}.
// Requests carry X-API-USERID / X-API-PASSWORD; a wrong pair gets errno 101 (the app's "session expired" code).
// A client without a user id is known by the session cookie this server sets.
// The app AES-encrypts (CryptoUtils: AES/CBC/PKCS5, key and IV padded or cut to 16 characters, IV AppConfig.aesIvText)
// with MiChatApplication.aesKeyText = CryptoUtils.collectDeviceInfo(): device name + the device library's part +
// device type. The server derives the same key from what every client sends: the name from the User-Agent's
// "Model/" part, the library's part as the library gives it, and the type (brand_device) from the device description
// ("userinfo") of the quick login. With it, it decrypts the registration profile and encrypts the phone numbers it
// hands back.
package com.mm.backendstub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.tencent.TIMManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import cn.smssdk.SMSSDK;
import com.mm.sid.JniUtils;
import unnamed.ApiConfig;
import unnamed.AppConfig;

public class BackendStandIn {

    public static final String HOST = "127.0.0.1";
    public static final String COOKIE = "BACKENDSID";

    /** The stand-in's address as the app reaches it (its pages and files are served under it). */
    static String site() {
        return ApiConfig.httpScheme + HOST + ":" + ApiConfig.port;
    }

    /** Error codes the app's callers branch on. */
    public static final int OK = 0;
    public static final int ERR_SERVICE = -1;      // splash: data is a ServiceInfo shown in a dialog
    public static final int ERR_NO_ID = 1;         // quick login: no account for this device -> ChooseSexActivity
    public static final int ERR_FIELD = -2;        // a required field is missing or unreadable (message shown)
    public static final int ERR_WRONG_CODE = -804; // SMS code wrong (message shown)
    public static final int ERR_ACCOUNT_EXISTS = -6; // phone belongs to another account (user_list to switch to)
    public static final int ERR_SESSION = 101;     // wrong or missing credentials: the app clears its session
    public static final int ERR_NOT_FOUND = 1;
    public static final int ERR_LATEST = -900;     // no newer version: AboutActivity says the app is the latest

    private static final int PAGE_SIZE = 20;
    /** The labels a woman's and a man's profile offer (get_sys_param.php's "label"). */
    private static final String[] GIRL_LABELS = {"温柔", "可爱", "活泼", "文艺", "独立", "爱旅行"};
    private static final String[] BOY_LABELS = {"阳光", "幽默", "稳重", "运动", "上进", "爱旅行"};

    private static BackendStandIn instance;

    final BackendStore store = new BackendStore();
    final Gson gson = new Gson();
    private HttpServer server;
    private ExecutorService executor;

    public static synchronized BackendStandIn start() throws IOException {
        if (instance == null) {
            BackendStandIn server = new BackendStandIn();
            server.listen(ApiConfig.port);
            instance = server;
        }
        return instance;
    }

    public static synchronized void stop() {
        if (instance != null) {
            instance.server.stop(0);
            instance.executor.shutdownNow();
            instance = null;
        }
    }

    public static synchronized boolean isRunning() {
        return instance != null;
    }

    /** Empties the store (users, devices, phones, sessions, lists); for tests. */
    public static synchronized void reset() {
        if (instance != null) {
            instance.store.clear();
        }
    }

    public static synchronized BackendStore store() {
        return instance == null ? null : instance.store;
    }

    private void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(HOST), port), 0);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        server.createContext("/web/report.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                ProfileArea.reportPage(BackendStandIn.this, new Call(exchange));
            }
        });
        for (String page : new String[]{ProfileArea.HELP_PATH, ProfileArea.PROTOCOL_PATH, ProfileArea.PRIVACY_PATH, WheelArea.RULES_PATH}) {
            server.createContext(page, new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    ProfileArea.page(BackendStandIn.this, exchange);
                }
            });
        }
        server.createContext("/effects/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                LiveArea.effectFile(BackendStandIn.this, exchange);
            }
        });
        server.createContext("/files/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                TrendsArea.file(BackendStandIn.this, exchange);
            }
        });
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
    }

    // ---------------------------------------------------------------- plumbing

    /** One request: its form and query parameters, headers, and the session it belongs to. */
    class Call {
        final HttpExchange exchange;
        final Map<String, String> params = new HashMap<String, String>();
        BackendStore.Session session;
        boolean newCookie;
        /** The raw request body (a multipart upload is read from it by the area that takes the upload). */
        final byte[] body;

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            parseForm(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            body = readAll(exchange.getRequestBody());
            if (body.length > 0 && (type == null || type.startsWith("application/x-www-form-urlencoded"))) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parseForm(String raw) throws IOException {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                params.put(k, v);
            }
        }

        String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        String header(String name) {
            String v = exchange.getRequestHeaders().getFirst(name);
            return v == null ? "" : v.trim();
        }

        /** The client's session, by its cookie, made on first need. */
        BackendStore.Session session() {
            if (session != null) {
                return session;
            }
            synchronized (store) {
                String cookies = header("Cookie");
                for (String c : cookies.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(COOKIE)) {
                        session = store.sessions.get(kv[1]);
                    }
                }
                if (session == null) {
                    session = store.newSession();
                    newCookie = true;
                }
            }
            return session;
        }

        /**
         * The key this client encrypts with, kept on the session once known (see the top): the User-Agent's
         * device name, the device library's part and the type the device udid described at quick login.
         */
        void deriveKey(String udid) {
            String type = udid == null ? null : store.deviceTypes.get(udid);
            String ua = header("User-Agent");
            int m = ua.indexOf("Model/");
            if (session().aesKey != null || type == null || m < 0) {
                return;
            }
            int end = ua.indexOf(" Ver/", m);
            session.aesKey = ua.substring(m + 6, end < 0 ? ua.length() : end) + new JniUtils().sed() + type;
        }

        /**
         * The user the request is made as: X-API-USERID with its X-API-PASSWORD, else the user the session
         * logged in as. A user id that is unknown or a wrong password throws a 101 answer.
         */
        BackendStore.User user(boolean required) throws Answer {
            String uid = header("X-API-USERID");
            synchronized (store) {
                if (!uid.isEmpty()) {
                    BackendStore.User u = store.users.get(uid);
                    if (u == null || !u.pwd.equals(header("X-API-PASSWORD"))) {
                        throw new Answer(ERR_SESSION, "登录已失效，请重新登录");
                    }
                    session().userid = u.userid;
                    for (String udid : u.devices) {
                        deriveKey(udid);
                    }
                    return u;
                }
                BackendStore.Session s = session();
                BackendStore.User u = s.userid == null ? null : store.users.get(s.userid);
                if (u == null && required) {
                    throw new Answer(ERR_SESSION, "请先登录");
                }
                return u;
            }
        }

        String require(String name) throws Answer {
            String v = param(name);
            if (v.isEmpty()) {
                throw new Answer(ERR_FIELD, "缺少参数 " + name);
            }
            return v;
        }
    }

    /** An error answer thrown out of a handler. */
    static class Answer extends Exception {
        final int errno;
        final JsonElement data;

        Answer(int errno, String content) {
            this(errno, content, null);
        }

        Answer(int errno, String content, JsonElement data) {
            super(content);
            this.errno = errno;
            this.data = data;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Call call = new Call(exchange);
            JsonObject reply;
            try {
                reply = route(exchange.getRequestURI().getPath(), call);
            } catch (Answer a) {
                reply = reply(a.errno, a.getMessage());
                if (a.data != null) {
                    reply.add("data", a.data);
                }
            }
            if (reply == null) {
                send(exchange, 404, "not found", null);
                return;
            }
            send(exchange, 200, reply.toString(), call);
        } catch (RuntimeException e) {
            send(exchange, 500, String.valueOf(e), null);
        }
    }

    private void send(HttpExchange exchange, int status, String body, Call call) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                status == 200 ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        if (call != null && call.newCookie && call.session != null) {
            exchange.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + call.session.id + "; Path=/");
        }
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    static JsonObject reply(int errno, String content) {
        JsonObject o = new JsonObject();
        o.addProperty("errno", errno);
        o.addProperty("content", content);
        return o;
    }

    static JsonObject ok(String content, JsonElement data) {
        JsonObject o = reply(OK, content);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    private JsonObject route(String path, Call c) throws Answer {
        if (path.equals("/setting/get_sys_param.php")) return sysParam(c);
        if (path.equals("/user/get_userid.php")) return quickLogin(c);
        if (path.equals("/user/set_user_info.php")) return setUserInfo(c);
        if (path.equals("/user/get_user_info_byself.php")) return selfInfo(c);
        if (path.equals("/user/get_user_info.php")) return otherUserInfo(c);
        if (path.equals("/user/verify_sms.php")) return verifySms(c);
        if (path.equals("/user/get_messages.php")) return messages(c);
        if (path.equals("/setting/get_my_param.php")) return myParam(c);
        if (path.equals("/setting/set_client_login.php")) return clientLogin(c);
        if (path.equals("/setting/get_upgrade_info.php")) return upgradeInfo(c);
        if (path.equals("/friend/get_user_list.php")) return userList(c);
        if (path.equals("/friend/get_follow_list.php")) return followList(c);
        if (path.equals("/livecase/live_list.php")) return liveList(c);
        for (Area area : areas) {
            JsonObject o = area.route(path, c);
            if (o != null) {
                return o;
            }
        }
        return null;
    }

    /** The endpoints of one more part of the app (chat, calls, live rooms, pay...), each in its own file here. */
    interface Area {
        /** The reply to path, or null when the path is not this area's. */
        JsonObject route(String path, Call c) throws Answer;
    }

    /** The blind-date rooms, which LiveArea also asks about (a room message said in one). */
    final BlindDateArea blindDates = new BlindDateArea(this);

    private final Area[] areas = {new AccountArea(this), new SocialArea(this), new CallArea(this), new LiveArea(this), new PayArea(this), new TrendsArea(this), new ProfileArea(this), new ChatArea(this), new PhotoArea(this), blindDates, new WheelArea(this)};

    // ---------------------------------------------------------------- start

    /** SystemApi.loadSysParams: the app's configuration, read from the top level of the reply (SysParamBean). */
    private JsonObject sysParam(Call c) throws Answer {
        c.user(false);
        JsonObject o = ok("", null);
        JsonObject config = new JsonObject();
        String site = site();
        config.addProperty("protocol_url", site + ProfileArea.PROTOCOL_PATH);
        config.addProperty("privacy_policy_url", site + ProfileArea.PRIVACY_PATH);
        config.addProperty("protocol_privacy_alert", "使用本应用前，请阅读并同意<a href=\"" + site + ProfileArea.PROTOCOL_PATH
                + "\">《使用协议》</a>和<a href=\"" + site + ProfileArea.PRIVACY_PATH + "\">《隐私协议》</a>。");
        config.addProperty("isappcheck", "0");
        config.addProperty("is_young_mode", "0");
        config.addProperty("sms_num", "2");
        config.addProperty("sms_type", "0");
        config.addProperty("is_mobilelogin", "0");
        config.addProperty("goldName", "金币");
        config.addProperty("systemUser", store.support.userid); // 联系客服 opens the chat with it
        config.addProperty("print_log", "N");
        config.addProperty("default_bottom_select", "first");
        config.addProperty("umappkey", "");
        config.addProperty("pushchannel", store.pushConfig.containsKey("pushchannel") ? store.pushConfig.get("pushchannel") : "");
        config.addProperty("pushappid", store.pushConfig.containsKey("pushappid") ? store.pushConfig.get("pushappid") : "");
        config.addProperty("pushappkey", store.pushConfig.containsKey("pushappkey") ? store.pushConfig.get("pushappkey") : "");
        config.addProperty("prefix_list", Base64.getEncoder().encodeToString("{}".getBytes(StandardCharsets.UTF_8))); // no host rewritten (BaseApiClient.parseHostPrefixes)
        config.addProperty("d_list", "");
        config.addProperty("i_list", "");
        config.addProperty("is_open_live", "1");
        config.addProperty("report_url", site + "/web/report.php?type=user"); // ProfileArea's page
        JsonArray areas = new JsonArray(); // the filter search's area chip (SearchActivity: a tap picks a province and city)
        areas.add(obj("key", "area", "name", "不限地区", "value", ""));
        config.add("search_area", areas);
        o.add("config", config);

        JsonArray bottom = new JsonArray();
        String[][] tabs = {{"live", "直播"}, {"first", "首页"}, {"trends", "动态"}, {"message", "消息"}, {"me", "我"}};
        for (String[] t : tabs) {
            JsonObject item = new JsonObject();
            item.addProperty("ico", "");
            item.addProperty("ico_gray", "");
            item.addProperty("key", t[0]);
            item.addProperty("name", t[1]);
            bottom.add(item);
        }
        o.add("bottom_menulist", bottom);

        JsonArray live = new JsonArray();
        live.add(obj("key", "hot", "title", "热门", "type", "hot"));
        live.add(obj("key", "blind_date", "title", "相亲", "type", "box"));
        o.add("new_livemenu", live);

        JsonArray near = new JsonArray();
        near.add(obj("key", "recommend", "title", "推荐", "type", "recommend", "url", "", "mainadurl", "", "adheight", "0"));
        o.add("nearlist", near);

        JsonObject trendsMenu = obj("titlename", "动态", "type", "trends", "adurl", "", "adheight", "0");
        JsonArray sum = new JsonArray();
        sum.add(obj("name", "推荐", "type", "recomm", "icon", "")); // the page HallFragment opens on
        sum.add(obj("name", "最新", "type", "new", "icon", ""));
        sum.add(obj("name", "关注", "type", "follow", "icon", ""));
        sum.add(obj("name", "视频", "type", "shortvideo", "icon", "")); // HallFragment's ShortVideoListFragment
        trendsMenu.add("summenu", sum);
        JsonArray hall = new JsonArray();
        hall.add(trendsMenu);
        o.add("hallmenu", hall);

        JsonArray videoPages = new JsonArray(); // BlinddateShortVideoActivity's pages, each listing by its key (TrendsArea)
        for (String[] page : new String[][]{{"recommend", "推荐"}, {"follow", "关注"}}) {
            JsonObject item = obj("key", page[0], "title", page[1], "type", page[0], "url", "", "mainadurl", "", "adheight", "0");
            item.addProperty("in", page[0].equals("recommend") ? 1 : 0);
            videoPages.add(item);
        }
        o.add("shortvideomenu", videoPages);

        o.add("room_menu", gson.toJsonTree(store.roomMenu)); // SingleDogTeamSBDialog's pages (BlindDateArea)

        JsonArray rank = new JsonArray();
        for (String[] r : new String[][]{{"nvshen", "魅力榜"}, {"fuhao", "富豪榜"}}) {
            JsonObject rankMenu = obj("titlename", r[1], "type", r[0], "adurl", "", "adheight", "0");
            JsonArray times = new JsonArray();
            times.add(obj("name", "日榜", "type", "day", "icon", ""));
            times.add(obj("name", "周榜", "type", "week", "icon", ""));
            times.add(obj("name", "月榜", "type", "month", "icon", ""));
            rankMenu.add("summenu", times);
            rank.add(rankMenu);
        }
        o.add("rankmenu", rank);

        JsonObject livingMenu = new JsonObject(); // RankDialog's pages in a live room: 贡献榜's and 主播榜's, each of all time
        livingMenu.add("user_ranklist", new JsonArray());
        livingMenu.getAsJsonArray("user_ranklist").add(obj("title", "总榜", "type", "total"));
        livingMenu.add("anchor_ranklist", new JsonArray());
        livingMenu.getAsJsonArray("anchor_ranklist").add(obj("title", "总榜", "key", "anchor", "type", "total"));
        o.add("livingmenu", livingMenu);

        JsonArray giftCounts = new JsonArray(); // the counts offered when sending a gift
        String[][] counts = {{"1", "一心一意"}, {"10", "十全十美"}, {"66", "一切顺利"}, {"99", "长长久久"}, {"520", "我爱你"}, {"1314", "一生一世"}};
        for (String[] count : counts) {
            giftCounts.add(obj("gift_count", count[0], "gift_mean", count[1], "type", "1"));
        }
        o.add("seng_gift_num", giftCounts);

        JsonArray messageMenu = new JsonArray();
        messageMenu.add(obj("titlename", "消息", "type", "message", "adurl", "", "adheight", "0"));
        JsonObject friendMenu = obj("titlename", "好友", "type", "fried", "adurl", "", "adheight", "0");
        JsonArray friendPages = new JsonArray();
        friendPages.add(obj("name", "好友", "type", "all", "icon", ""));
        friendPages.add(obj("name", "关注", "type", "follow", "icon", ""));
        friendPages.add(obj("name", "粉丝", "type", "follower", "icon", ""));
        friendMenu.add("summenu", friendPages);
        messageMenu.add(friendMenu);
        o.add("messagemenu", messageMenu);

        JsonObject defaults = new JsonObject();
        defaults.add("hi_message", strings("你好，认识一下吧", "在吗？想和你聊聊", "很高兴认识你"));
        defaults.add("refuse_message", strings("现在不方便，稍后联系", "抱歉，正在忙"));
        o.add("defaultmessage", defaults);

        JsonObject voice = new JsonObject();
        voice.addProperty("v3", 0);
        voice.addProperty("v4", 0);
        voice.addProperty("v11", 0);
        voice.addProperty("v12", 0);
        o.add("voiceAdapter", voice);

        JsonObject label = new JsonObject();
        label.add("girl", strings(GIRL_LABELS));
        label.add("boy", strings(BOY_LABELS));
        o.add("label", label);
        JsonArray searchLabels = new JsonArray(); // the filter search's label chips: the profile labels of both
        for (String[] labels : new String[][]{GIRL_LABELS, BOY_LABELS}) {
            for (String l : labels) {
                JsonObject chip = obj("key", "label", "name", l, "value", l);
                if (!searchLabels.contains(chip)) {
                    searchLabels.add(chip);
                }
            }
        }
        o.add("search_label", searchLabels);

        o.add("search_age", obj("min", "18", "max", "60"));
        o.addProperty("appid", "");
        o.addProperty("key", "");
        o.addProperty("zego_init_domain_name", "");
        o.addProperty("new_ad", 0);
        o.addProperty("live_list_refresh_time", 0);
        o.addProperty("live_room_refresh_time", 0);
        return o;
    }

    /** UserApi2.getUserIdInfo: the account this device is registered to (LoginInfo), or "no id" (errno 1). */
    private JsonObject quickLogin(Call c) throws Answer {
        String udid = c.param("udid");
        if (udid.isEmpty()) {
            // errno -1 carries a ServiceInfo, which the splash screen shows in a dialog
            throw new Answer(ERR_SERVICE, "缺少设备标识", obj("message", "无法识别本设备，请联系客服", "gotourl", "", "kfqq", ""));
        }
        BackendStore.Session s = c.session();
        synchronized (store) {
            s.udid = udid;
            String type = deviceType(c.param("userinfo"));
            if (type != null) {
                store.deviceTypes.put(udid, type);
            }
            c.deriveKey(udid);
            String uid = store.userByDevice.get(udid);
            BackendStore.User u = uid == null ? null : store.users.get(uid);
            if (u == null) {
                s.userid = null;
                throw new Answer(ERR_NO_ID, "本设备尚未注册");
            }
            s.userid = u.userid;
            return ok("", loginInfo(u, s));
        }
    }

    /** The device type (Build.BRAND + "_" + Build.DEVICE) in the quick login's base64 JSON device description, or null. */
    private static String deviceType(String userinfo) {
        try {
            JsonObject info = new JsonParser().parse(new String(Base64.getMimeDecoder().decode(userinfo),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            return info.has("brand") && info.has("device")
                    ? info.get("brand").getAsString() + "_" + info.get("device").getAsString() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    JsonObject loginInfo(BackendStore.User u, BackendStore.Session s) {
        JsonObject d = obj("userid", u.userid, "pwd", u.pwd, "usernum", u.usernum,
                "usersig", TIMManager.genUserSig(u.userid), "sex", u.get("sex"),
                "loginmode", u.phone != null ? "1" : "2", "haveuserinfo", u.hasProfile() ? "1" : "0",
                "hasbindmode", u.phone != null ? "1" : "0");
        if (u.phone != null && s.aesKey != null) {
            d.addProperty("t", aesEncrypt(u.phone, s.aesKey));
        }
        LiveArea.sendLiveSettings(store, u, s.aesKey);
        return d;
    }

    // ---------------------------------------------------------------- registration and profile

    /**
     * set_user_info.php: ChooseSexActivity's encrypted reg_data (registers the session's device when it has no
     * account yet), the label step (likelabel / label) and the profile steps (the PersonalInfo fields).
     */
    private JsonObject setUserInfo(Call c) throws Answer {
        String regData = c.param("reg_data");
        BackendStore.User u = c.user(regData.isEmpty());
        Map<String, String> values = new HashMap<String, String>();
        if (!regData.isEmpty()) {
            BackendStore.Session s = c.session();
            if (s.aesKey == null) {
                throw new Answer(ERR_FIELD, "注册资料无法解密，请重试");
            }
            String json = aesDecrypt(regData, s.aesKey);
            JsonObject profile;
            try {
                profile = json == null ? null : new JsonParser().parse(json).getAsJsonObject();
            } catch (RuntimeException e) {
                profile = null;
            }
            if (profile == null) {
                throw new Answer(ERR_FIELD, "注册资料无法解密，请重试");
            }
            for (Map.Entry<String, JsonElement> e : profile.entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    values.put(e.getKey(), e.getValue().getAsString());
                }
            }
            String sex = values.get("sex");
            if (sex == null || !(sex.equals("1") || sex.equals("2"))) {
                throw new Answer(ERR_FIELD, "请选择您的用户性别");
            }
            if (u == null) {
                if (s.udid == null) {
                    throw new Answer(ERR_SESSION, "请先登录");
                }
                synchronized (store) {
                    u = store.createUser();
                    store.linkDevice(u, s.udid);
                    s.userid = u.userid;
                }
                if (!values.containsKey("nickname") || values.get("nickname").isEmpty()) {
                    values.put("nickname", (sex.equals("1") ? "男士" : "女士") + u.usernum);
                }
            }
        }
        for (String key : BackendStore.PROFILE_KEYS) {
            if (c.params.containsKey(key)) {
                values.put(key, c.param(key));
            }
        }
        if (values.isEmpty()) {
            throw new Answer(ERR_FIELD, "没有要保存的资料");
        }
        synchronized (store) {
            for (String key : BackendStore.PROFILE_KEYS) {
                if (values.containsKey(key)) {
                    u.profile.put(key, values.get(key));
                }
            }
        }
        return ok("保存成功", regData.isEmpty() ? null : loginInfo(u, c.session()));
    }

    /** get_user_info_byself.php: the caller's own profile (PersonalInfo). */
    private JsonObject selfInfo(Call c) throws Answer {
        BackendStore.User u = c.user(true);
        synchronized (store) {
            JsonObject d = publicProfile(u);
            for (String key : BackendStore.PROFILE_KEYS) {
                if (!d.has(key)) {
                    d.addProperty(key, u.get(key));
                }
            }
            d.addProperty("bind_phonenumber", u.phone == null ? "" : u.phone);
            d.addProperty("is_certified", u.certified("is_certified"));
            d.addProperty("friends_num", String.valueOf(friends(u).size()));
            d.addProperty("umappkey", "");
            d.addProperty("coverprompt", store.coverPrompt);
            return ok("", d);
        }
    }

    /**
     * get_user_info.php: another user's profile, by userid or usernum (OtherUserInfoReqParam). Opened from a profile
     * screen (scenetype "user" or "myself") by another user, it keeps that user as her visitor.
     */
    private JsonObject otherUserInfo(Call c) throws Answer {
        BackendStore.User me = c.user(false);
        String userid = c.param("userid");
        String usernum = c.param("usernum");
        if (userid.isEmpty() && usernum.isEmpty()) {
            throw new Answer(ERR_FIELD, "缺少参数 userid");
        }
        synchronized (store) {
            BackendStore.User u = !userid.isEmpty() ? store.users.get(userid) : store.userByNum(usernum);
            if (u == null) {
                throw new Answer(ERR_NOT_FOUND, "用户不存在");
            }
            if (me != null && !me.userid.equals(u.userid) && Arrays.asList("user", "myself").contains(c.param("scenetype"))) {
                u.visitors.remove(me.userid);
                u.visitors.put(me.userid, System.currentTimeMillis() / 1000);
            }
            JsonObject d = publicProfile(u);
            // the stored year-month-day (the edit page's form) as the profile screens read it: Y年M月D日
            d.addProperty("birthday", u.get("birthday").replaceFirst("^(\\d+)-0?(\\d+)-0?(\\d+)$", "$1年$2月$3日"));
            d.addProperty("isfollow", me != null && me.follows.contains(u.userid) ? "Y" : "N");
            d.addProperty("cancel_report", ProfileArea.reported(store, me, u.userid) ? "1" : "0"); // the profile menu's 撤销举报
            if (me != null && me.memoNames.containsKey(u.userid)) d.addProperty("nickname", me.memoNames.get(u.userid));
            ChatArea.relation(d, me, u, store); // the chat screen's isblack, is_greet and friendly
            d.add("giftsList", SocialArea.receivedGifts(store, u.userid)); // the gift wall (SocialArea's gift list)
            d.addProperty("giftscount", String.valueOf(d.getAsJsonArray("giftsList").size()));
            long charm = 0, plute = 0; // the coins of the gifts she received and sent, as the rankings count them
            for (BackendStore.Gift g : store.gifts) {
                charm += u.userid.equals(g.toid) ? g.count * g.price : 0;
                plute += u.userid.equals(g.fromid) ? g.count * g.price : 0;
            }
            d.addProperty("charmvalue", String.valueOf(charm));
            d.addProperty("plutevalue", String.valueOf(plute));
            d.addProperty("isexclusivegift", "0");
            d.add("medalsList", ProfileArea.medals(store, u, "", true)); // the honors section
            d.addProperty("medalscount", String.valueOf(d.getAsJsonArray("medalsList").size()));
            d.addProperty("photoscount", String.valueOf(PhotoArea.album(store, u.userid).size())); // the photo page's tab
            d.add("coverList", ProfileArea.coverList(store, u)); // the header's photos (SelfCoverlInfo.CoverPho)
            int trends = 0; // the trend page's tab: her trends the caller may see
            for (Map<String, String> t : store.trends) {
                trends += u.userid.equals(t.get("userid")) && TrendsArea.visible(store, t, me) ? 1 : 0;
            }
            d.addProperty("trendscount", String.valueOf(trends));
            for (String key : new String[]{"likelabel", "married", "canxxoo"}) { // the 资料 tab's rows beside publicProfile's
                d.addProperty(key, u.get(key));
            }
            d.add("share", ProfileArea.share(store, u.get("nickname"), u.get("memotext"), u.get("headpho")));
            d.addProperty("live_status", "0"); // "1" while the user hosts a room of liveRooms
            for (Map<String, String> room : store.liveRooms) {
                if (u.userid.equals(room.get("anchor"))) d.addProperty("live_status", "1");
            }
            return ok("", d);
        }
    }

    /** verify_sms.php: the phone-code login of RegisterUserActivity4 (VerifyPhonenumberEvent). */
    private JsonObject verifySms(Call c) throws Answer {
        BackendStore.User current = c.user(false);
        String zone = c.param("zone");
        String t = c.require("t");
        String code = c.require("code");
        BackendStore.Session s = c.session();
        String phone = t.matches("\\d{5,15}") ? t : (s.aesKey == null ? null : aesDecrypt(t, s.aesKey));
        if (phone == null || !phone.trim().matches("\\d{5,15}")) {
            throw new Answer(ERR_FIELD, "手机号无法识别，请重试");
        }
        phone = phone.trim();
        if (!SMSSDK.checkCode(zone, phone, code)) {
            throw new Answer(ERR_WRONG_CODE, "验证码错误");
        }
        String udid = c.param("udid");
        synchronized (store) {
            if (!udid.isEmpty()) {
                s.udid = udid;
            }
            String ownerId = store.userByPhone.get(phone);
            BackendStore.User owner = ownerId == null ? null : store.users.get(ownerId);
            if (owner != null && current != null && !owner.userid.equals(current.userid)) {
                // the number belongs to another account: hand it over so the app can switch to it
                JsonObject account = AccountArea.account(owner);
                JsonObject data = new JsonObject();
                data.addProperty("user_list", s.aesKey == null ? account.toString() : aesEncrypt(account.toString(), s.aesKey));
                throw new Answer(ERR_ACCOUNT_EXISTS, "该手机号已绑定其他账号", data);
            }
            BackendStore.User u = owner != null ? owner : current;
            if (u == null) {
                u = store.createUser();
            }
            if (owner == null) {
                store.bindPhone(u, zone, phone);
            }
            if (s.udid != null) {
                store.linkDevice(u, s.udid);
            }
            s.userid = u.userid;
            JsonObject d = new JsonObject();
            d.addProperty("is_setinfo", u.hasProfile() ? "0" : "1");
            d.addProperty("loginmode", "1");
            return ok("登录成功", d);
        }
    }

    // ---------------------------------------------------------------- home tabs

    /** get_my_param.php ("me" tab, PersonalListBean): the caller's counts and prices. */
    private JsonObject myParam(Call c) throws Answer {
        BackendStore.User u = c.user(true);
        synchronized (store) {
            JsonObject d = obj("usernum", u.usernum, "nickname", u.get("nickname"), "headpho", u.get("headpho"),
                    "videourl", u.get("videourl"), "soundprice", u.get("soundprice"), "videoprice", u.get("videoprice"),
                    "canvideo", u.get("canvideo").isEmpty() ? "1" : u.get("canvideo"),
                    "canvoice", u.get("canvoice").isEmpty() ? "1" : u.get("canvoice"), "verify", u.certified("verify"));
            d.addProperty("friend_num", String.valueOf(friends(u).size()));
            d.addProperty("concern_num", String.valueOf(u.follows.size()));
            d.addProperty("fans_num", String.valueOf(fans(u).size()));
            d.addProperty("access", String.valueOf(u.visitors.size()));
            // the operator's one VIP product, 黄金会员, is the yellow mark while it runs (the tab offers 开通会员 without)
            d.add("vip_info", obj("yellow", u.vipUntil > System.currentTimeMillis() / 1000 ? "Y" : "N"));
            d.addProperty("helps_url", site() + ProfileArea.HELP_PATH); // 帮助中心
            return ProfileArea.menus(ok("", d));
        }
    }

    /** set_client_login.php: HomeActivity's report of the signed-in client (reportLoginInfo); its time is kept. */
    private JsonObject clientLogin(Call c) throws Answer {
        BackendStore.User u = c.user(true);
        synchronized (store) {
            u.profile.put("logintime", String.valueOf(System.currentTimeMillis() / 1000));
        }
        return ok("", null);
    }

    /**
     * get_upgrade_info.php (SystemApi.checkUpgrade): the operator's published upgrade, its fields beside errno (the app
     * reads the whole reply as the Upgrade); ERR_LATEST while there is none.
     */
    private JsonObject upgradeInfo(Call c) throws Answer {
        c.user(false);
        synchronized (store) {
            if (store.upgrade == null) {
                throw new Answer(ERR_LATEST, "已是最新版本");
            }
            JsonObject o = reply(OK, "");
            for (Map.Entry<String, String> e : store.upgrade.entrySet()) {
                o.addProperty(e.getKey(), e.getValue());
            }
            return o;
        }
    }

    /** get_messages.php (MessageData): the caller's offline messages newer than gettime. */
    private JsonObject messages(Call c) throws Answer {
        BackendStore.User u = c.user(true);
        long since = parseLong(c.param("gettime"));
        JsonArray list = new JsonArray();
        synchronized (store) {
            for (BackendStore.Message m : store.messages) {
                if (m.toid.equals(u.userid) && m.time > since) {
                    list.add(obj("fromid", m.fromid, "toid", m.toid, "msgtype", m.msgtype, "msgcontent", m.msgcontent,
                            "time", String.valueOf(m.time)));
                }
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("reg_time", 0);
        d.add("list", list);
        return ok("", d);
    }

    /**
     * friend/get_user_list.php (UserlistInfo): the "first" tab's recommendations, the other registered users; with
     * mode "search" (SearchActivity's filters) only those of the age range "min|max", of one of the labels
     * ("value|name:value|name") and, when given, of the area. Paged by the cursor "lasttime" the app sends back: the
     * pages given so far; past the end a page is empty.
     */
    private JsonObject userList(Call c) throws Answer {
        BackendStore.User me = c.user(false);
        int page = (int) parseLong(c.param("lasttime"));
        boolean search = c.param("mode").equals("search");
        String[] ages = c.param("age").split("[|]");
        List<String> labels = new ArrayList<String>();
        for (String chip : c.param("label").isEmpty() ? new String[0] : c.param("label").split(":")) {
            labels.add(chip.split("[|]")[0]);
        }
        List<BackendStore.User> found = new ArrayList<BackendStore.User>();
        synchronized (store) {
            for (BackendStore.User u : store.users.values()) {
                if (me != null && (u.userid.equals(me.userid)
                        || (!me.get("sex").isEmpty() && me.get("sex").equals(u.get("sex"))))) {
                    continue;
                }
                if (search && ((ages.length == 2 && (u.age().isEmpty() || parseLong(u.age()) < parseLong(ages[0])
                        || parseLong(u.age()) > parseLong(ages[1]))) || !u.get("area").contains(c.param("area"))
                        || (!labels.isEmpty() && Collections.disjoint(labels, Arrays.asList(u.get("label").split("[|]")))))) {
                    continue;
                }
                if (u.hasProfile()) {
                    found.add(u);
                }
            }
        }
        JsonObject o = ok("", usersPage(found, page));
        o.addProperty("lasttime", page + 1);
        return o;
    }

    /** friend/get_follow_list.php (UserInfo2): whom the caller follows ("follow"), its fans ("follower") or friends ("all"). */
    private JsonObject followList(Call c) throws Answer {
        BackendStore.User me = c.user(true);
        String type = c.param("type");
        int page = (int) parseLong(c.param("pagenum"));
        List<BackendStore.User> found = new ArrayList<BackendStore.User>();
        synchronized (store) {
            if (type.equals("follower")) {
                found.addAll(fans(me));
            } else if (type.equals("all")) {
                found.addAll(friends(me));
            } else {
                for (String id : me.follows) {
                    if (store.users.containsKey(id)) {
                        found.add(store.users.get(id));
                    }
                }
            }
        }
        JsonObject o = ok("", usersPage(found, page));
        for (JsonElement item : o.getAsJsonArray("data")) { // status "1": the caller follows this user
            item.getAsJsonObject().addProperty("status", me.follows.contains(item.getAsJsonObject().get("userid").getAsString()) ? "1" : "0");
            item.getAsJsonObject().addProperty("friendly", SocialArea.friendly(store, me.userid, item.getAsJsonObject().get("userid").getAsString()));
        }
        o.addProperty("lasttime", page);
        return o;
    }

    /** livecase/live_list.php (LiveListInfo): the rooms live now. */
    private JsonObject liveList(Call c) throws Answer {
        c.user(false);
        String type = c.param("type");
        JsonArray list = new JsonArray();
        synchronized (store) {
            for (Map<String, String> room : store.liveRooms) {
                if (type.isEmpty() || type.equals("hot") || type.equals(room.get("type"))) {
                    list.add(gson.toJsonTree(room));
                }
            }
        }
        JsonObject o = ok("", list);
        o.addProperty("lasttime", 0);
        o.addProperty("is_empty", list.size() == 0 ? 1 : 0);
        return o;
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject publicProfile(BackendStore.User u) {
        return obj("userid", u.userid, "usernum", u.usernum, "nickname", u.get("nickname"), "sex", u.get("sex"),
                "age", u.age(), "birthday", u.get("birthday"), "area", u.get("area"), "memotext", u.get("memotext"),
                "headpho", u.get("headpho"), "midleheadpho", u.get("midleheadpho"),
                "smallheadpho", u.get("smallheadpho"), "height", u.get("height"), "work", u.get("work"),
                "label", u.get("label"), "videourl", u.get("videourl"), "verify", u.certified("verify"), "anchor_type", "0",
                "memosound", u.get("memosound"), "memomemotime", u.get("memomemotime"));
    }

    private JsonArray usersPage(List<BackendStore.User> users, int page) {
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, page) * PAGE_SIZE; i < users.size() && list.size() < PAGE_SIZE; i++) {
            BackendStore.User u = users.get(i);
            JsonObject item = publicProfile(u);
            item.addProperty("online", "1");
            list.add(item);
        }
        return list;
    }

    private List<BackendStore.User> fans(BackendStore.User me) {
        List<BackendStore.User> out = new ArrayList<BackendStore.User>();
        for (BackendStore.User u : store.users.values()) {
            if (u.follows.contains(me.userid)) {
                out.add(u);
            }
        }
        return out;
    }

    private List<BackendStore.User> friends(BackendStore.User me) {
        List<BackendStore.User> out = new ArrayList<BackendStore.User>();
        for (BackendStore.User u : fans(me)) {
            if (me.follows.contains(u.userid)) {
                out.add(u);
            }
        }
        return out;
    }

    /** A served file's bytes (/effects/, /files/), or 404 when there are none. */
    static void sendFile(HttpExchange exchange, byte[] bytes) throws IOException {
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        }
        return o;
    }

    static JsonArray strings(String... values) {
        JsonArray a = new JsonArray();
        for (String v : values) {
            a.add(v);
        }
        return a;
    }

    static long parseLong(String s) {
        try {
            return s.isEmpty() ? 0 : Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- the app's crypto protocol

    /** CryptoUtils' padding of a key or IV: the text cut or filled with '0' to 16 characters. */
    private static byte[] sixteen(String s) {
        StringBuilder sb = new StringBuilder(s == null ? "" : s);
        while (sb.length() < 16) {
            sb.append('0');
        }
        sb.setLength(16);
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static Cipher aes(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(sixteen(key), "AES"), new IvParameterSpec(sixteen(AppConfig.aesIvText)));
        return cipher;
    }

    static String aesEncrypt(String text, String key) {
        try {
            return Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    static String aesDecrypt(String base64, String key) {
        try {
            return new String(aes(Cipher.DECRYPT_MODE, key).doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
