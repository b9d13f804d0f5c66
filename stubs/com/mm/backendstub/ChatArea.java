// Stands in for the app's HTTP backend (see BackendStandIn): the endpoints of the chat screen, greetings and gifts.
// The gift list is the operator's catalog (BackendStore.giftCatalog); a gift sent is paid from the sender's stored
// coins (BackendStore.User.coins) and kept in BackendStore.gifts; too few coins answer 502 with the recharge page as
// "gotourl", the app's recharge path. Greeting templates are kept per user (BackendStore.greetings); the stand-in has
// no reviewer, so a template is approved (status 2) as it is added. A user id that is not stored is ERR_NOT_FOUND.
// The messages themselves go through the IM (com.tencent stand-in), not through here; the files of voice and video
// messages and a replaced picture are uploaded here first and kept as TrendsArea keeps uploads.
package com.mm.backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ChatArea implements BackendStandIn.Area {

    /** The error the gift panels act on: data.gotourl is opened as a link (here the recharge page). */
    static final int ERR_NO_COINS = 502;
    static final String RECHARGE_LINK = "in://payment";
    /** A greeting template the operator approved (GreetInfo.status). */
    static final String APPROVED = "2";
    /** Users offered at once on the greeting screen (a 3 x 3 grid). */
    private static final int GREET_PAGE = 9;

    private final BackendStandIn server;
    private int nextGreeting = 0;

    ChatArea(BackendStandIn server) {
        this.server = server;
    }

    @Override
    public JsonObject route(String path, BackendStandIn.Call c) throws BackendStandIn.Answer {
        if (path.equals("/gift/get_gifts_list_bymode.php")) return giftList(c);
        if (path.equals("/gift/send_gift.php")) return sendGift(c);
        if (path.equals("/setting/custom_message.php")) return greetings(c);
        if (path.equals("/friend/get_randsend_users.php")) return greetUsers(c);
        if (path.equals("/file/upload_msg.php")) return uploadMessageFile(c);
        if (path.equals("/file/ask_photo.php")) return uploadReplacedPhoto(c);
        return null;
    }

    // ---------------------------------------------------------------- files of messages

    /**
     * upload_msg.php (FileUploadApi.uploadVoiceFile / uploadVideoFile): a voice or video message's file in
     * "attachment", kept as TrendsArea keeps uploads; "url" is where it is read back. No picture is made from a video
     * here (nothing decodes one), so "thumburl" is empty.
     */
    private JsonObject uploadMessageFile(BackendStandIn.Call c) throws BackendStandIn.Answer {
        c.user(true);
        String url = TrendsArea.save(TrendsArea.attachment(c, new LinkedHashMap<String, String>(), "上传失败", true));
        return BackendStandIn.ok("上传成功", BackendStandIn.obj("url", url, "thumburl", ""));
    }

    /** ask_photo.php (FileUploadApi.uploadAttachment, the chat's replaced picture): one size is kept, so both URLs name it. */
    private JsonObject uploadReplacedPhoto(BackendStandIn.Call c) throws BackendStandIn.Answer {
        c.user(true);
        String url = TrendsArea.save(TrendsArea.attachment(c, new LinkedHashMap<String, String>(), "上传失败", true));
        return BackendStandIn.ok("上传成功", BackendStandIn.obj("url", url, "smallUrl", url));
    }

    /**
     * get_gifts_list_bymode.php (GiftsListsInfo.PaseJsonData): the caller's coins and the catalog by tab ("tab",
     * else "礼物"), in the order the operator put the gifts.
     */
    private JsonObject giftList(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        JsonObject tabs = new JsonObject();
        synchronized (server.store) {
            for (Map<String, String> gift : server.store.giftCatalog) {
                String tab = gift.containsKey("tab") ? gift.get("tab") : "礼物";
                if (!tabs.has(tab)) {
                    tabs.add(tab, new JsonArray());
                }
                JsonObject item = new JsonObject();
                for (Map.Entry<String, String> e : gift.entrySet()) {
                    if (!e.getKey().equals("tab")) {
                        item.addProperty(e.getKey(), e.getValue());
                    }
                }
                tabs.getAsJsonArray(tab).add(item);
            }
            WheelArea.bag(server.store, me, tabs);
            JsonObject d = BackendStandIn.obj("money", String.valueOf(me.coins), "base", "");
            d.add("gifts", tabs);
            return BackendStandIn.ok("", d);
        }
    }

    /**
     * send_gift.php (SendGiftBean): count pieces of giftid from the caller to userid, paid from the caller's coins.
     * Data: the coins left ("money") and what the gifts cost ("gift_price").
     */
    private JsonObject sendGift(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        String toid = c.require("userid");
        String giftid = c.require("giftid");
        long count = BackendStandIn.parseLong(c.param("count"));
        if (count < 1) {
            throw new BackendStandIn.Answer(BackendStandIn.ERR_FIELD, "请选择礼物数量");
        }
        synchronized (server.store) {
            if (!server.store.users.containsKey(toid)) {
                throw new BackendStandIn.Answer(BackendStandIn.ERR_NOT_FOUND, "用户不存在");
            }
            Map<String, String> gift = null;
            for (Map<String, String> g : server.store.giftCatalog) {
                if (giftid.equals(g.get("id"))) {
                    gift = g;
                }
            }
            if (gift == null) {
                throw new BackendStandIn.Answer(BackendStandIn.ERR_NOT_FOUND, "礼物不存在");
            }
            int price = (int) BackendStandIn.parseLong(gift.get("price"));
            long cost = WheelArea.fromBag(c) ? 0 : price * count; // a send from the bag costs no coins
            if (me.coins < cost) {
                throw new BackendStandIn.Answer(ERR_NO_COINS, "余额不足，请充值",
                        BackendStandIn.obj("gotourl", urlEncode(RECHARGE_LINK)));
            }
            WheelArea.sent(c, me, gift, count);
            me.coins -= cost;
            BackendStore.Gift sent = new BackendStore.Gift(me.userid, toid, giftid, gift.get("name"), gift.get("url"),
                    (int) count, price, System.currentTimeMillis() / 1000);
            sent.room = c.param("room_id");
            server.store.gifts.add(sent);
            JsonObject d = BackendStandIn.obj("money", String.valueOf(me.coins));
            d.addProperty("gift_price", cost);
            return BackendStandIn.ok("赠送成功", d);
        }
    }

    /**
     * custom_message.php (GreetInfo list): the caller's greeting templates. type "select" lists them, "add" adds
     * message, "delete" removes the ids of the JSON array "id"; each answers the list as it then is.
     */
    private JsonObject greetings(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        String type = c.require("type");
        synchronized (server.store) {
            if (type.equals("add")) {
                String message = c.require("message");
                Map<String, String> g = new LinkedHashMap<String, String>();
                g.put("userid", me.userid);
                g.put("id", String.valueOf(++nextGreeting));
                g.put("message", message);
                g.put("status", APPROVED);
                server.store.greetings.add(g);
            } else if (type.equals("delete")) {
                JsonArray ids;
                try {
                    ids = server.gson.fromJson(c.require("id"), JsonArray.class);
                } catch (RuntimeException e) {
                    throw new BackendStandIn.Answer(BackendStandIn.ERR_FIELD, "缺少参数 id");
                }
                for (int i = 0; i < ids.size(); i++) {
                    String id = ids.get(i).getAsString();
                    for (Map<String, String> g : new ArrayList<Map<String, String>>(server.store.greetings)) {
                        if (g.get("userid").equals(me.userid) && g.get("id").equals(id)) {
                            server.store.greetings.remove(g);
                        }
                    }
                }
            } else if (!type.equals("select")) {
                throw new BackendStandIn.Answer(BackendStandIn.ERR_FIELD, "不支持的操作 " + type);
            }
            JsonArray list = new JsonArray();
            for (Map<String, String> g : server.store.greetings) {
                if (g.get("userid").equals(me.userid)) {
                    JsonObject item = BackendStandIn.obj("message", g.get("message"));
                    item.addProperty("id", Integer.parseInt(g.get("id")));
                    item.addProperty("status", Integer.parseInt(g.get("status")));
                    list.add(item);
                }
            }
            return BackendStandIn.ok("", list);
        }
    }

    /**
     * get_randsend_users.php (RandSendUserBean): a page ("offset") of users of the other sex with a profile, to
     * greet at once; willmsg and moremsg are the caller's approved greeting templates (left out when there are none).
     */
    private JsonObject greetUsers(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        int page = (int) BackendStandIn.parseLong(c.param("offset"));
        List<BackendStore.User> found = new ArrayList<BackendStore.User>();
        JsonArray templates = new JsonArray();
        synchronized (server.store) {
            for (BackendStore.User u : server.store.users.values()) {
                if (!u.userid.equals(me.userid) && u.hasProfile() && !u.get("sex").equals(me.get("sex"))
                        && !me.denials.contains(u.userid)) {
                    found.add(u);
                }
            }
            for (Map<String, String> g : server.store.greetings) {
                if (g.get("userid").equals(me.userid) && APPROVED.equals(g.get("status"))) {
                    templates.add(g.get("message"));
                }
            }
        }
        int from = found.size() <= GREET_PAGE ? 0 : (Math.max(0, page) * GREET_PAGE) % found.size();
        JsonArray list = new JsonArray();
        for (int i = from; i < found.size() && list.size() < GREET_PAGE; i++) {
            BackendStore.User u = found.get(i);
            list.add(BackendStandIn.obj("userid", u.userid, "usernum", u.usernum, "nickname", u.get("nickname"),
                    "smallheadpho", u.get("smallheadpho"), "sex", u.get("sex"), "age", u.age(),
                    "memotext", u.get("memotext"), "area", u.get("area")));
        }
        JsonObject o = BackendStandIn.ok("", list);
        if (templates.size() > 0) {
            o.addProperty("willmsg", templates.get(0).getAsString());
            o.add("moremsg", templates);
        }
        return o;
    }

    /**
     * What the chat screen reads of another user's profile (get_user_info.php), from the caller me (null when
     * unknown): "isblack" Y when me blacklisted u, "is_greet" 1 once me sent u a gift (else 0: the chat offers a
     * greeting), "qrm_content" the greetings it offers (me's approved templates) on the operator's card (qrm_img,
     * qrm_top: BackendStore.greetingCardImage, greetingCardTop), "friendly" the coins of the gifts
     * between the two, "friendtitle" the relation they make (the profile's "亲密度 (…关系)"), "is_friend" 1 when the two
     * follow each other (friends, as the friend list counts them) and "is_locks" 1. Called with the store locked.
     */
    static void relation(JsonObject d, BackendStore.User me, BackendStore.User u, BackendStore store) {
        long friendly = 0;
        boolean greeted = false;
        for (BackendStore.Gift g : store.gifts) {
            boolean fromMe = me != null && g.fromid.equals(me.userid) && g.toid.equals(u.userid);
            if (fromMe || (me != null && g.fromid.equals(u.userid) && g.toid.equals(me.userid))) {
                friendly += (long) g.price * g.count;
            }
            greeted |= fromMe;
        }
        d.addProperty("isblack", me != null && me.denials.contains(u.userid) ? "Y" : "N");
        d.addProperty("is_greet", greeted ? "1" : "0");
        d.addProperty("is_friend", me != null && me.follows.contains(u.userid) && u.follows.contains(me.userid) ? "1" : "0");
        d.addProperty("friendly", String.valueOf(friendly));
        d.addProperty("friendtitle", friendly == 0 ? "陌生" : friendly < 1000 ? "朋友" : "亲密");
        d.addProperty("is_locks", "1"); // calls to u are open: the chat's call keys and call rows call u
        JsonArray offered = new JsonArray();
        for (Map<String, String> g : store.greetings) {
            if (me != null && g.get("userid").equals(me.userid) && APPROVED.equals(g.get("status"))) {
                offered.add(g.get("message"));
            }
        }
        d.add("qrm_content", offered);
        d.addProperty("qrm_img", store.greetingCardImage);
        d.addProperty("qrm_top", store.greetingCardTop);
    }

    static String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
