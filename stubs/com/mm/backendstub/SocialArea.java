// Stands in for the app's HTTP backend (see BackendStandIn): the endpoints of home recommendations, profiles, greetings, gifts, friends, visitors and rankings.
// Follows and memo names are kept on the caller (BackendStore.User); the gift wall and the rankings are computed from
// the gifts stored (BackendStore.gifts); visitors are kept on the visited user (BackendStore.User.visitors). A user id
// that is not stored is an error (ERR_NOT_FOUND).
package com.mm.backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class SocialArea implements BackendStandIn.Area {

    private static final int PAGE_SIZE = 20;

    private final BackendStandIn server;

    SocialArea(BackendStandIn server) {
        this.server = server;
    }

    @Override
    public JsonObject route(String path, BackendStandIn.Call c) throws BackendStandIn.Answer {
        if (path.equals("/friend/follow_user.php")) return follow(c, true);
        if (path.equals("/friend/cancel_followuser.php")) return follow(c, false);
        if (path.equals("/friend/set_user_memo_name.php")) return memoName(c);
        if (path.equals("/friend/get_ranking_list.php")) return ranking(c);
        if (path.equals("/gift/get_gift_byuser.php")) return giftsOf(c);
        if (path.equals("/friend/get_access_list.php")) return visitors(c);
        return null;
    }

    /** follow_user.php / cancel_followuser.php: the caller follows userid, or stops following it. */
    private JsonObject follow(BackendStandIn.Call c, boolean follow) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        BackendStore.User other = other(c);
        synchronized (server.store) {
            if (follow) {
                me.follows.add(other.userid);
            } else {
                me.follows.remove(other.userid);
            }
        }
        return BackendStandIn.ok(follow ? "关注成功" : "已取消关注", new JsonObject());
    }

    /** set_user_memo_name.php: the caller's memo name for userid; an empty one clears it. Data: the name to show. */
    private JsonObject memoName(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        BackendStore.User other = other(c);
        String memo = c.param("memoname");
        synchronized (server.store) {
            if (memo.isEmpty()) {
                me.memoNames.remove(other.userid);
            } else {
                me.memoNames.put(other.userid, memo);
            }
        }
        return BackendStandIn.ok("设置成功", BackendStandIn.obj("nickname", memo.isEmpty() ? other.get("nickname") : memo));
    }

    /** The ids of sums, the highest sum of coins first (the rankings' order). */
    static List<String> byCoins(final Map<String, Integer> sums) {
        List<String> ids = new ArrayList<String>(sums.keySet());
        Collections.sort(ids, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return sums.get(b) - sums.get(a);
            }
        });
        return ids;
    }

    /**
     * get_ranking_list.php (RankModel): datatype "nvshen" ranks users by the coins of the gifts they received
     * (charm), any other ("fuhao") by the coins of the gifts they sent; timetype "day", "week" or "month" counts
     * the gifts of the last 1, 7 or 30 days, any other all of them. Users with nothing counted are not ranked. Beside
     * the list, self_data (SelfRankBean) for the signed-in caller.
     */
    private JsonObject ranking(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(false);
        boolean charm = c.param("datatype").equals("nvshen");
        String timetype = c.param("timetype");
        long days = timetype.equals("day") ? 1 : timetype.equals("week") ? 7 : timetype.equals("month") ? 30 : 0;
        long since = days == 0 ? 0 : System.currentTimeMillis() / 1000 - days * 24 * 3600;
        int page = (int) BackendStandIn.parseLong(c.param("pagenum"));
        final Map<String, Integer> sums = new LinkedHashMap<String, Integer>();
        JsonArray list = new JsonArray();
        JsonObject reply = BackendStandIn.ok("", list);
        synchronized (server.store) {
            for (BackendStore.Gift g : server.store.gifts) {
                String id = charm ? g.toid : g.fromid;
                if (g.time >= since && server.store.users.containsKey(id)) {
                    Integer sum = sums.get(id);
                    sums.put(id, (sum == null ? 0 : sum) + g.count * g.price);
                }
            }
            List<String> ids = byCoins(sums);
            for (int i = Math.max(0, page) * PAGE_SIZE; i < ids.size() && list.size() < PAGE_SIZE; i++) {
                BackendStore.User u = server.store.users.get(ids.get(i));
                JsonObject item = BackendStandIn.obj("userid", u.userid, "nickname", u.get("nickname"), "headpho",
                        u.get("headpho"), "age", u.age(), "height", u.get("height"), "wc", u.get("wc"),
                        "memotext", u.get("memotext"), "num_str", String.valueOf(sums.get(u.userid)));
                item.addProperty("num", sums.get(u.userid));
                item.addProperty("hide", 0);
                list.add(item);
            }
            if (me != null) { // self_data: the caller's place and whether he ever paid; its links lead to his grade
                boolean paid = false;
                for (Map<String, String> order : server.store.orders.values()) {
                    paid |= me.userid.equals(order.get("userid")) && PayArea.PAID.equals(order.get("status"));
                }
                JsonObject self = BackendStandIn.obj("userid", me.userid, "sort", String.valueOf(ids.indexOf(me.userid) + 1));
                self.addProperty("is_paid", paid ? 1 : 0);
                self.add("negative", BackendStandIn.obj("name", "取消", "url", ""));
                self.add("positive", BackendStandIn.obj("name", "去升级", "url", "in://mygrade", "title", "我的等级", "right_name", "", "right_url", ""));
                reply.add("self_data", self);
            }
        }
        return reply;
    }

    /** gift/get_gift_byuser.php (OtherUserInfoGifts): the gifts userid received, one entry per gift kind, most first. */
    private JsonObject giftsOf(BackendStandIn.Call c) throws BackendStandIn.Answer {
        c.user(false);
        BackendStore.User u = other(c);
        JsonArray all;
        synchronized (server.store) {
            all = receivedGifts(server.store, u.userid);
        }
        JsonArray list = new JsonArray();
        int page = (int) BackendStandIn.parseLong(c.param("pagenum"));
        for (int i = Math.max(0, page) * PAGE_SIZE; i < all.size() && list.size() < PAGE_SIZE; i++) {
            list.add(all.get(i));
        }
        return BackendStandIn.ok("", list);
    }

    /** The gifts userid received (OtherUserInfoGifts), one entry per gift kind with its count, most first; also the profile's gift wall. */
    static JsonArray receivedGifts(BackendStore store, String userid) {
        Map<String, JsonObject> byGift = new LinkedHashMap<String, JsonObject>();
        for (BackendStore.Gift g : store.gifts) {
            if (!g.toid.equals(userid)) {
                continue;
            }
            JsonObject item = byGift.get(g.giftid);
            if (item == null) {
                item = BackendStandIn.obj("id", g.giftid, "name", g.name, "price", String.valueOf(g.price),
                        "url", g.url, "num", "0", "mark", "");
                byGift.put(g.giftid, item);
            }
            item.addProperty("num", String.valueOf(Integer.parseInt(item.get("num").getAsString()) + g.count));
        }
        List<JsonObject> items = new ArrayList<JsonObject>(byGift.values());
        Collections.sort(items, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Integer.parseInt(b.get("num").getAsString()) - Integer.parseInt(a.get("num").getAsString());
            }
        });
        JsonArray list = new JsonArray();
        for (JsonObject item : items) {
            list.add(item);
        }
        return list;
    }

    /** Intimacy of two users (the friend list's friendly): the coins of the gifts either sent the other. */
    static String friendly(BackendStore store, String a, String b) {
        int sum = 0;
        for (BackendStore.Gift g : store.gifts) {
            if ((g.fromid.equals(a) && g.toid.equals(b)) || (g.fromid.equals(b) && g.toid.equals(a))) {
                sum += g.count * g.price;
            }
        }
        return String.valueOf(sum);
    }

    /**
     * get_access_list.php of type "accessme" (MyAccessActivity, UserInfo2): who opened the caller's profile, the latest
     * first, with the time of the visit ("dateline"); "config" tells whether the caller's VIP runs ("isvip" Y/N) and how
     * many visitors there are ("total").
     */
    private JsonObject visitors(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        if (!c.param("type").equals("accessme")) {
            throw new BackendStandIn.Answer(BackendStandIn.ERR_FIELD, "不支持的类型");
        }
        int page = (int) BackendStandIn.parseLong(c.param("pagenum"));
        JsonArray list = new JsonArray();
        JsonObject config = new JsonObject();
        synchronized (server.store) {
            List<String> ids = new ArrayList<String>(me.visitors.keySet());
            Collections.reverse(ids);
            for (int i = Math.max(0, page) * PAGE_SIZE; i < ids.size() && list.size() < PAGE_SIZE; i++) {
                BackendStore.User u = server.store.users.get(ids.get(i));
                list.add(BackendStandIn.obj("userid", u.userid, "usernum", u.usernum, "nickname", u.get("nickname"),
                        "sex", u.get("sex"), "age", u.age(), "headpho", u.get("headpho"), "smallheadpho", u.get("smallheadpho"),
                        "memotext", u.get("memotext"), "verify", u.certified("verify"), "dateline", String.valueOf(me.visitors.get(u.userid))));
            }
            config.addProperty("isvip", me.vipUntil > System.currentTimeMillis() / 1000 ? "Y" : "N");
            config.addProperty("total", ids.size());
        }
        JsonObject o = BackendStandIn.ok("", list);
        o.add("config", config);
        o.addProperty("lasttime", page);
        return o;
    }

    /** The stored user the request's userid names, else ERR_NOT_FOUND. */
    private BackendStore.User other(BackendStandIn.Call c) throws BackendStandIn.Answer {
        String userid = c.require("userid");
        synchronized (server.store) {
            BackendStore.User u = server.store.users.get(userid);
            if (u == null) {
                throw new BackendStandIn.Answer(BackendStandIn.ERR_NOT_FOUND, "用户不存在");
            }
            return u;
        }
    }
}
