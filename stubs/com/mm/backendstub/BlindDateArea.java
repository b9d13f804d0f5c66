// Stands in for the app's HTTP backend (see BackendStandIn): the endpoints of blind-date rooms (BlindDateHttpApi, ApiUrls'
// "/dating" scripts). A matchmaker's room opens with her start_live.php (RoomFragmentK1.reportCreateRoom: the room id she
// logged into, her stream) and is listed by live_list.php (BlindDateListFragment) until her end_live.php. Users enter with
// join_room.php (a room that is not open answers -3, on which the room screen closes; an open one names their bottom
// menu, dating_menu, and the operator's price of going on mic and friend fee), leave with leave_room.php, and ask
// to go on mic with link_apply.php (type 1; another type takes the request back); the matchmaker reads the requests by
// sex with link_apply_list.php; rank_list.php ranks who gave a guest gifts in the room;
// join_bachelor_group.php joins a matchmaker's 单身团 and bachelor_group_list.php lists it (or, with type member_list,
// the room's members); member_list.php is the room's poll: its members, mic requests, guests on mic and the
// matchmaker's top givers.
// A room has a man's seat and a woman's seat on mic: link_start.php seats a guest of his sex (once the matchmaker
// agreed through the IM, or invited him) and charges a man the operator's price (BackendStore.datingPrice) for its link
// time; too few coins answer with the recharge page, as a gift does (ChatArea). link_renew.php charges him again for
// another link time he asks for (the matchmaker keeps him on mic free); link_over.php frees the seat (or turns down an
// invite), as does leaving the room. link_invite.php invites a user to go on mic through his IM (ImMessageDispatcher's
// blind_date_invite), link_invite_check.php says which seats are taken, user_invite.php offers a user an open room,
// update_dating_status.php keeps whether the matchmaker stepped away and whose mic is shut (join_room.php answers
// them), call_check.php names a guest's video price and recommend_list.php lists the open rooms (BlindDateEndActivity).
// In memory.
package com.mm.backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;

import java.nio.charset.StandardCharsets;

