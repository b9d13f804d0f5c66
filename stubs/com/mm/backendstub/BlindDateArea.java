// Stands in for the app's HTTP backend (see BackendStandIn): the endpoints of blind-date rooms (BlindDateHttpApi, ApiUrls'
// "/dating" scripts). A matchmaker's room opens with her start_live.php (RoomFragmentK1.reportCreateRoom: the room id she
// logged into, her stream) and is listed by live_list.php (BlindDateListFragment) until her end_live.php. Users enter with
// join_room.php (a room that is not open answers -3, on which the room screen closes; an open one names their bottom
// menu, dating_menu, and the operator's price of going on mic and friend fee), leave with leave_room.php, and ask
// to go on mic with link_apply.php (type 1; another type takes the request back); the matchmaker reads the requests by
// sex with link_apply_list.php; rank_list.php ranks who gave a guest gifts in the room;
// join_bachelor_group.php joins a matchmaker's 单身团 and bachelor_group_list.php lists it (or, with type member_list,
// the room's members); member_list.php is the room's poll: its members, mic requests and the matchmaker's top givers.
// In memory.
package com.mm.backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class BlindDateArea implements BackendStandIn.Area {

    /** join_room.php's answer for a room that is not open (RoomFragmentK1.joinRoom releases the room on it). */
    static final int ERR_LIVE_ENDED = -3;

    private final BackendStandIn server;
    /** The open rooms by room id: the matchmaker, the users in the room and the users asking to go on mic. */
    private final Map<String, Room> rooms = new LinkedHashMap<String, Room>();
    /** Each matchmaker's 单身团 (join_bachelor_group.php): her user id to the users who joined it. */
    private final Map<String, Set<String>> groups = new LinkedHashMap<String, Set<String>>();

    private static final class Room {
        String id;
        BackendStore.User host;
        String type;
        final Set<String> members = new LinkedHashSet<String>();
        final Set<String> requests = new LinkedHashSet<String>();
    }

    BlindDateArea(BackendStandIn server) {
        this.server = server;
    }

    @Override
    public JsonObject route(String path, BackendStandIn.Call c) throws BackendStandIn.Answer {
        if (path.equals("/dating/start_live.php")) return startLive(c);
        if (path.equals("/dating/end_live.php")) return endLive(c);
        if (path.equals("/dating/live_list.php")) return list(c);
        if (path.equals("/dating/join_room.php")) return join(c);
        if (path.equals("/dating/leave_room.php")) return leave(c);
        if (path.equals("/dating/link_apply.php")) return linkApply(c);
        if (path.equals("/dating/link_apply_list.php")) return linkApplyList(c);
        if (path.equals("/dating/rank_list.php")) return rankList(c);
        if (path.equals("/dating/join_bachelor_group.php")) return joinGroup(c);
        if (path.equals("/dating/bachelor_group_list.php")) return groupList(c);
        if (path.equals("/dating/member_list.php")) return memberList(c);
        return null;
    }

    /** The matchmaker's room opens under the room id she logged into; an earlier room of hers closes. */
    private JsonObject startLive(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User u = c.user(true);
        Room room = new Room();
        room.id = c.require("room_id");
        room.host = u;
        room.type = c.param("type");
        synchronized (server.store) {
            Room old = roomOf(u.userid);
            if (old != null) {
                rooms.remove(old.id);
            }
            rooms.put(room.id, room);
        }
        JsonObject o = BackendStandIn.ok("开播成功", BackendStandIn.obj("room_id", room.id, "official_say", server.store.liveOfficialSay,
                "stream_level", ""));
        o.addProperty("room_id", room.id);
        o.addProperty("group_id", room.id);
        o.addProperty("introduce_id", u.usernum);
        o.addProperty("balance", "0");
        o.add("share", share(u));
        return o;
    }

    /** The matchmaker closes her room (BlindDateEndBean: how many came in). */
    private JsonObject endLive(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User u = c.user(true);
        synchronized (server.store) {
            Room room = rooms.get(c.param("room_id"));
            if (room == null || room.host != u) {
                throw new BackendStandIn.Answer(BackendStandIn.ERR_NOT_FOUND, "房间不存在");
            }
            rooms.remove(room.id);
            return BackendStandIn.ok("", BackendStandIn.obj("look_num", String.valueOf(room.members.size()), "get_prize", "0"));
        }
    }

    /** The open rooms as room cards (itemtype "0", type "1": entered directly); pages after the first are empty. */
    private JsonObject list(BackendStandIn.Call c) throws BackendStandIn.Answer {
        c.user(true);
        JsonArray list = new JsonArray();
        synchronized (server.store) {
            if (c.param("pagenum").isEmpty() || c.param("pagenum").equals("0")) {
                for (Room room : rooms.values()) {
                    BackendStore.User h = room.host;
                    JsonObject o = BackendStandIn.obj("itemtype", "0", "userid", h.userid, "room_id", room.id, "sex", h.get("sex"),
                            "type", "1", "nickname", h.get("nickname"), "usernum", h.usernum, "headpho", h.get("headpho"),
                            "age", h.age(), "location", h.get("area"), "blind_name", h.get("nickname"), "cover", h.get("headpho"));
                    o.addProperty("status", 2);
                    list.add(o);
                }
            }
        }
        JsonObject o = BackendStandIn.ok("", list);
        o.addProperty("price", "0");
        return o;
    }

    private JsonObject join(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User u = c.user(true);
        synchronized (server.store) {
            Room room = open(c);
            if (room.host != u) {
                room.members.add(u.userid);
            }
            JsonObject d = BackendStandIn.obj("is_say", "1", "is_out", "1", "is_housekeeper", "0", "official_say", server.store.liveOfficialSay,
                    "in_back", "0", "man_in_back", "0", "woman_in_back", "0", "mic_status", "1", "man_mic_status", "1",
                    "woman_mic_status", "1", "price_desc", "", "goldcoin", String.valueOf(u.coins));
            d.addProperty("price", server.store.datingPrice);
            d.addProperty("link_time", server.store.datingLinkTime);
            d.addProperty("friend_fee", server.store.datingFriendFee);
            d.addProperty("is_single_dog", groups.containsKey(room.host.userid) && groups.get(room.host.userid).contains(u.userid) ? 1 : 0);
            JsonObject o = BackendStandIn.ok("", d);
            o.addProperty("room_id", room.id);
            o.addProperty("introduce_id", room.host.usernum);
            o.add("share", share(room.host));
            o.add("dating_menu", viewerMenu());
            return o;
        }
    }

    /** The operator's bottom menu of a user in a blind-date room (BottomMenuView; BackendStore.datingMenu). */
    private JsonArray viewerMenu() {
        JsonArray menu = new JsonArray();
        for (Map<String, String> item : server.store.datingMenu) {
            JsonObject m = BackendStandIn.obj("menu_mark", item.get("menu_mark"), "menu_name", item.get("menu_name"),
                    "menu_img", item.get("menu_img"));
            m.addProperty("sub_menu", false);
            menu.add(m);
        }
        return menu;
    }

    private JsonObject leave(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User u = c.user(true);
        synchronized (server.store) {
            Room room = open(c);
            if (!room.members.remove(u.userid)) {
                throw new BackendStandIn.Answer(BackendStandIn.ERR_NOT_FOUND, "不在该房间");
            }
            room.requests.remove(u.userid);
            return BackendStandIn.ok("", null);
        }
    }

    /** A user in the room asks the matchmaker to go on mic (type 1) or takes the request back (any other type). */
    private JsonObject linkApply(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User u = c.user(true);
        synchronized (server.store) {
            Room room = open(c);
            if (!c.param("type").equals("1")) {
                room.requests.remove(u.userid);
                return BackendStandIn.ok("取消成功", null);
            }
            room.requests.add(u.userid);
            return BackendStandIn.ok("申请成功", null);
        }
    }

    /** The matchmaker's list of the requests of one sex; other_num counts the other sex's. */
    private JsonObject linkApplyList(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        String sex = c.param("sex");
        JsonArray list = new JsonArray();
        int other = 0;
        synchronized (server.store) {
            Room room = open(c);
            if (room.host != me) {
                throw new BackendStandIn.Answer(BackendStandIn.ERR_NOT_FOUND, "不是该房间的主持");
            }
            for (String id : room.requests) {
                BackendStore.User u = server.store.users.get(id);
                if (u == null) {
                    continue;
                }
                if (sex.isEmpty() || sex.equals(u.get("sex"))) {
                    list.add(BackendStandIn.obj("userId", u.userid, "nickName", u.get("nickname"), "headpho", u.get("headpho"),
                            "sex", u.get("sex"), "age", u.age(), "height", u.get("height"), "area", u.get("area")));
                } else {
                    other++;
                }
            }
        }
        JsonObject o = BackendStandIn.ok("", list);
        o.addProperty("num", list.size());
        o.addProperty("other_num", other);
        return o;
    }

    /** The caller joins the 单身团 of the matchmaker "anchor" (type 1) or leaves it (any other type). */
    private JsonObject joinGroup(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        synchronized (server.store) {
            String anchor = c.require("anchor");
            if (!server.store.users.containsKey(anchor)) {
                throw new BackendStandIn.Answer(BackendStandIn.ERR_NOT_FOUND, "红娘不存在");
            }
            if (!groups.containsKey(anchor)) {
                groups.put(anchor, new LinkedHashSet<String>());
            }
            if (!c.param("type").equals("1")) {
                groups.get(anchor).remove(me.userid);
                return BackendStandIn.ok("退出成功", null);
            }
            groups.get(anchor).add(me.userid);
            return BackendStandIn.ok("加入成功", null);
        }
    }

    /**
     * LoveRankListDialog's 爱慕榜 of the guest user_id: the users by the coins of the gifts they sent her in the room, 20 a
     * page (page_num from 0); score_num: the coins counted.
     */
    private JsonObject rankList(BackendStandIn.Call c) throws BackendStandIn.Answer {
        c.user(true);
        int total = 0;
        JsonArray list = new JsonArray();
        synchronized (server.store) {
            Map<String, Integer> sums = givers(open(c), c.param("user_id"));
            for (int coins : sums.values()) {
                total += coins;
            }
            List<String> ids = SocialArea.byCoins(sums);
            for (int i = Math.max(0, (int) BackendStandIn.parseLong(c.param("page_num"))) * 20; i < ids.size() && list.size() < 20; i++) {
                BackendStore.User u = server.store.users.get(ids.get(i));
                list.add(BackendStandIn.obj("userid", u.userid, "nickname", u.get("nickname"), "headpho", u.get("headpho"),
                        "sex", u.get("sex"), "user_num", u.usernum, "age", u.age(), "height", u.get("height"),
                        "area", u.get("area"), "score", String.valueOf(sums.get(u.userid))));
            }
        }
        JsonObject o = BackendStandIn.ok("", list);
        o.addProperty("score_num", String.valueOf(total));
        return o;
    }

    /** The coins of the gifts each user gave toid in the room. */
    private Map<String, Integer> givers(Room room, String toid) {
        Map<String, Integer> sums = new LinkedHashMap<String, Integer>();
        for (BackendStore.Gift g : server.store.gifts) {
            if (g.room.equals(room.id) && g.toid.equals(toid)) {
                sums.put(g.fromid, (sums.containsKey(g.fromid) ? sums.get(g.fromid) : 0) + g.count * g.price);
            }
        }
        return sums;
    }

    /**
     * The 单身团 of the matchmaker "anchor" (with type member_list: the users in her open room), of the sex asked for if
     * any, 20 a page (pagenum from 0); num: how many, is_in: "1" when the caller is in her 单身团.
     */
    private JsonObject groupList(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        JsonArray list = new JsonArray();
        int num = 0;
        String in;
        synchronized (server.store) {
            String anchor = c.require("anchor");
            Set<String> group = groups.containsKey(anchor) ? groups.get(anchor) : new LinkedHashSet<String>();
            in = group.contains(me.userid) ? "1" : "0";
            Set<String> ids = c.param("type").equals("member_list") ? open(c).members : group;
            int skip = Math.max(0, (int) BackendStandIn.parseLong(c.param("pagenum"))) * 20;
            for (String id : ids) {
                BackendStore.User u = server.store.users.get(id);
                if (u == null || !c.param("sex").isEmpty() && !c.param("sex").equals(u.get("sex"))) {
                    continue;
                }
                if (num++ >= skip && list.size() < 20) {
                    JsonObject o = BackendStandIn.obj("userid", u.userid, "nickname", u.get("nickname"), "username", u.usernum,
                            "headpho", u.get("headpho"), "sex", u.get("sex"), "age", u.age(), "height", u.get("height"),
                            "area", u.get("area"), "status", "0");
                    o.addProperty("remaining", 0);
                    list.add(o);
                }
            }
        }
        JsonObject o = BackendStandIn.ok("", list);
        o.addProperty("num", String.valueOf(num));
        o.addProperty("is_in", in);
        return o;
    }

    /**
     * RoomFragmentK1's poll of the room: its members (data, total_online_member), the open mic requests (apply_num), the
     * heads of the matchmaker's three top givers as rank_list.php sums them, and whether the caller follows her.
     */
    private JsonObject memberList(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        JsonArray members = new JsonArray();
        JsonArray heads = new JsonArray();
        JsonObject o;
        synchronized (server.store) {
            Room room = open(c);
            for (String id : room.members) {
                BackendStore.User u = server.store.users.get(id);
                if (u != null) {
                    members.add(BackendStandIn.obj("userid", u.userid, "headpho", u.get("headpho"), "sex", u.get("sex")));
                }
            }
            for (String id : SocialArea.byCoins(givers(room, room.host.userid))) {
                if (heads.size() < 3 && server.store.users.containsKey(id)) {
                    heads.add(server.store.users.get(id).get("headpho"));
                }
            }
            o = BackendStandIn.ok("", members);
            o.addProperty("total_online_member", members.size());
            o.addProperty("apply_num", room.requests.size());
            o.addProperty("anchor_friend", me.follows.contains(room.host.userid) ? 1 : 0);
        }
        o.add("anchor_ranklist", heads);
        o.add("man_ranklist", new JsonArray());
        o.add("woman_ranklist", new JsonArray());
        return o;
    }

    /** For an open room: whether u is in it, as a member or as its matchmaker (LiveArea's room messages); null when none is open under roomId. */
    Boolean isIn(String roomId, BackendStore.User u) {
        Room room = rooms.get(roomId);
        return room == null ? null : room.host == u || room.members.contains(u.userid);
    }

    /** The open room named by room_id and anchor, or the "room closed" answer. */
    private Room open(BackendStandIn.Call c) throws BackendStandIn.Answer {
        Room room = rooms.get(c.param("room_id"));
        if (room == null || !room.host.userid.equals(c.param("anchor"))) {
            throw new BackendStandIn.Answer(ERR_LIVE_ENDED, "相亲已结束");
        }
        return room;
    }

    private JsonObject share(BackendStore.User u) {
        return ProfileArea.share(server.store, u.get("nickname"), u.get("memotext"), u.get("headpho"));
    }

    private Room roomOf(String userid) {
        for (Room room : rooms.values()) {
            if (room.host.userid.equals(userid)) {
                return room;
            }
        }
        return null;
    }
}
