// Stands in for the app's HTTP backend (see BackendStandIn): its in-memory store.
// Users come from registration (the device's profile, or a phone number that logs in by SMS code), but for the
// operator's support account; devices and phone numbers point at users, and sessions remember a client's device, user
// and AES key. Nothing is stored on disk. At start (and after clear()) the store holds only what the operator set up
// before any user came (openingCatalog): the support account, the gifts on sale and their medals with their pictures,
// the lucky wheel, the share ids, a settings page, the levels and fan medal levels, a guard product, the pay modes,
// the recharge and VIP products and a mount with its effect; everything else comes from the requests.
package com.mm.backendstub;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class BackendStore {

    /** The profile keys the app sends to set_user_info.php and reads back (PersonalInfo's JSON names). */
    public static final String[] PROFILE_KEYS = {
            "sex", "nickname", "birthday", "memotext", "memosound", "memomemotime", "area", "city", "work",
            "height", "interest", "wc", "headpho", "midleheadpho", "smallheadpho", "videourl", "checkheadpho",
            "checkvideourl", "canvideo", "canvoice", "canxxoo", "married", "label", "likelabel", "invite_num",
            "videoprice", "soundprice", "charge"};

    public static class User {
        public final String userid;
        public final String usernum;
        public final String pwd;
        public final long regTime;
        /** Profile values by their JSON name (PROFILE_KEYS). */
        public final Map<String, String> profile = new LinkedHashMap<String, String>();
        public String zone;
        public String phone;
        public final Set<String> devices = new LinkedHashSet<String>();
        /** User ids this user follows. */
        public final Set<String> follows = new LinkedHashSet<String>();
        /** The coin balance (raised only by a recharge order marked paid, PayArea) and the VIP end (seconds; 0: none). */
        public long coins;
        public long vipUntil;
        /** User ids this user blacklisted (denial_user.php); the teen-mode password while that mode is on (set_young_info.php). */
        public final Set<String> denials = new LinkedHashSet<String>();
        public String youngPwd;
        /** The user's switches of the settings page and do-not-disturb period by key (set_user_config.php). */
        public final Map<String, String> configs = new HashMap<String, String>();
        /** The login password set for the bound phone (set_userid_pwd.php), null while none is set; the password login checks it. */
        public String loginPwd;
        /** The push token the user's device reported (set_user_token.php). */
        public String pushToken;
        /** The memo names this user gave other users, by their user id (set_user_memo_name.php). */
        public final Map<String, String> memoNames = new HashMap<String, String>();
        /** The anchor certification (LiveArea): "verify", the real-person check ("1" once her verification video is in),
         *  "is_certified", the identity check ("1" once her ID card photos are in), "matchmaker" ("1" once she agreed to
         *  the matchmaker's terms, certified) and the URLs of what she sent. */
        public final Map<String, String> certification = new HashMap<String, String>();
        /** Who opened this user's profile (get_user_info.php from a profile screen): user id -> time (seconds) of the
         *  last visit, the latest last. */
        public final Map<String, Long> visitors = new LinkedHashMap<String, Long>();
        /** The lucky wheel's coupons (幸运券: one per 幸运星 sent) and the bag, gift id -> number (the wheel's prizes; WheelArea). */
        public long coupons;
        public final Map<String, Long> bag = new LinkedHashMap<String, Long>();

        User(String userid, String usernum, String pwd, long regTime) {
            this.userid = userid;
            this.usernum = usernum;
            this.pwd = pwd;
            this.regTime = regTime;
        }

        public String get(String key) {
            String v = profile.get(key);
            return v == null ? "" : v;
        }

        /** Full years since the stored birthday (yyyy-MM-dd), or "" without one. */
        public String age() {
            String[] birthday = get("birthday").split("-");
            if (birthday.length != 3) {
                return "";
            }
            try {
                Calendar now = Calendar.getInstance();
                int years = now.get(Calendar.YEAR) - Integer.parseInt(birthday[0]);
                int today = (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH);
                return String.valueOf(today < Integer.parseInt(birthday[1]) * 100 + Integer.parseInt(birthday[2]) ? years - 1 : years);
            } catch (NumberFormatException e) {
                return "";
            }
        }

        /** A value of the anchor certification, "0" while none is kept. */
        public String certified(String key) {
            String v = certification.get(key);
            return v == null ? "0" : v;
        }

        /** The registration step is done once a sex and a nickname are stored. */
        public boolean hasProfile() {
            return !get("sex").isEmpty() && !get("nickname").isEmpty();
        }
    }

    /** One client of the backend: the device it named, the user it is logged in as, its AES key. */
    public static class Session {
        public final String id;
        public String udid;
        public String userid;
        public String aesKey;

        Session(String id) {
            this.id = id;
        }
    }

    /** An offline message kept for its receiver (get_messages.php). */
    public static class Message {
        public final String fromid;
        public final String toid;
        public final String msgtype;
        public final String msgcontent;
        public final long time;

        public Message(String fromid, String toid, String msgtype, String msgcontent, long time) {
            this.fromid = fromid;
            this.toid = toid;
            this.msgtype = msgtype;
            this.msgcontent = msgcontent;
            this.time = time;
        }
    }

    /** A gift one user sent another: count pieces at price coins each, at time (seconds). */
    public static class Gift {
        public final String fromid;
        public final String toid;
        public final String giftid;
        public final String name;
        public final String url;
        public final int count;
        public final int price;
        public final long time;
        /** The live room it was sent in (send_gift.php's room_id), "" outside one. */
        public String room = "";

        public Gift(String fromid, String toid, String giftid, String name, String url, int count, int price, long time) {
            this.fromid = fromid;
            this.toid = toid;
            this.giftid = giftid;
            this.name = name;
            this.url = url;
            this.count = count;
            this.price = price;
            this.time = time;
        }
    }

    private final SecureRandom random = new SecureRandom();
    public final Map<String, User> users = new LinkedHashMap<String, User>();
    public final Map<String, String> userByDevice = new HashMap<String, String>();
    public final Map<String, String> userByPhone = new HashMap<String, String>();
    public final Map<String, Session> sessions = new HashMap<String, Session>();
    /** A device's type (Build.BRAND + "_" + Build.DEVICE) by its udid, from the description the app sends at quick login. */
    public final Map<String, String> deviceTypes = new HashMap<String, String>();
    /** Trend posts and live rooms: filled by the endpoints that create them (none yet). */
    public final List<Map<String, String>> trends = new ArrayList<Map<String, String>>();
    public final List<Map<String, String>> liveRooms = new ArrayList<Map<String, String>>();
    /** The operator's published upgrade (Upgrade's fields: version, title, message, url), or null: the app is the latest. */
    public Map<String, String> upgrade;
    /** The operator's prompt before the first head photo (SetUserInfoActivity4's CoverPromptDialog; coverprompt). */
    public String coverPrompt = "请上传本人清晰的正脸照片作为头像，不得使用他人照片";
    /** The operator's nicknames the profile step offers once its own are used up (ChooseSexActivity4's 换一个; get_rand_nickname.php). */
    public final List<String> randNicknames = new ArrayList<String>(Arrays.asList("爱笑的小鹿", "安静的晚风", "温暖的阳光"));
    /** A trend's pictures (url, converurl, isvideo) by its trendid, who liked it, and the comments (blogid, userid, content, time); short videos (TrendsArea). */
    public final Map<String, List<Map<String, String>>> trendPictures = new HashMap<String, List<Map<String, String>>>();
    public final Map<String, Set<String>> trendLikes = new HashMap<String, Set<String>>();
    public final List<Map<String, String>> trendComments = new ArrayList<Map<String, String>>();
    public final List<Map<String, String>> shortVideos = new ArrayList<Map<String, String>>();
    /** Who liked a short video, by its video_id (TrendsArea). */
    public final Map<String, Set<String>> videoLikes = new HashMap<String, Set<String>>();
    /** Each user's album by user id, newest first (id, url, converurl, islock, verify, iscover, evaluationok, evaluationno, dateline; PhotoArea). */
    public final Map<String, List<Map<String, String>>> photos = new HashMap<String, List<Map<String, String>>>();
    /** Each user's cover photos by user id, in the order added (cover_id, cover_url), and her cover video (cover_id,
     *  video_url, video_imgurl); ProfileArea. */
    public final Map<String, List<Map<String, String>>> coverPhotos = new HashMap<String, List<Map<String, String>>>();
    public final Map<String, Map<String, String>> coverVideos = new HashMap<String, Map<String, String>>();
    public final List<Message> messages = new ArrayList<Message>();
    /** The live extras on sale (LiveArea): mounts (productid, name, money, url, svga_url, and the one price option's
     *  priceid, validity and pay modes) and guard products (productid, name, priceid, money, validity). */
    public final List<Map<String, String>> mounts = new ArrayList<Map<String, String>>();
    /** The effect files (SVGA) the operator put up, by file name; served at /effects/name (LiveArea.effectFile). */
    public final Map<String, byte[]> effects = new HashMap<String, byte[]>();
    public final List<Map<String, String>> guardProducts = new ArrayList<Map<String, String>>();
    /** The official notice a live room shows first in its messages (official_say of entering or opening a room). */
    public String liveOfficialSay = "";
    /** The card a new chat opens with, offering the caller's greetings (ChatArea.relation's qrm_img, qrm_top). */
    public String greetingCardImage = "";
    public String greetingCardTop = "";
    /** How many room managers a host may appoint (AdminNameListActivity's 管理员（n/max）). */
    public int roomManagersMax = 5;
    /** What each guard product grants (productid, item_name, remark, privilege_detail, logo_url; OpenGuardFragment). */
    public final List<Map<String, String>> guardItems = new ArrayList<Map<String, String>>();
    /** The levels, lowest first (level, exp: the experience it takes, privilege: what it opens, img; a user's level is
     *  the highest her profile's "exp" reaches), and the ways to level up (name, detail, img) with their explanation. */
    public final List<Map<String, String>> levels = new ArrayList<Map<String, String>>();
    public final List<Map<String, String>> levelPromotes = new ArrayList<Map<String, String>>();
    public String levelPromoteExplain = "";
    /** The fan value (coins of the gifts a user sent another) that each fan medal level takes, lowest first. */
    public final List<Long> fanLevels = new ArrayList<Long>();
    /** The pay modes the pay pages list (chong_type, chong_name, chong_img): a VIP price's are those of its "modes". */
    public final List<Map<String, String>> payModes = new ArrayList<Map<String, String>>();
    /** Recharge and VIP products on sale, as the operator put them, and the orders made for them by out_trade_no (PayArea). */
    public final List<Map<String, String>> payProducts = new ArrayList<Map<String, String>>();
    public final List<Map<String, String>> vipProducts = new ArrayList<Map<String, String>>();
    /** The price options of the VIP products, each naming its product by "productid". */
    public final List<Map<String, String>> vipPrices = new ArrayList<Map<String, String>>();
    /** The per-minute prices a user may ask for calls, as the operator put them (type "sound" or "video", price, desc). */
    public final List<Map<String, String>> callPrices = new ArrayList<Map<String, String>>();
    public final Map<String, Map<String, String>> orders = new LinkedHashMap<String, Map<String, String>>();
    /** Reports (accusation_data.php) and feedback (user_return.php) as sent, each with the sender's "from" user id. */
    public final List<Map<String, String>> reports = new ArrayList<Map<String, String>>();
    public final List<Map<String, String>> feedbacks = new ArrayList<Map<String, String>>();
    /** Gifts sent, oldest first: the profile's gift wall and the rankings are computed from them. */
    public final List<Gift> gifts = new ArrayList<Gift>();
    /** The gifts on sale, as the operator put them (id, name, price, url, tab; ChatArea's gift list), and the users'
     *  greeting templates (userid, id, message, status; custom_message.php). */
    public final List<Map<String, String>> giftCatalog = new ArrayList<Map<String, String>>();
    /** The lucky wheel the operator set up (WheelArea), by wheel ("common", "exalted"): its prizes (giftid, num, weight)
     *  and its three buttons (number, title_1, title_2); its rules; and the draws made, oldest first. */
    public final Map<String, List<Map<String, String>>> wheelPrizes = new LinkedHashMap<String, List<Map<String, String>>>();
    public final Map<String, List<Map<String, String>>> wheelButtons = new LinkedHashMap<String, List<Map<String, String>>>();
    public String wheelRules = "";
    /** The operator's pages (ProfileArea.page): the help (帮助中心; get_my_param.php's helps_url), the user agreement and the
     *  privacy policy (get_sys_param.php's protocol_url and privacy_policy_url, linked from its privacy alert). */
    public String helpText = "";
    public String protocolText = "";
    public String privacyText = "";
    public final List<WheelArea.Draw> wheelDraws = new ArrayList<WheelArea.Draw>();
    /** The medals the operator set up (id, name, desc, reward_explain, image, image_owner; giftid and needcount: she
     *  earns it once she received that many of that gift) and, by user id, the ones the user hid (ProfileArea). */
    public final List<Map<String, String>> medals = new ArrayList<Map<String, String>>();
    public final Map<String, Set<String>> hiddenMedals = new HashMap<String, Set<String>>();
    /** The operator's pictures by file name (each medal's, a solid square of its colour), served at /files/name
     *  (TrendsArea.file) as uploads are. */
    public final Map<String, byte[]> pictures = new HashMap<String, byte[]>();
    /** The operator's share ids (wx_shareappid, qq_shareappid) that what is shared names (ProfileArea.share). */
    public final Map<String, String> shareConfig = new HashMap<String, String>();
    public final List<Map<String, String>> greetings = new ArrayList<Map<String, String>>();
    /** The push service get_sys_param.php names (pushchannel, pushappid, pushappkey): the server's setting, none by default. */
    public final Map<String, String> pushConfig = new HashMap<String, String>();
    /** The settings page's rows the operator adds after ProfileArea's switches (get_user_config.php's new_listparam):
     *  key, name, desc, viplevle, type ("button": a switch the user sets; "page": a row opening the rows whose "page"
     *  is its key) and page (absent on the settings page itself). */
    public final List<Map<String, String>> settingRows = new ArrayList<Map<String, String>>();
    /** The blind-date room's menus the operator set up: a user's bottom menu (join_room.php's dating_menu: menu_mark,
     *  menu_name, menu_img) and the pages of its 单身团 dialog (get_sys_param.php's room_menu: key, name). */
    public final List<Map<String, String>> datingMenu = new ArrayList<Map<String, String>>();
    public final List<Map<String, String>> roomMenu = new ArrayList<Map<String, String>>();
    /** The blind-date room's prices (join_room.php): the coins a man pays to go on mic for each link time (seconds;
     *  RoomFragmentK1's 聊币/分钟 bar, RequestOnMicDialog) and the coins of gifts it takes to add a guest as
     *  a friend (GivingGifDialogK1's 送n聊币礼物可以加好友). */
    public int datingPrice, datingLinkTime, datingFriendFee;
    /** The call engine the backend names to callers (user_check_call.php's callVersion): 0 iLive, 1 TRTC; the operator's setting. */
    public int callVersion;
    /** The live SDK's settings the server sends each user's IM at sign-in (LiveArea.sendLiveSettings): app id, sign key
     *  (base64) and init domain; the operator's setting. */
    public String liveAppId = "1", liveSignKey = "c3RhbmQtaW4ta2V5", liveDomain = "live.local";
    /** The operator's support account (联系客服's chat; get_sys_param.php's systemUser). */
    public User support;
    private int nextUser = 0;

    public BackendStore() {
        openingCatalog();
    }

    /** Back to the start: no users or anything they did, the operator's catalog as it was set up. */
    public synchronized void clear() {
        users.clear();
        userByDevice.clear();
        userByPhone.clear();
        sessions.clear();
        deviceTypes.clear();
        trends.clear();
        liveRooms.clear();
        trendPictures.clear();
        trendLikes.clear();
        trendComments.clear();
        shortVideos.clear();
        videoLikes.clear();
        photos.clear();
        coverPhotos.clear();
        coverVideos.clear();
        messages.clear();
        mounts.clear();
        effects.clear();
        guardProducts.clear();
        payProducts.clear();
        vipProducts.clear();
        vipPrices.clear();
        callPrices.clear();
        orders.clear();
        reports.clear();
        feedbacks.clear();
        gifts.clear();
        giftCatalog.clear();
        wheelPrizes.clear();
        wheelButtons.clear();
        wheelDraws.clear();
        medals.clear();
        hiddenMedals.clear();
        pictures.clear();
        shareConfig.clear();
        greetings.clear();
        pushConfig.clear();
        settingRows.clear();
        datingMenu.clear();
        roomMenu.clear();
        guardItems.clear();
        levels.clear();
        fanLevels.clear();
        levelPromotes.clear();
        payModes.clear();
        nextUser = 0;
        openingCatalog();
    }

    /**
     * What the operator set up before any user came: the support account (a name and no sex, so no list of users shows
     * it), two gifts on sale and a medal for receiving each, the wheel's coupon gift 幸运星 and its two wheels, the
     * settings page's privacy page with its switch, the blind-date room's menus and prices, the levels, the ways up and the fan
     * medal levels, one guard product (the app's 白银守护, product 16) with what it grants, the pay modes WeChat Pay and
     * Alipay, a recharge product, a VIP product with a 30-day price, two voice and two video call prices, a mount with
     * its effect file (an SVGA movie of 2 s), the live rooms' official notice and a new chat's greeting card.
     */
    private void openingCatalog() {
        support = new User("3515265", "3515265", randomHex(16), 0);
        support.profile.put("nickname", "客服");
        users.put(support.userid, support);
        effects.put("car.svga", svga(300, 300, 20, 40));
        mounts.add(entry("productid", "mount1", "name", "跑车", "money", "300", "url", "", "hint", "购买",
                "svga_url", BackendStandIn.site() + "/effects/car.svga",
                "priceid", "mount1_30", "validity", "30", "modes", "wxpay,alipay"));
        giftCatalog.add(entry("id", "101", "name", "棒棒糖", "price", "1", "url", ""));
        giftCatalog.add(entry("id", "102", "name", "爱心", "price", "10", "url", ""));
        giftCatalog.add(entry("id", "103", "name", "幸运星", "price", "10", "url", "",
                "mark", "100zhongjiang", "desc", "送出1颗幸运星得1张幸运券"));
        for (String wheel : new String[]{"common", "exalted"}) { // prizes: giftid, num, weight; the exalted draw costs ten times
            boolean exalted = wheel.equals("exalted");
            wheelPrizes.put(wheel, new ArrayList<Map<String, String>>(Arrays.asList(
                    entry("giftid", "101", "num", exalted ? "10" : "1", "weight", "50"),
                    entry("giftid", "102", "num", exalted ? "5" : "1", "weight", "25"),
                    entry("giftid", "101", "num", exalted ? "50" : "5", "weight", "15"),
                    entry("giftid", "102", "num", exalted ? "20" : "3", "weight", "7"),
                    entry("giftid", "103", "num", exalted ? "30" : "5", "weight", "2"),
                    entry("giftid", "102", "num", exalted ? "99" : "10", "weight", "1"))));
            List<Map<String, String>> buttons = new ArrayList<Map<String, String>>();
            for (int n : new int[]{1, 10, 50}) {
                buttons.add(entry("number", String.valueOf(n), "title_1", "转" + n + "次", "title_2", (exalted ? 10 * n : n) + "幸运券"));
            }
            wheelButtons.put(wheel, buttons);
        }
        wheelRules = "送出1颗幸运星得1张幸运券。普通转盘每转1次用1张幸运券，高级转盘每转1次用10张幸运券。抽中的礼物放入背包，可从背包送出。";
        helpText = "如何绑定手机？在 设置-账号与安全-手机绑定 中填写手机号和验证码。忘记密码？在登录页点 忘记密码，用验证码重设。其他问题请在 设置-关于我们 中联系客服。";
        protocolText = "使用协议：请文明交友，不得发布色情、诈骗、广告等内容；违规账号将被封禁。";
        privacyText = "隐私协议：我们仅为提供服务收集设备标识、手机号和位置，不会向第三方出售您的信息。";
        medals.add(entry("id", "m101", "name", "甜蜜使者", "desc", "收到10个棒棒糖", "reward_explain", "收到10个棒棒糖即可点亮",
                "image", picture("medal_m101.png", 0xFFFF69B4), "giftid", "101", "needcount", "10"));
        medals.add(entry("id", "m102", "name", "爱心天使", "desc", "收到1个爱心", "reward_explain", "收到1个爱心即可点亮",
                "image", picture("medal_m102.png", 0xFFE53935), "giftid", "102", "needcount", "1"));
        for (Map<String, String> m : medals) {
            m.put("image_owner", m.get("image"));
        }
        shareConfig.put("wx_shareappid", "wx5f3c2d1e0a9b8c7d");
        shareConfig.put("qq_shareappid", "1105552233");
        settingRows.add(entry("key", "privacy", "name", "隐私设置", "desc", "", "type", "page", "viplevle", "0"));
        settingRows.add(entry("key", "hide_location", "name", "隐藏位置", "desc", "别人看不到你的位置", "type", "button",
                "viplevle", "0", "page", "privacy"));
        for (String[] item : new String[][]{{"letter", "私信"}, {"gift", "礼物"}, {"share", "分享"}}) {
            datingMenu.add(entry("menu_mark", item[0], "menu_name", item[1], "menu_img", ""));
        }
        roomMenu.add(entry("key", "member_list", "name", "房间嘉宾")); // the room's members (BlindDateArea)
        datingPrice = 20; // 20 coins for 10 minutes on mic
        datingLinkTime = 600;
        datingFriendFee = 99;
        for (int lv = 1; lv <= 10; lv++) { // 0, 100, 300, 600, ... 4500 experience
            levels.add(entry("level", String.valueOf(lv), "exp", String.valueOf(50 * lv * (lv - 1)),
                    "privilege", lv == 1 ? "等级标识" : lv == 10 ? "进场特效" : "", "img", ""));
        }
        fanLevels.addAll(Arrays.asList(1L, 100L, 500L, 2000L));
        levelPromotes.add(entry("name", "送礼物", "detail", "送出礼物增加经验", "img", ""));
        levelPromotes.add(entry("name", "看直播", "detail", "观看直播增加经验", "img", ""));
        levelPromoteExplain = "经验越多，等级越高";
        liveOfficialSay = "官方提示：请文明互动，严禁低俗内容";
        greetingCardImage = picture("greeting_card.png", 0xFFFFB74D);
        greetingCardTop = "打个招呼，认识一下吧";
        guardProducts.add(entry("productid", "16", "name", "守护", "priceid", "16_30", "money", "30", "validity", "30"));
        guardItems.add(entry("productid", "16", "item_name", "守护标识", "remark", "专属守护标识",
                "privilege_detail", "在直播间显示守护标识", "logo_url", ""));
        payModes.add(entry("chong_type", "wxpay", "chong_name", "微信支付", "chong_img", ""));
        payModes.add(entry("chong_type", "alipay", "chong_name", "支付宝", "chong_img", ""));
        payProducts.add(entry("productid", "11", "maintitle", "60", "subtitle", "送10聊币", "money", "6", "coins", "70", "url", ""));
        vipProducts.add(entry("productid", "vip1", "name", "黄金会员", "hint", "免费私信\n专属标识", "url", ""));
        vipPrices.add(entry("productid", "vip1", "priceid", "p30", "name", "30天", "name_color", "#FF3366", "money", "30",
                "days", "30", "modes", "wxpay,alipay"));
        for (String[] p : new String[][]{{"sound", "10"}, {"sound", "20"}, {"video", "20"}, {"video", "40"}}) {
            callPrices.add(entry("type", p[0], "price", p[1], "desc", p[1] + "聊币/分钟"));
        }
    }

    /** A solid 48 x 48 PNG of colour (ARGB), kept as the operator's picture name; answers the URL it is served at. */
    private String picture(String name, int colour) {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 48; x++) {
                image.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        pictures.put(name, out.toByteArray());
        return TrendsArea.fileUrl(name);
    }

    /** An SVGA 1.x movie: a zip holding movie.spec with the view box, fps and frame count. */
    private static byte[] svga(int width, int height, int fps, int frames) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ZipOutputStream zip = new ZipOutputStream(out);
            zip.putNextEntry(new ZipEntry("movie.spec"));
            zip.write(("{\"ver\":\"1.1.0\",\"movie\":{\"viewBox\":{\"width\":" + width + ",\"height\":" + height
                    + "},\"fps\":" + fps + ",\"frames\":" + frames + "},\"images\":{},\"sprites\":[]}").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static Map<String, String> entry(String... kv) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    public synchronized User createUser() {
        nextUser++;
        String userid = String.valueOf(100000 + nextUser);
        String usernum = String.valueOf(8000000 + nextUser);
        User user = new User(userid, usernum, randomHex(16), System.currentTimeMillis() / 1000);
        users.put(userid, user);
        return user;
    }

    public synchronized User userByNum(String usernum) {
        for (User u : users.values()) {
            if (u.usernum.equals(usernum)) {
                return u;
            }
        }
        return null;
    }

    public synchronized void linkDevice(User user, String udid) {
        if (udid == null || udid.isEmpty()) {
            return;
        }
        String old = userByDevice.put(udid, user.userid);
        if (old != null && !old.equals(user.userid) && users.containsKey(old)) {
            users.get(old).devices.remove(udid);
        }
        user.devices.add(udid);
    }

    public synchronized void bindPhone(User user, String zone, String phone) {
        if (user.phone != null && user.userid.equals(userByPhone.get(user.phone))) {
            userByPhone.remove(user.phone); // a changed number no longer leads to this account
        }
        user.zone = zone;
        user.phone = phone;
        userByPhone.put(phone, user.userid);
    }

    public synchronized Session newSession() {
        Session s = new Session(randomHex(16));
        sessions.put(s.id, s);
        return s;
    }

    public String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