import java.util.HashMap;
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
        /** The guests on mic by sex ("1" the man's seat, "2" the woman's), and the stream each publishes. */
        final Map<String, String> seats = new HashMap<String, String>();
        final Map<String, String> streams = new HashMap<String, String>();
        /** The users she invited on mic who did not answer yet. */
        final Set<String> invites = new LinkedHashSet<String>();
        /**
         * update_dating_status.php's values by join_room.php's names (in_back, mic_status, man_mic_status,
         * woman_mic_status).
         */
        final Map<String, String> status = new HashMap<String, String>();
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
        if (path.equals("/dating/link_start.php")) return linkStart(c);
        if (path.equals("/dating/link_renew.php")) return linkRenew(c);
        if (path.equals("/dating/link_over.php")) return linkOver(c);
        if (path.equals("/dating/link_invite.php")) return linkInvite(c);
        if (path.equals("/dating/link_invite_check.php")) return inviteCheck(c);
        if (path.equals("/dating/user_invite.php")) return userInvite(c);
        if (path.equals("/dating/update_dating_status.php")) return updateStatus(c);
        if (path.equals("/dating/call_check.php")) return callCheck(c);
        if (path.equals("/dating/recommend_list.php")) return recommend(c);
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
        JsonObject d = BackendStandIn.obj("room_id", room.id, "official_say", server.store.liveOfficialSay);
        d.addProperty("stream_level", 0);
        JsonObject o = BackendStandIn.ok("开播成功", d);
        o.addProperty("room_id", room.id);
        o.addProperty("group_id", room.id);
        o.addProperty("introduce_id", u.usernum);
        o.addProperty("balance", "0");
        o.add("share", share(u));
        o.add("dating_menu", datingMenu());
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
                    "in_back", status(room, "in_back", "0"), "man_in_back", "0", "woman_in_back", "0",
                    "mic_status", status(room, "mic_status", "0"), "man_mic_status", status(room, "man_mic_status", "0"),
                    "woman_mic_status", status(room, "woman_mic_status", "0"), "price_desc", "", "goldcoin", String.valueOf(u.coins));
            d.addProperty("price", server.store.datingPrice);
            d.addProperty("link_time", server.store.datingLinkTime);
            d.addProperty("friend_fee", server.store.datingFriendFee);
            d.addProperty("is_single_dog", groups.containsKey(room.host.userid) && groups.get(room.host.userid).contains(u.userid) ? 1 : 0);
            JsonObject o = BackendStandIn.ok("", d);
            o.addProperty("room_id", room.id);
            o.addProperty("introduce_id", room.host.usernum);
            o.add("share", share(room.host));
            o.add("dating_menu", datingMenu());
            return o;
        }
    }

    /** The operator's bottom menu of a blind-date room, hers and her guests' (BottomMenuView; BackendStore.datingMenu). */
    private JsonArray datingMenu() {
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
            String seat = seatOf(room, u.userid);
            if (seat != null) { // leaving the room frees his seat
                room.seats.remove(seat);
                room.streams.remove(seat);
            }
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
     * heads of the matchmaker's three top givers as rank_list.php sums them, whether the caller follows her, and the
     * guests on mic (man, woman; none: the seat is free) and whether the caller follows each.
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
            String[] seats = {"man", "male_guests_friend", "1", "woman", "female_guests_friend", "2"};
            for (int i = 0; i < seats.length; i += 3) {
                BackendStore.User g = server.store.users.get(room.seats.get(seats[i + 2]));
                if (g != null) {
                    o.add(seats[i], BackendStandIn.obj("userid", g.userid, "nickname", g.get("nickname"), "headpho", g.get("headpho"),
                            "age", g.age(), "area", g.get("area"), "streamid", room.streams.get(seats[i + 2])));
                }
                o.addProperty(seats[i + 1], g != null && me.follows.contains(g.userid) ? 1 : 0);
            }
        }
        o.add("anchor_ranklist", heads);
        o.add("man_ranklist", new JsonArray());
        o.add("woman_ranklist", new JsonArray());
        return o;
    }

    // ---------------------------------------------------------------- the mic

    /**
     * A guest in the room goes on mic (sex "1" the man's seat, "2" the woman's) with the stream he publishes: a man pays
     * the operator's price for the link time first; too few coins answer with the recharge page (ChatArea.ERR_NO_COINS,
     * data.gotourl, which the app opens). StartBlindDateBean: his coins left, the link time, whether he follows the
     * matchmaker (anchor_friend) and the guest on the other seat (guest_friend).
     */
    private JsonObject linkStart(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User u = c.user(true);
        String sex = c.param("sex").equals("2") ? "2" : "1";
        synchronized (server.store) {
            Room room = open(c);
            String seated = room.seats.get(sex);
            if (seated != null && !seated.equals(u.userid)) {
                throw new BackendStandIn.Answer(BackendStandIn.ERR_NOT_FOUND, sex.equals("1") ? "房间内已有男嘉宾" : "房间内已有女嘉宾");
            }
            String stream = c.require("stream_id");
            pay(u, sex);
            room.seats.put(sex, u.userid);
            room.status.remove(micKey(sex)); // a new guest's mic starts open
            room.streams.put(sex, stream);
            room.requests.remove(u.userid);
            room.invites.remove(u.userid);
            String other = room.seats.get(sex.equals("1") ? "2" : "1");
            JsonObject d = BackendStandIn.obj("balance", String.valueOf(u.coins));
            d.addProperty("link_time", server.store.datingLinkTime);
            d.addProperty("anchor_friend", u.follows.contains(room.host.userid) ? 1 : 0);
            d.addProperty("guest_friend", other != null && u.follows.contains(other) ? 1 : 0);
            return BackendStandIn.ok("上麦成功", d);
        }
    }

    /** A man on mic pays the price of one link time; a woman goes on mic free. */
    private void pay(BackendStore.User u, String sex) throws BackendStandIn.Answer {
        int price = sex.equals("1") ? server.store.datingPrice : 0;
        if (u.coins < price) {
            throw new BackendStandIn.Answer(ChatArea.ERR_NO_COINS, "余额不足，请充值",
                    BackendStandIn.obj("gotourl", ChatArea.urlEncode(ChatArea.RECHARGE_LINK)));
        }
        u.coins -= price;
    }

    /**
     * Another link time for the guest "userid" on mic: asked by him, he pays for it as he did going on mic; the matchmaker
     * keeps him on mic free (OnMicTimeOutDialog: 本次连麦后续将不会再收费). LinkRenewBean: the seconds added and his coins left.
     */
    private JsonObject linkRenew(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        synchronized (server.store) {
            Room room = open(c);
            String sex = seatOf(room, c.param("userid"));
            BackendStore.User guest = server.store.users.get(c.param("userid"));
            if (sex == null || guest == null || me != guest && me != room.host) {
                throw new BackendStandIn.Answer(BackendStandIn.ERR_NOT_FOUND, "不在麦上");
            }
            if (me == guest) {
                pay(guest, sex);
            }
            JsonObject d = BackendStandIn.obj("balance", String.valueOf(guest.coins));
            d.addProperty("link_time", server.store.datingLinkTime);
            return BackendStandIn.ok("续麦成功", d);
        }
    }

    /**
     * The seat publishing stream_id is freed, by its guest or by the matchmaker; with no such seat the caller turns down
     * her invite (InviteOnMicDialog sends the room id as the stream).
     */
    private JsonObject linkOver(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        synchronized (server.store) {
            Room room = open(c);
            for (String sex : new String[]{"1", "2"}) {
                if (c.param("stream_id").equals(room.streams.get(sex))
                        && (me == room.host || me.userid.equals(room.seats.get(sex)))) {
                    room.seats.remove(sex);
                    room.streams.remove(sex);
                    return BackendStandIn.ok("下麦成功", null);
                }
            }
            if (!room.invites.remove(me.userid)) {
                throw new BackendStandIn.Answer(BackendStandIn.ERR_NOT_FOUND, "不在麦上");
            }
            return BackendStandIn.ok("已拒绝", null);
        }
    }

    /**
     * The matchmaker invites to_userid on mic, on the seat of his sex if it is free: the server's IM account sends him
     * ImMessageDispatcher's blind_date_invite (filter 8904) with her room and her.
     */
    private JsonObject linkInvite(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        synchronized (server.store) {
            Room room = open(c);
            BackendStore.User to = server.store.users.get(c.param("to_userid"));
            if (room.host != me) {
                throw new BackendStandIn.Answer(BackendStandIn.ERR_NOT_FOUND, "不是该房间的主持");
            }
            if (to == null) {
                throw new BackendStandIn.Answer(BackendStandIn.ERR_NOT_FOUND, "用户不存在");
            }
            if (room.seats.containsKey(to.get("sex"))) {
                throw new BackendStandIn.Answer(BackendStandIn.ERR_NOT_FOUND, to.get("sex").equals("2") ? "房间内已有女嘉宾" : "房间内已有男嘉宾");
            }
            room.invites.add(to.userid);
            JsonObject message = BackendStandIn.obj("Ext", "blind_date_invite", "room_id", room.id, "type", "1", "room_type", "1",
                    "anchor_id", me.userid, "nickname", me.get("nickname"), "headpho", me.get("headpho"),
                    "anchor_usernum", me.usernum, "sex", me.get("sex"), "age", me.age(), "area", me.get("area"),
                    "invite_type", "1", "MsgTime", String.valueOf(System.currentTimeMillis() / 1000));
            message.addProperty("stay_time", server.store.datingLinkTime);
            TIMCustomElem elem = new TIMCustomElem();
            elem.setData(message.toString().getBytes(StandardCharsets.UTF_8));
            TIMMessage msg = new TIMMessage();
            msg.addElement(elem);
            TIMManager.getInstance().sendAsServer(LiveArea.SERVER_IM_ACCOUNT, to.userid, msg);
            return BackendStandIn.ok("邀请已发送", null);
        }
    }

    /** Before an invite that came late is shown: which seats are taken (1) and the room's type. */
    private JsonObject inviteCheck(BackendStandIn.Call c) throws BackendStandIn.Answer {
        c.user(true);
        synchronized (server.store) {
            Room room = open(c);
            JsonObject d = BackendStandIn.obj("type", "1");
            d.addProperty("man", room.seats.containsKey("1") ? 1 : 0);
            d.addProperty("woman", room.seats.containsKey("2") ? 1 : 0);
            return BackendStandIn.ok("", d);
        }
    }

    /**
     * The guide popup: the first open room of another matchmaker, whether the seat of the caller's sex is taken (none:
     * no data).
     */
    private JsonObject userInvite(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        synchronized (server.store) {
            for (Room room : rooms.values()) {
                if (room.host != me) {
                    BackendStore.User h = room.host;
                    JsonObject d = BackendStandIn.obj("room_id", room.id, "nickname", h.get("nickname"), "anchor_id", h.userid,
                            "headpho", h.get("headpho"), "anchor_usernum", h.usernum, "sex", h.get("sex"),
                            "price", String.valueOf(server.store.datingPrice), "type", "1", "gotoUrl", "");
                    d.addProperty("have_guest", room.seats.containsKey(me.get("sex").equals("2") ? "2" : "1") ? 1 : 0);
                    return BackendStandIn.ok("", d);
                }
            }
            return BackendStandIn.ok("", null);
        }
    }

    /**
     * The matchmaker's room state: with type 2 a guest's mic (man_user_id or woman_user_id; neither: hers) shut
     * (mic_status 1) or opened, otherwise whether she stepped away (in_back); join_room.php answers them to who enters.
     * The guest on a seat records his own seat's mic; the matchmaker all of it.
     */
    private JsonObject updateStatus(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        synchronized (server.store) {
            Room room = open(c);
            String seat = !c.param("man_user_id").isEmpty() ? "1" : !c.param("woman_user_id").isEmpty() ? "2" : "";
            if (room.host != me && !(c.param("type").equals("2") && me.userid.equals(room.seats.get(seat)))) {
                throw new BackendStandIn.Answer(BackendStandIn.ERR_NOT_FOUND, "不是该房间的主持");
            }
            if (c.param("type").equals("2")) {
                room.status.put(micKey(seat), c.param("mic_status").equals("1") ? "1" : "0"); // join_room.php: 1 shut, 0 open
            } else {
                room.status.put("in_back", c.param(" in_back").equals("1") ? "1" : "0"); // the app names it " in_back"
            }
            return BackendStandIn.ok("", null);
        }
    }

    /** join_room.php's name for a seat's mic: seat "1" the man's, "2" the woman's, any other the matchmaker's. */
    private static String micKey(String seat) {
        return seat.equals("1") ? "man_mic_status" : seat.equals("2") ? "woman_mic_status" : "mic_status";
    }

    /** Before a guest asks another for a video chat: that user's video price (coins a minute). */
    private JsonObject callCheck(BackendStandIn.Call c) throws BackendStandIn.Answer {
        c.user(true);
        synchronized (server.store) {
            BackendStore.User to = server.store.users.get(c.param("to_user_id"));
            if (to == null) {
                throw new BackendStandIn.Answer(BackendStandIn.ERR_NOT_FOUND, "该用户不存在");
            }
            return BackendStandIn.ok("", BackendStandIn.obj("videoprice", to.get("videoprice")));
        }
    }

    /** BlindDateEndActivity's other open rooms (not the caller's own), with the operator's price of going on mic. */
    private JsonObject recommend(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        JsonArray list = new JsonArray();
        synchronized (server.store) {
            for (Room room : rooms.values()) {
                BackendStore.User h = room.host;
                if (h != me) {
                    list.add(BackendStandIn.obj("type", "1", "headpho", h.get("headpho"), "sex", h.get("sex"), "room_id", room.id,
                            "userid", h.userid, "age", h.age(), "location", h.get("area"), "nickname", h.get("nickname"),
                            "usernum", h.usernum));
                }
            }
        }
        JsonObject o = BackendStandIn.ok("", list);
        o.addProperty("price", String.valueOf(server.store.datingPrice));
        return o;
    }

    /** The seat ("1" or "2") the user sits on, or null. */
    private static String seatOf(Room room, String userid) {
        for (Map.Entry<String, String> seat : room.seats.entrySet()) {
            if (seat.getValue().equals(userid)) {
                return seat.getKey();
            }
        }
        return null;
    }

    /** A value update_dating_status.php kept for the room, or the one a room starts with. */
    private static String status(Room room, String key, String initial) {
        return room.status.containsKey(key) ? room.status.get(key) : initial;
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
