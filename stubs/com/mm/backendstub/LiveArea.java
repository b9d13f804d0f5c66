// Stands in for the app's HTTP backend (see BackendStandIn): the endpoints of live rooms and the live extras (blind-date rooms: BlindDateArea).
// A room is opened by its host's start_live.php (AnchorVerifyManager.sendStickers, sent by RoomFragment.reportCreateRoom
// once the host publishes) and kept in BackendStore.liveRooms, where live_list.php finds it; it closes with the host's
// end_live.php. Viewers enter with new_add_live_member.php (a room that is not open answers -3, "the live has ended"),
// leave with end_live.php (the same script: the caller is not the room's host), and send their room messages through
// upload_live_room_msg.php first (so do the users of an open blind-date room). Members and messages are kept per open
// room, in memory. A user who signs in gets the live SDK's settings in her IM (sendLiveSettings). Going live needs the
// anchor certification, kept per user: her verification video (the real-person check) and then her ID card photos grant
// it. The levels and ways up, the fan medal levels, the guard products with what they grant and the pay modes are the
// operator's, in the store, as are the mounts on sale (BackendStore.mounts; their orders are PayArea's), whose effect
// files are served at /effects/. A user's own mounts are the paid mount orders made for her; the order keeps whether
// she wears it ("wear") and whether she deleted it ("deleted"). Who waits for a blind video chat (video_chat_push.php,
// 坐等) is kept in memory until she ends it; the video lounge lists the others waiting, at their video call price.
// A gift sent in a room keeps its id (BackendStore.Gift.room): the room's 贡献榜 and 主播榜 (get_ranking_list.php) count those.
// A host keeps her room managers and the viewers she (or a manager) muted or removed, by her user id, in memory: a muted
// viewer enters her rooms unable to speak (is_say "2"), a removed one is turned out (is_out "2"), until it is revoked;
// and her link and PK switches (set_live.php), off until she turns them on. A user's card in a room (get_user_info.php)
// is computed from the profiles and follows.
package com.mm.backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class LiveArea implements BackendStandIn.Area {

    /** The app's "the live has ended" answer to entering a room (RoomFragment.joinRoom reloads the list on it). */
    static final int ERR_LIVE_ENDED = -3;
    /** The IM account the server sends its own messages from. */
    static final String SERVER_IM_ACCOUNT = "admin";

    private final BackendStandIn server;
    /** The title, stickers and cover photo a host set on the cover page (add_live_info.php), by user id. */
    private final Map<String, Map<String, String>> covers = new HashMap<String, Map<String, String>>();
    /** The viewers in each open room, by room id, and the messages said there. */
    private final Map<String, Set<String>> members = new HashMap<String, Set<String>>();
    private final Map<String, List<JsonObject>> messages = new HashMap<String, List<JsonObject>>();
    /** How many viewers entered each open room in all. */
    private final Map<String, Integer> looks = new HashMap<String, Integer>();
    /** Each host's room managers (user ids), and whom her room muted ("1") or removed ("2"): user id to type, reason, time. */
    private final Map<String, Set<String>> managers = new HashMap<String, Set<String>>();
    private final Map<String, Map<String, Map<String, String>>> punished = new HashMap<String, Map<String, Map<String, String>>>();
    /** Each host's link and PK switches (anchorLinkSwitch, anchorPkSwitch: "1" on, "2" off, the default), by user id. */
    private final Map<String, Map<String, String>> switches = new HashMap<String, Map<String, String>>();
    /** Who waits for a blind video chat (BlinddateLiveVideoActivity's 坐等): her room id and push url, by user id. */
    private final Map<String, Map<String, String>> waiting = new HashMap<String, Map<String, String>>();

    LiveArea(BackendStandIn server) {
        this.server = server;
    }

    @Override
    public JsonObject route(String path, BackendStandIn.Call c) throws BackendStandIn.Answer {
        if (path.equals("/livecase/add_live_info.php")) return addLiveInfo(c);
        if (path.equals("/livecase/start_live.php")) return startLive(c);
        if (path.equals("/livecase/new_add_live_member.php")) return enter(c);
        if (path.equals("/livecase/end_live.php")) return endLive(c);
        if (path.equals("/livecase/new_member_list.php")) return memberList(c);
        if (path.equals("/livecase/upload_live_room_msg.php")) return roomMessage(c);
        if (path.equals("/livecase/update_live_status.php")) return updateStatus(c);
        if (path.equals("/livecase/living_list.php")) return livingList(c);
        if (path.equals("/livecase/get_ranking_list.php")) return ranking(c);
        if (path.equals("/livecase/set_live.php")) return setSwitch(c);
        if (path.equals("/livecase/remove_live.php")) return punish(c);
        if (path.equals("/livecase/get_live_remove.php")) return punishedList(c);
        if (path.equals("/livecase/live_revoke.php")) return revoke(c);
        if (path.equals("/livecase/set_housekeeper.php")) return setManager(c);
        if (path.equals("/livecase/room_manager_list.php")) return managerList(c);
        if (path.equals("/livecase/get_user_info.php")) return userCard(c);
        if (path.equals("/user/get_level_info.php")) return levelInfo(c);
        if (path.equals("/user/get_level_list.php")) return levelList(c);
        if (path.equals("/medal/medal_user_list.php")) return fanMedals(c);
        if (path.equals("/medal/medal_user_list_editor.php")) return wearMedal(c);
        if (path.equals("/medal/medal_automatic_wear.php")) return autoWearMedal(c);
        if (path.equals("/medal/medal_anchor_editor.php")) return nameFanMedal(c);
        if (path.equals("/mounts/get_mounts_pay_list.php")) return mountsOnSale(c);
        if (path.equals("/mounts/get_mounts_user_list.php")) return myMounts(c);
        if (path.equals("/mounts/add_mounts_user_status.php")) return wearMount(c);
        if (path.equals("/mounts/delete_mounts_user_product.php")) return deleteMount(c);
        if (path.equals("/guard/get_guard_info.php")) return guardInfo(c);
        if (path.equals("/guard/get_guard_rank_list.php")) return guardList(c);
        if (path.equals("/live/video_chat_push.php")) return videoChatWait(c);
        if (path.equals("/live/video_chat_price.php")) return videoChatFee(c);
        if (path.equals("/live/get_video_chat_list.php")) return videoChatList(c);
        if (path.equals("/user/get_anchor_authinfo.php")) return certification(c);
        if (path.equals("/user/get_anchor_info.php")) return anchorInfo(c);
        if (path.equals("/authen/auth_result.php")) return verificationVideo(c);
        if (path.equals("/authen/index.php")) return idCards(c);
        return null;
    }

    // ---------------------------------------------------------------- the host

    /**
     * The cover page: type "1" asks for the saved cover (her profile photo until she uploads one); otherwise the title
     * and stickers are saved (sent as a form, or beside a new cover photo, "attachment[]", in a multipart upload, kept
     * as her cover).
     */
    private JsonObject addLiveInfo(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User u = c.user(true);
        Map<String, String> form = new HashMap<String, String>();
        List<TrendsArea.Part> files = TrendsArea.multipart(c, form);
        synchronized (server.store) {
            Map<String, String> cover = covers.get(u.userid);
            if (cover == null) {
                covers.put(u.userid, cover = new HashMap<String, String>());
            }
            if ("1".equals(form.get("type")) && !form.containsKey("title")) {
                return BackendStandIn.ok("", BackendStandIn.obj("cover_img", coverImg(u), "title", value(cover, "title")));
            }
            if ("3".equals(form.get("type")) && !form.containsKey("scene") && u.certified("is_certified").equals("1")) {
                u.certification.put("matchmaker", "1"); // her agreement as matchmaker, once certified (anchorInfo)
            }
            for (TrendsArea.Part p : files) {
                if (p.name.equals("attachment[]") && p.data.length > 0) {
                    cover.put("cover_img", TrendsArea.save(p));
                }
            }
            for (String key : new String[]{"title", "stickers_content", "stickers_gravity"}) {
                if (form.containsKey(key)) {
                    cover.put(key, form.get(key).trim());
                }
            }
            return BackendStandIn.ok("保存成功", BackendStandIn.obj("stickers_content", value(cover, "stickers_content"),
                    "stickers_gravity", value(cover, "stickers_gravity"), "stickers_bg", ""));
        }
    }

    /** The host's room goes live under the room id it publishes in; an earlier room of the host is replaced. */
    private JsonObject startLive(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User u = c.user(true);
        String roomId = c.require("room_id");
        synchronized (server.store) {
            Map<String, String> old = roomOf(u.userid);
            if (old != null) {
                close(old);
            }
            Map<String, String> cover = covers.get(u.userid);
            Map<String, String> room = new LinkedHashMap<String, String>();
            room.put("room_id", roomId);
            room.put("anchor", u.userid);
            room.put("usernum", u.usernum);
            room.put("nick_name", u.get("nickname"));
            room.put("header", u.get("headpho"));
            room.put("cover_img", coverImg(u));
            room.put("sex", u.get("sex"));
            room.put("age", u.age());
            room.put("area", u.get("area"));
            room.put("title", cover == null ? "" : value(cover, "title"));
            room.put("type", "0");
            room.put("look_num", "0");
            room.put("start_time", String.valueOf(System.currentTimeMillis() / 1000));
            server.store.liveRooms.add(room);
            members.put(roomId, new LinkedHashSet<String>());
            messages.put(roomId, new ArrayList<JsonObject>());
            looks.put(roomId, 0);
            JsonObject d = BackendStandIn.obj("room_id", roomId, "group_id", roomId, "push_url", "",
                    "introduce_id", u.usernum, "official_say", server.store.liveOfficialSay,
                    "anchorPkSwitch", switchOf(u.userid, "anchorPkSwitch"), "anchorLinkSwitch", switchOf(u.userid, "anchorLinkSwitch"),
                    "stickers_content", cover == null ? "" : value(cover, "stickers_content"));
            d.addProperty("start_time", System.currentTimeMillis() / 1000);
            d.add("share", share(u));
            return BackendStandIn.ok("开播成功", d);
        }
    }

    /** The cover the host uploaded, else her profile photo. */
    private String coverImg(BackendStore.User u) {
        Map<String, String> cover = covers.get(u.userid);
        return cover != null && cover.containsKey("cover_img") ? cover.get("cover_img") : u.get("headpho");
    }

    /**
     * The host closes its room (for HostExitActivity: look_num, and get_prize, the coins of the gifts sent her in it
     * since it opened); anyone else leaves the room.
     */
    private JsonObject endLive(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User u = c.user(true);
        String roomId = c.param("room_id");
        synchronized (server.store) {
            Map<String, String> own = roomOf(u.userid);
            if (own != null && roomId.equals(own.get("room_id"))) {
                int look = looks.containsKey(own.get("room_id")) ? looks.get(own.get("room_id")) : 0;
                long prize = 0, since = BackendStandIn.parseLong(own.get("start_time"));
                for (BackendStore.Gift g : server.store.gifts) {
                    if (g.toid.equals(u.userid) && g.room.equals(roomId) && g.time >= since) {
                        prize += (long) g.count * g.price;
                    }
                }
                close(own);
                return BackendStandIn.ok("直播已结束", BackendStandIn.obj("look_num", String.valueOf(look),
                        "get_prize", String.valueOf(prize)));
            }
            Set<String> in = members.get(roomId);
            if (in == null || !in.remove(u.userid)) {
                throw new BackendStandIn.Answer(BackendStandIn.ERR_NOT_FOUND, "不在该直播间");
            }
            room(roomId).put("look_num", String.valueOf(in.size()));
            return BackendStandIn.ok("", null);
        }
    }

    /** The host reports its stream state (no answer is read). */
    private JsonObject updateStatus(BackendStandIn.Call c) throws BackendStandIn.Answer {
        c.user(true);
        return BackendStandIn.ok("", null);
    }

    // ---------------------------------------------------------------- viewers

    /**
     * A viewer enters an open room; the answer carries what he shows there: his guard of the host while it runs, her fan
     * medal (its name and his fan level) when the one he wears is hers, and the mount he wears (its name and effect);
     * and her fan medal's name, which the room's medal bar shows with his level (fans_medal_unparalleled_name).
     */
    private JsonObject enter(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User u = c.user(true);
        String roomId = c.require("room_id");
        synchronized (server.store) {
            Map<String, String> room = room(roomId);
            if (room == null || !room.get("anchor").equals(c.param("anchor"))) {
                throw new BackendStandIn.Answer(ERR_LIVE_ENDED, "直播已结束");
            }
            Map<String, String> penalty = punishedBy(room.get("anchor")).get(u.userid);
            boolean out = penalty != null && "2".equals(penalty.get("type"));
            if (!out && !room.get("anchor").equals(u.userid) && members.get(roomId).add(u.userid)) {
                looks.put(roomId, looks.get(roomId) + 1);
                room.put("look_num", String.valueOf(members.get(roomId).size()));
            }
            BackendStore.User anchor = server.store.users.get(room.get("anchor"));
            boolean muted = penalty != null && "1".equals(penalty.get("type"));
            boolean medal = anchor != null && anchor.userid.equals(u.get("wear_medal"));
            Map<String, String> mount = wornMount(u);
            JsonObject d = BackendStandIn.obj("room_id", roomId, "is_follow", u.follows.contains(room.get("anchor")) ? "1" : "0",
                    "is_say", muted ? "2" : "1", "saymsg_prompt", muted ? "你已被禁言" : "", "is_out", out ? "2" : "1",
                    "out_prompt", out ? "你已被移出该直播间" : "",
                    "is_housekeeper", managersOf(room.get("anchor")).contains(u.userid) ? "1" : "0",
                    "is_guard", guardOf(u, room.get("anchor")),
                    "anchorLinkSwitch", switchOf(room.get("anchor"), "anchorLinkSwitch"),
                    "introduce_id", room.get("usernum"), "official_say", server.store.liveOfficialSay,
                    "goldcoin", String.valueOf(u.coins), "status", "0",
                    "fans_medal_name", medal ? anchor.get("medal_name") : "",
                    "fans_medal_level", medal ? String.valueOf(fanLevel(fanValue(u, anchor))) : "", "first_pay_medal", "",
                    "fans_medal_unparalleled_name", anchor == null ? "" : anchor.get("medal_name"),
                    "svga_url", value(mount, "svga_url"), "mount_name", value(mount, "name"));
            d.addProperty("online_count_down", -1);
            d.addProperty("gethongbao", 0);
            d.addProperty("fans_medal_min", server.store.fanLevels.get(0)); // the fan value of a first fan medal
            JsonArray history = new JsonArray();
            for (JsonObject m : messages.get(roomId)) {
                history.add(m);
            }
            d.add("history_message", history);
            d.add("share", share(anchor == null ? u : anchor));
            return BackendStandIn.ok("", d);
        }
    }

    /** The rooms live now, unpaged (a room's "recommend other rooms" after its own closed). */
    private JsonObject livingList(BackendStandIn.Call c) throws BackendStandIn.Answer {
        c.user(true);
        JsonArray list = new JsonArray();
        synchronized (server.store) {
            for (Map<String, String> room : server.store.liveRooms) {
                list.add(server.gson.toJsonTree(room));
            }
        }
        return BackendStandIn.ok("", list);
    }

    /** The viewers of an open room (LiveOnlineMemberEntity), with sum_member and look_num. */
    private JsonObject memberList(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        String roomId = c.require("room_id");
        JsonArray list = new JsonArray();
        String look;
        synchronized (server.store) {
            Map<String, String> room = room(roomId);
            if (room == null) {
                throw new BackendStandIn.Answer(ERR_LIVE_ENDED, "直播已结束");
            }
            for (String id : members.get(roomId)) {
                BackendStore.User u = server.store.users.get(id);
                if (u != null) {
                    list.add(BackendStandIn.obj("userId", u.userid, "usernum", u.usernum, "nickName", u.get("nickname"),
                            "headUrl", u.get("headpho"), "sex", u.get("sex"), "age", u.age(),
                            "is_follow", me.follows.contains(u.userid) ? "1" : "0", "signature", u.get("memotext")));
                }
            }
            look = String.valueOf(looks.get(roomId));
        }
        JsonObject o = BackendStandIn.ok("", list);
        o.addProperty("sum_member", String.valueOf(list.size()));
        o.addProperty("look_num", look);
        o.addProperty("lasttime", 0);
        return o;
    }

    /**
     * A room message is kept (history_message of later viewers, with the sender's level) before the app sends it in
     * the room. In an open blind-date room (BlindDateArea) its member or matchmaker may say it too; those rooms keep no
     * history.
     */
    private JsonObject roomMessage(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User u = c.user(true);
        String roomId = c.require("roomId");
        String text = c.require("message");
        synchronized (server.store) {
            Boolean inBlindDate = room(roomId) == null ? server.blindDates.isIn(roomId, u) : null;
            if (inBlindDate != null) {
                if (!inBlindDate) {
                    throw new BackendStandIn.Answer(BackendStandIn.ERR_NOT_FOUND, "不在该直播间");
                }
                return BackendStandIn.ok("", null);
            }
            if (room(roomId) == null) {
                throw new BackendStandIn.Answer(ERR_LIVE_ENDED, "直播已结束");
            }
            if (!members.get(roomId).contains(u.userid) && !room(roomId).get("anchor").equals(u.userid)) {
                throw new BackendStandIn.Answer(BackendStandIn.ERR_NOT_FOUND, "不在该直播间");
            }
            String level = server.store.levels.get(levelAt(BackendStandIn.parseLong(u.get("exp")))).get("level");
            messages.get(roomId).add(BackendStandIn.obj("userid", u.userid, "nickname", u.get("nickname"),
                    "username", u.usernum, "message", text, "level", level, "is_guard", guardOf(u, room(roomId).get("anchor"))));
        }
        return BackendStandIn.ok("", null);
    }

    /** AnchorInteractiveDialog: the host turns her link ("anchorLinkSwitch") or PK ("anchorPkSwitch") on ("1") or off ("2"). */
    private JsonObject setSwitch(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        String name = c.param("anchorLinkSwitch").isEmpty() ? "anchorPkSwitch" : "anchorLinkSwitch";
        String value = c.require(name);
        if (!value.equals("1") && !value.equals("2")) {
            throw new BackendStandIn.Answer(BackendStandIn.ERR_FIELD, "参数错误");
        }
        synchronized (server.store) {
            if (!switches.containsKey(me.userid)) {
                switches.put(me.userid, new HashMap<String, String>());
            }
            switches.get(me.userid).put(name, value);
        }
        return BackendStandIn.ok(value.equals("1") ? "已开启" : "已关闭", null);
    }

    private String switchOf(String anchor, String name) {
        Map<String, String> mine = switches.get(anchor);
        return mine != null && mine.containsKey(name) ? mine.get(name) : "2";
    }

    // ---------------------------------------------------------------- room management

    /**
     * The host, or one of her managers, mutes ("type" "1") or removes ("2") a user from her room for a reason; a removed
     * user leaves the room at once.
     */
    private JsonObject punish(BackendStandIn.Call c) throws BackendStandIn.Answer {
        c.user(true);
        String anchor = c.require("anchor");
        String type = c.require("type");
        synchronized (server.store) {
            BackendStore.User target = punishable(anchor, c.require("remove_uid"));
            Map<String, String> penalty = new HashMap<String, String>();
            penalty.put("type", type);
            penalty.put("reason", c.param("reason"));
            penalty.put("time", String.valueOf(System.currentTimeMillis() / 1000));
            punishedBy(anchor).put(target.userid, penalty);
            Map<String, String> room = roomOf(anchor);
            if ("2".equals(type) && room != null && members.get(room.get("room_id")).remove(target.userid)) {
                room.put("look_num", String.valueOf(members.get(room.get("room_id")).size()));
            }
        }
        return BackendStandIn.ok("2".equals(type) ? "移除成功" : "禁言成功", new JsonObject());
    }

    /** HostManagerActivity's pages: those the host's room muted ("type" "1") or removed ("2"), latest first. */
    private JsonObject punishedList(BackendStandIn.Call c) throws BackendStandIn.Answer {
        c.user(true);
        String anchor = c.require("anchor");
        String type = c.require("type");
        JsonArray list = new JsonArray();
        synchronized (server.store) {
            for (Map.Entry<String, Map<String, String>> e : punishedBy(anchor).entrySet()) {
                BackendStore.User u = server.store.users.get(e.getKey());
                if (u != null && type.equals(e.getValue().get("type"))) {
                    JsonObject row = BackendStandIn.obj("userid", u.userid, "nickname", u.get("nickname"), "age", u.age(),
                            "headpho", u.get("headpho"), "sex", u.get("sex"),
                            "punish_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(BackendStandIn.parseLong(e.getValue().get("time")) * 1000)));
                    list.add(row);
                }
            }
        }
        JsonArray latestFirst = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            latestFirst.add(list.get(i));
        }
        return BackendStandIn.ok("", latestFirst);
    }

    /** The host, or one of her managers, lifts a mute ("type" "1") or a removal ("2"). */
    private JsonObject revoke(BackendStandIn.Call c) throws BackendStandIn.Answer {
        c.user(true);
        String anchor = c.require("anchor");
        synchronized (server.store) {
            BackendStore.User target = punishable(anchor, c.require("revoke_uid"));
            Map<String, String> penalty = punishedBy(anchor).get(target.userid);
            if (penalty == null || !penalty.get("type").equals(c.require("type"))) {
                throw new BackendStandIn.Answer(BackendStandIn.ERR_NOT_FOUND, "该用户未被处罚");
            }
            punishedBy(anchor).remove(target.userid);
        }
        return BackendStandIn.ok("撤销成功", null);
    }

    /** The host appoints ("status" "1", up to the operator's roomManagersMax) or dismisses ("0") a room manager. */
    private JsonObject setManager(BackendStandIn.Call c) throws BackendStandIn.Answer {
        c.user(true);
        String anchor = c.require("anchor");
        boolean appoint = c.require("status").equals("1");
        synchronized (server.store) {
            BackendStore.User target = server.store.users.get(c.require("userid"));
            if (target == null) {
                throw new BackendStandIn.Answer(BackendStandIn.ERR_NOT_FOUND, "用户不存在");
            }
            Set<String> mine = managersOf(anchor);
            if (appoint && !mine.contains(target.userid) && mine.size() >= server.store.roomManagersMax) {
                throw new BackendStandIn.Answer(BackendStandIn.ERR_FIELD, "管理员人数已满");
            }
            if (appoint) {
                mine.add(target.userid);
            } else {
                mine.remove(target.userid);
            }
        }
        return BackendStandIn.ok(appoint ? "任命成功" : "撤销成功", null);
    }

    /**
     * A user's card in a room (UserInfoDialog, LiveCheckUserInfoEntity): userid's profile, whether the caller and userid
     * follow each other (is_friend 1) or the caller follows userid, and whether userid manages the room of anchor.
     */
    private JsonObject userCard(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        synchronized (server.store) {
            BackendStore.User u = server.store.users.get(c.require("userid"));
            if (u == null) {
                throw new BackendStandIn.Answer(BackendStandIn.ERR_NOT_FOUND, "用户不存在");
            }
            JsonObject d = BackendStandIn.obj("userid", u.userid, "usernum", u.usernum, "nickname", u.get("nickname"),
                    "headpho", u.get("headpho"), "sex", u.get("sex"), "memotext", u.get("memotext"), "age", u.age(),
                    "height", u.get("height"), "area", u.get("area"));
            boolean follows = me.follows.contains(u.userid);
            d.addProperty("is_follow", follows ? 1 : 0);
            d.addProperty("is_friend", follows && u.follows.contains(me.userid) ? 1 : 0);
            d.addProperty("is_housekeeper", managersOf(c.param("anchor")).contains(u.userid) ? 1 : 0);
            d.addProperty("cancel_manager", false);
            return BackendStandIn.ok("", d);
        }
    }

    /** AdminNameListActivity: the host's room managers, with how many she has and may have. */
    private JsonObject managerList(BackendStandIn.Call c) throws BackendStandIn.Answer {
        c.user(true);
        JsonArray list = new JsonArray();
        int max;
        synchronized (server.store) {
            for (String id : managersOf(c.require("anchor"))) {
                BackendStore.User u = server.store.users.get(id);
                if (u != null) {
                    list.add(BackendStandIn.obj("userid", u.userid, "nickname", u.get("nickname"), "age", u.age(),
                            "headpho", u.get("headpho"), "sex", u.get("sex")));
                }
            }
            max = server.store.roomManagersMax;
        }
        JsonObject o = BackendStandIn.ok("", list);
        o.addProperty("manager_num", list.size());
        o.addProperty("max_num", max);
        return o;
    }

    /** The known user "target" in the room of "anchor", not the host herself (the app offers 管理 to her and her managers). */
    private BackendStore.User punishable(String anchor, String target) throws BackendStandIn.Answer {
        BackendStore.User u = server.store.users.get(target);
        if (u == null || u.userid.equals(anchor)) {
            throw new BackendStandIn.Answer(BackendStandIn.ERR_NOT_FOUND, "用户不存在");
        }
        return u;
    }

    private Set<String> managersOf(String anchor) {
        if (!managers.containsKey(anchor)) {
            managers.put(anchor, new LinkedHashSet<String>());
        }
        return managers.get(anchor);
    }

    private Map<String, Map<String, String>> punishedBy(String anchor) {
        if (!punished.containsKey(anchor)) {
            punished.put(anchor, new LinkedHashMap<String, Map<String, String>>());
        }
        return punished.get(anchor);
    }

    // ---------------------------------------------------------------- the anchor certification

    /** AnchorVerifyActivity: the caller's certification as kept (CertificationInfo). */
    private JsonObject certification(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User u = c.user(true);
        synchronized (server.store) {
            return BackendStandIn.ok("", BackendStandIn.obj("verify", u.certified("verify"),
                    "is_certified", u.certified("is_certified"), "headpho", u.get("headpho"),
                    "midleheadpho", u.get("midleheadpho"), "smallheadpho", u.get("smallheadpho"),
                    "living_photo", value(u.certification, "img_url"), "front_idcard", value(u.certification, "front_idcard"),
                    "opposite_idcard", value(u.certification, "opposite_idcard"), "is_watermark", "0"));
        }
    }

    /**
     * AnchorVideoAuthActivity: type 1 asks for the code to read out and the length limits (seconds); type 2 sends her
     * recorded video, which is kept as her real-person check ("verify" "1"; no reviewer here) and answered with its URL,
     * also as the cover (no frame is cut from it here).
     */
    private JsonObject verificationVideo(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User u = c.user(true);
        Map<String, String> form = new HashMap<String, String>();
        List<TrendsArea.Part> files = TrendsArea.multipart(c, form);
        if (!"2".equals(form.get("type"))) {
            JsonObject d = BackendStandIn.obj("v_code", server.store.randomHex(2));
            d.addProperty("min_time", 3);
            d.addProperty("max_time", 15);
            return BackendStandIn.ok("", d);
        }
        if (files.isEmpty()) {
            throw new BackendStandIn.Answer(BackendStandIn.ERR_FIELD, "请先录制认证视频");
        }
        String url = TrendsArea.save(files.get(0));
        synchronized (server.store) {
            u.certification.put("video_url", url);
            u.certification.put("img_url", url);
            u.certification.put("verify", "1");
        }
        return BackendStandIn.ok("上传成功", BackendStandIn.obj("video_url", url, "img_url", url));
    }

    /**
     * The host centre, the anchor settings, the start choice and the invite-call page (AnchorSettings): her profile and
     * her side as anchor from the certification as kept: certified, she is an anchor let live (anchor_type "1",
     * anchor_status "1"); certified and agreed as matchmaker (ServiceAgreementActivity's add_live_info.php type 3), she
     * is a matchmaker let open her blind-date room (matchmaker_status "2"; "": not asked for). The operator grants no
     * rights lists here.
     */
    private JsonObject anchorInfo(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User u = c.user(true);
        synchronized (server.store) {
            boolean anchor = u.certified("is_certified").equals("1");
            JsonObject d = BackendStandIn.obj("usernum", u.usernum, "nickname", u.get("nickname"),
                    "smallheadpho", u.get("smallheadpho"), "is_certified", u.certified("is_certified"),
                    "anchor_type", anchor ? "1" : "0", "anchor_status", anchor ? "1" : "",
                    "matchmaker_status", anchor && u.certified("matchmaker").equals("1") ? "2" : "",
                    "anchor_title", "主播", "matchmaker_title", u.get("sex").equals("2") ? "红娘" : "月老");
            d.add("anchor_rights", new JsonArray());
            d.add("matchmaker_rights", new JsonArray());
            return BackendStandIn.ok("", d);
        }
    }

    /**
     * AnchorVerifyActivity's ID card photos (attachment[0] the front, attachment[1] the back, IdCardVerifyResult): after
     * her real-person check they grant the identity certification (code 0, "is_certified" "1"); before it the answer is
     * a failure (code -5) with the reason.
     */
    private JsonObject idCards(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User u = c.user(true);
        Map<String, String> photos = new HashMap<String, String>();
        for (TrendsArea.Part p : TrendsArea.multipart(c, new HashMap<String, String>())) {
            if (p.data.length > 0) {
                photos.put(p.name, TrendsArea.save(p));
            }
        }
        if (!photos.containsKey("attachment[0]") || !photos.containsKey("attachment[1]")) {
            throw new BackendStandIn.Answer(BackendStandIn.ERR_FIELD, "请上传身份证正反面照片");
        }
        boolean granted;
        synchronized (server.store) {
            u.certification.put("front_idcard", photos.get("attachment[0]"));
            u.certification.put("opposite_idcard", photos.get("attachment[1]"));
            granted = u.certified("verify").equals("1");
            if (granted) {
                u.certification.put("is_certified", "1");
            }
        }
        JsonObject d = BackendStandIn.obj("msg", granted ? "认证成功" : "认证失败", "reason", granted ? "" : "请先完成视频认证",
                "front_idcard", photos.get("attachment[0]"), "opposite_idcard", photos.get("attachment[1]"), "jump_url", "");
        d.addProperty("code", granted ? 0 : -5);
        return BackendStandIn.ok(granted ? "认证成功" : "认证失败", d);
    }

    // ---------------------------------------------------------------- the live SDK's settings

    /**
     * A user signs in (the usersig is handed out): the server's IM account sends the live SDK's settings to the user's
     * IM as ImMessageDispatcher's filter 8895 ("live_switch_domain_mode"), each value encrypted with the client's key
     * (ZegoManager.applyEncryptedConfig decrypts them). Without the client's key nothing can be sent.
     */
    static void sendLiveSettings(BackendStore store, BackendStore.User u, String aesKey) {
        if (aesKey == null) {
            return;
        }
        JsonObject text = BackendStandIn.obj("appid", BackendStandIn.aesEncrypt(store.liveAppId, aesKey),
                "key", BackendStandIn.aesEncrypt(store.liveSignKey, aesKey),
                "zg_init_domain_name", BackendStandIn.aesEncrypt(store.liveDomain, aesKey));
        JsonObject message = BackendStandIn.obj("Ext", "live_switch_domain_mode");
        message.add("text", text);
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(message.toString().getBytes(StandardCharsets.UTF_8));
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        TIMManager.getInstance().sendAsServer(SERVER_IM_ACCOUNT, u.userid, msg);
    }

    // ---------------------------------------------------------------- grade, mounts, guard

    /**
     * MyGradeActivity: the caller's level (the highest of BackendStore.levels her profile's "exp" reaches), how far she
     * is on the way to the next one (exp_per, a fraction) and the experience it still takes, the privilege it opens, and
     * the operator's level privileges and ways to level up (MyGradeFragment's lists).
     */
    private JsonObject levelInfo(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User u = c.user(true);
        long exp = BackendStandIn.parseLong(u.get("exp"));
        synchronized (server.store) {
            List<Map<String, String>> levels = server.store.levels;
            int at = levelAt(exp);
            Map<String, String> next = at + 1 < levels.size() ? levels.get(at + 1) : null;
            long from = BackendStandIn.parseLong(levels.get(at).get("exp"));
            long to = next == null ? exp : BackendStandIn.parseLong(next.get("exp"));
            String per = next == null ? "1" : String.valueOf((double) (exp - from) / (to - from));
            JsonObject d = BackendStandIn.obj("level", levels.get(at).get("level"), "nickname", u.get("nickname"),
                    "smallheadpho", u.get("smallheadpho"), "exp_per", per, "upgrade_exp", String.valueOf(to - exp),
                    "next_level_privilege", next == null ? "" : value(next, "privilege"));
            JsonArray privileges = new JsonArray();
            for (Map<String, String> level : levels) {
                if (!value(level, "privilege").isEmpty()) {
                    privileges.add(BackendStandIn.obj("level", "LV" + level.get("level"), "img", value(level, "img"),
                            "privilege_explain", level.get("privilege")));
                }
            }
            d.add("level_privilege", privileges);
            JsonObject promote = BackendStandIn.obj("explain", server.store.levelPromoteExplain);
            promote.add("data", server.gson.toJsonTree(server.store.levelPromotes));
            d.add("level_promote", promote);
            return BackendStandIn.ok("", d);
        }
    }

    /** The place in BackendStore.levels of the highest level an experience reaches. */
    private int levelAt(long exp) {
        List<Map<String, String>> levels = server.store.levels;
        int at = 0;
        while (at + 1 < levels.size() && exp >= BackendStandIn.parseLong(levels.get(at + 1).get("exp"))) {
            at++;
        }
        return at;
    }

    /** GradeExplainActivity's 等级列表: each level with the experience it takes and what it opens (LevelExplainEntity). */
    private JsonObject levelList(BackendStandIn.Call c) throws BackendStandIn.Answer {
        c.user(true);
        JsonArray list = new JsonArray();
        synchronized (server.store) {
            for (Map<String, String> level : server.store.levels) {
                list.add(BackendStandIn.obj("level", "LV" + level.get("level"), "upgrade_exp", level.get("exp"),
                        "privilege", value(level, "privilege"), "img", value(level, "img")));
            }
        }
        return BackendStandIn.ok("", list);
    }

    /**
     * MineMedalActivity: the caller's fan medals (MineMedalEntity), one for each user she sent gifts to: her fan value
     * is the coins of those gifts, its level the highest of BackendStore.fanLevels it reaches, max_value what the next
     * level takes; medal_name the name the host gave her fan medal (her "medal_name"), worn the one the caller wears
     * (her "wear_medal", the host's id); auth_wear_medal her 自动佩戴勋章 setting; is_live: whether the caller is a
     * certified host, and medal_name the name she gave her own fan medal.
     */
    private JsonObject fanMedals(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        JsonArray watchman = new JsonArray();
        synchronized (server.store) {
            Map<String, Long> values = new LinkedHashMap<String, Long>();
            for (BackendStore.Gift g : server.store.gifts) {
                if (g.fromid.equals(me.userid)) {
                    values.put(g.toid, (values.containsKey(g.toid) ? values.get(g.toid) : 0L) + (long) g.count * g.price);
                }
            }
            List<Long> levels = server.store.fanLevels;
            for (Map.Entry<String, Long> e : values.entrySet()) {
                BackendStore.User host = server.store.users.get(e.getKey());
                int level = fanLevel(e.getValue());
                JsonObject medal = BackendStandIn.obj("watchmanid", host.userid, "live_nickname", host.get("nickname"),
                        "live_headpho", host.get("headpho"), "medal_name", host.get("medal_name"),
                        "wear_medal", host.userid.equals(me.get("wear_medal")) ? "1" : "0",
                        "fan_value", String.valueOf(e.getValue()));
                medal.addProperty("level", level);
                medal.addProperty("max_value", levels.get(Math.min(level, levels.size() - 1)));
                watchman.add(medal);
            }
        }
        JsonObject d = BackendStandIn.obj("medal_describe_url", "", "auth_wear_medal",
                "1".equals(me.get("auto_wear_medal")) ? "1" : "0", "medal_level_list_url", "", "medal_name", me.get("medal_name"));
        d.addProperty("is_live", me.certified("is_certified").equals("1") ? 1 : 0);
        d.add("watchman", watchman);
        return BackendStandIn.ok("", d);
    }

    /** A fan's value for a host: the coins of the gifts he sent her. */
    private long fanValue(BackendStore.User fan, BackendStore.User host) {
        long value = 0;
        for (BackendStore.Gift g : server.store.gifts) {
            if (g.fromid.equals(fan.userid) && g.toid.equals(host.userid)) {
                value += (long) g.count * g.price;
            }
        }
        return value;
    }

    /** The fan medal level of a fan value: the highest of BackendStore.fanLevels it reaches (0 below the first). */
    private int fanLevel(long value) {
        int level = 0;
        while (level < server.store.fanLevels.size() && value >= server.store.fanLevels.get(level)) {
            level++;
        }
        return level;
    }

    /**
     * RankDialog's pages (LiveRankReqParam): datatype "anchor" (主播榜) ranks the hosts by the coins of the gifts sent them
     * in live rooms, any other ("anchor_user", 贡献榜) the users by the coins of the gifts they sent the host "anchor" in
     * room room_id; timetype "day" or "week" counts the last 1 or 7 days, any other all. my_ranking: that host's place
     * on 主播榜, the caller's on 贡献榜 (-1 when not listed), with what it takes to pass the one above (or the last);
     * sum_money: the coins counted; total_num: how many are listed.
     */
    private JsonObject ranking(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        boolean hosts = c.param("datatype").equals("anchor");
        String anchor = c.param("anchor");
        long days = c.param("timetype").equals("day") ? 1 : c.param("timetype").equals("week") ? 7 : 0;
        long since = days == 0 ? 0 : System.currentTimeMillis() / 1000 - days * 24 * 3600;
        int page = Math.max(0, (int) BackendStandIn.parseLong(c.param("pagenum")));
        Map<String, Integer> sums = new LinkedHashMap<String, Integer>();
        int total = 0;
        JsonArray list = new JsonArray();
        JsonObject reply = BackendStandIn.ok("", list);
        synchronized (server.store) {
            for (BackendStore.Gift g : server.store.gifts) {
                if (g.time >= since && !g.room.isEmpty() && (hosts || g.toid.equals(anchor) && g.room.equals(c.param("room_id")))) {
                    String id = hosts ? g.toid : g.fromid;
                    sums.put(id, (sums.containsKey(id) ? sums.get(id) : 0) + g.count * g.price);
                    total += g.count * g.price;
                }
            }
            List<String> ids = SocialArea.byCoins(sums);
            for (int i = page * 20; i < ids.size() && list.size() < 20; i++) {
                BackendStore.User u = server.store.users.get(ids.get(i));
                list.add(BackendStandIn.obj("userid", u.userid, "usernum", u.usernum, "nickname", u.get("nickname"),
                        "headpho", u.get("headpho"), "sex", u.get("sex"), "age", u.age(),
                        "num", String.valueOf(sums.get(u.userid)), "ranking", String.valueOf(i + 1)));
            }
            BackendStore.User mine = hosts ? server.store.users.get(anchor) : me;
            if (mine != null) {
                int place = ids.indexOf(mine.userid) + 1;
                int num = place == 0 ? 0 : sums.get(mine.userid);
                int above = place == 0 ? ids.size() : place - 1;
                String promote = String.valueOf(above == 0 ? 0 : sums.get(ids.get(above - 1)) - num + 1);
                JsonObject my = BackendStandIn.obj("nickname", mine.get("nickname"), "headpho", mine.get("headpho"),
                        "sex", mine.get("sex"), "age", mine.age(), "num", String.valueOf(num), "jifen", String.valueOf(num),
                        "promote_num", promote, "promote_jifen", promote);
                my.addProperty("ranking", place == 0 ? -1 : place);
                reply.add("my_ranking", my);
            }
        }
        reply.addProperty("sum_money", String.valueOf(total));
        reply.addProperty("total_num", sums.size());
        return reply;
    }

    /** The caller puts on ("authwear" "1") the fan medal of the host "watchmanid", taking off any other, or takes it off ("0"). */
    private JsonObject wearMedal(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        String host = c.require("watchmanid");
        boolean wear = c.require("authwear").equals("1");
        synchronized (server.store) {
            if (wear || host.equals(me.get("wear_medal"))) {
                me.profile.put("wear_medal", wear ? host : "");
            }
        }
        return BackendStandIn.ok(wear ? "佩戴成功" : "取消成功", new JsonObject());
    }

    /** MineMedalActivity's 自动佩戴勋章 switch: each call turns the caller's setting ("auto_wear_medal") the other way. */
    private JsonObject autoWearMedal(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        synchronized (server.store) {
            me.profile.put("auto_wear_medal", "1".equals(me.get("auto_wear_medal")) ? "0" : "1");
        }
        return BackendStandIn.ok("设置成功", new JsonObject());
    }

    /** FansMedalActivity's 一键生成 / 一键修改: the name ("name") the caller, a host, gives her fan medal ("medal_name"). */
    private JsonObject nameFanMedal(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        String name = c.require("name");
        synchronized (server.store) {
            me.profile.put("medal_name", name);
        }
        return BackendStandIn.ok("设置成功", new JsonObject());
    }

    /**
     * MountsShopActivity, and BuyMountsActivity for one "productid": the mounts on sale (MountShopEntity reads
     * "products" beside "data"), each with its one price option (priceid, money, validity days, pay modes).
     */
    private JsonObject mountsOnSale(BackendStandIn.Call c) throws BackendStandIn.Answer {
        c.user(true);
        JsonArray products = new JsonArray();
        synchronized (server.store) {
            for (Map<String, String> m : server.store.mounts) {
                if (c.param("productid").isEmpty() || c.param("productid").equals(m.get("productid"))) {
                    JsonObject p = server.gson.toJsonTree(m).getAsJsonObject();
                    JsonArray prices = new JsonArray();
                    prices.add(BackendStandIn.obj("priceid", value(m, "priceid"), "money", value(m, "money"),
                            "validity", value(m, "validity"), "modes", value(m, "modes")));
                    p.add("prices", prices);
                    products.add(p);
                }
            }
        }
        JsonObject d = BackendStandIn.obj("adheight", "0", "mainadurl", "", "statutext", "");
        d.add("title", new JsonArray());
        JsonObject o = BackendStandIn.ok("", d);
        o.add("products", products);
        return o;
    }

    /**
     * MineMountsActivity and the knapsack's mount page: the caller's mounts (MineMountsEntity reads "products" beside
     * "data"; she has no guard or level mounts), one for each paid mount order made for her, not deleted and not run
     * out (isMine), by its order number, with the mount's name, picture, the days left of its validity since the order
     * was paid and whether she wears it ("1") or not ("0").
     */
    private JsonObject myMounts(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        JsonArray products = new JsonArray();
        synchronized (server.store) {
            for (Map<String, String> order : server.store.orders.values()) {
                if (isMine(order, me)) {
                    Map<String, String> m = mountOf(order);
                    products.add(BackendStandIn.obj("product_id", order.get("productid"), "id", order.get("out_trade_no"),
                            "type", "products", "logo_url", value(m, "url"), "name", order.get("subject"),
                            "validity_day", String.valueOf(daysLeft(order)), "renew_button", "1",
                            "status", "1".equals(order.get("wear")) ? "1" : "0"));
                }
            }
        }
        JsonObject o = BackendStandIn.ok("", new JsonObject());
        o.add("guard_mounts", new JsonArray());
        o.add("level_mounts", new JsonArray());
        o.add("products", products);
        return o;
    }

    /** The caller puts on ("status" "1") or takes off ("0") her mount "id"; putting one on takes off any other. */
    private JsonObject wearMount(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        boolean wear = c.require("status").equals("1");
        synchronized (server.store) {
            Map<String, String> mine = myMount(me, c.require("id"));
            if (wear) {
                for (Map<String, String> order : server.store.orders.values()) {
                    if (isMine(order, me)) {
                        order.put("wear", "0");
                    }
                }
            }
            mine.put("wear", wear ? "1" : "0");
        }
        return BackendStandIn.ok(wear ? "佩戴成功" : "取消成功", new JsonObject());
    }

    /** The caller deletes her mount "id": it leaves her mounts (the order stays, paid). */
    private JsonObject deleteMount(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        synchronized (server.store) {
            Map<String, String> mine = myMount(me, c.require("id"));
            mine.put("deleted", "1");
            mine.put("wear", "0");
        }
        return BackendStandIn.ok("删除成功", new JsonObject());
    }

    private Map<String, String> myMount(BackendStore.User me, String id) throws BackendStandIn.Answer {
        Map<String, String> order = server.store.orders.get(id);
        if (order == null || !isMine(order, me)) {
            throw new BackendStandIn.Answer(BackendStandIn.ERR_NOT_FOUND, "坐骑不存在");
        }
        return order;
    }

    /** The mount as on sale of a mount order (empty when the operator no longer sells it). */
    private Map<String, String> mountOf(Map<String, String> order) {
        Map<String, String> m = new HashMap<String, String>();
        for (Map<String, String> mount : server.store.mounts) {
            if (mount.get("productid").equals(order.get("productid"))) {
                m = mount;
            }
        }
        return m;
    }

    /** The mount the user wears (as on sale), or an empty one. */
    private Map<String, String> wornMount(BackendStore.User u) {
        for (Map<String, String> order : server.store.orders.values()) {
            if (isMine(order, u) && "1".equals(order.get("wear"))) {
                return mountOf(order);
            }
        }
        return new HashMap<String, String>();
    }

    /** A mount order made for the user, paid, not deleted and with days of its validity left: one of her mounts. */
    private boolean isMine(Map<String, String> order, BackendStore.User me) {
        return order.get("kind").equals("mount") && me.userid.equals(order.get("for"))
                && PayArea.PAID.equals(order.get("status")) && !"1".equals(order.get("deleted")) && daysLeft(order) > 0;
    }

    /** The days left of a mount order's validity since it was paid. */
    private long daysLeft(Map<String, String> order) {
        return BackendStandIn.parseLong(value(mountOf(order), "validity"))
                - (System.currentTimeMillis() / 1000 - BackendStandIn.parseLong(value(order, "paid"))) / 86400;
    }

    /** 坐等: type "add" keeps the caller waiting in her room (room_id, push_url), "pop" ends it. */
    private JsonObject videoChatWait(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User u = c.user(true);
        String type = c.require("type");
        synchronized (server.store) {
            if (type.equals("add")) {
                Map<String, String> w = new HashMap<String, String>();
                w.put("room_id", c.require("room_id"));
                w.put("push_url", c.param("push_url"));
                waiting.put(u.userid, w);
            } else {
                waiting.remove(u.userid);
            }
            return BackendStandIn.ok("", null);
        }
    }

    /** The video lounge: those waiting for a blind video chat but the caller, with their price and push url (Base64). */
    private JsonObject videoChatList(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        JsonArray list = new JsonArray();
        synchronized (server.store) {
            for (Map.Entry<String, Map<String, String>> e : waiting.entrySet()) {
                BackendStore.User u = server.store.users.get(e.getKey());
                if (u != null && !u.userid.equals(me.userid)) {
                    list.add(BackendStandIn.obj("userid", u.userid, "nickname", u.get("nickname"), "headpho", u.get("headpho"),
                            "age", u.age(), "memosound", u.get("memosound"), "price", videoChatFee(u),
                            "room_id", e.getValue().get("room_id"), "push_url",
                            Base64.getEncoder().encodeToString(e.getValue().get("push_url").getBytes(StandardCharsets.UTF_8))));
                }
            }
        }
        return BackendStandIn.ok("", list);
    }

    /** A user's blind video chat price: her own video call price ("videoprice"), in coins a minute. */
    private static String videoChatFee(BackendStore.User u) {
        return BackendStandIn.parseLong(u.get("videoprice")) + "金币/分钟";
    }

    /** The caller's own video call price ("videoprice", coins per minute), which a blind video chat costs. */
    private JsonObject videoChatFee(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User u = c.user(true);
        synchronized (server.store) {
            return BackendStandIn.ok("", BackendStandIn.obj("video_chat_fee", videoChatFee(u)));
        }
    }

    /**
     * OpenGuardActivity: the guard products for a host (a known user), each with what it grants and the pay modes
     * (BackendStore.guardItems, payModes), and user_guard_product: the caller's latest paid guard order for this host,
     * its product and when it ends (PayArea.markPaid).
     */
    private JsonObject guardInfo(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        String anchor = c.require("live_userid");
        JsonArray products = new JsonArray();
        JsonObject mine = null;
        synchronized (server.store) {
            if (!server.store.users.containsKey(anchor)) {
                throw new BackendStandIn.Answer(BackendStandIn.ERR_NOT_FOUND, "用户不存在");
            }
            for (Map<String, String> g : server.store.guardProducts) {
                JsonObject p = BackendStandIn.obj("productid", value(g, "productid"), "name", value(g, "name"));
                JsonArray prices = new JsonArray();
                JsonObject price = BackendStandIn.obj("priceid", value(g, "priceid"), "money", value(g, "money"),
                        "validity", value(g, "validity"), "button", "开通");
                price.add("modeschong", server.gson.toJsonTree(server.store.payModes));
                prices.add(price);
                p.add("prices", prices);
                JsonArray items = new JsonArray();
                for (Map<String, String> item : server.store.guardItems) {
                    if (value(g, "productid").equals(item.get("productid"))) {
                        items.add(server.gson.toJsonTree(item));
                    }
                }
                p.add("items", items);
                products.add(p);
            }
            for (Map<String, String> order : server.store.orders.values()) {
                if ("guard".equals(order.get("kind")) && PayArea.PAID.equals(order.get("status"))
                        && anchor.equals(order.get("anotherid")) && me.userid.equals(order.get("userid"))
                        && (mine == null || value(order, "until").compareTo(mine.get("validity").getAsString()) > 0)) {
                    mine = BackendStandIn.obj("product_id", value(order, "productid"), "validity", value(order, "until"));
                }
            }
        }
        JsonObject d = new JsonObject();
        d.add("product_guard_info", products);
        if (mine != null) d.add("user_guard_product", mine);
        return BackendStandIn.ok("", d);
    }

    /**
     * The room's guard list (LiveGuardDialog) for a host (a known user): her guards are the buyers of her paid guard
     * orders, "online" those in her open room, "offline" the others; none answers -2. mydata: the caller's photo,
     * whether he guards her, with the product of his latest guard order for her and when it ends (LiveGuardDialog's
     * 到期时间), what the first guard product grants as the hint and 开通 with its name on the button.
     */
    private JsonObject guardList(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        String anchor = c.require("anchor_id");
        JsonArray online = new JsonArray(), offline = new JsonArray();
        boolean guards = false;
        JsonObject mine;
        synchronized (server.store) {
            if (!server.store.users.containsKey(anchor)) {
                throw new BackendStandIn.Answer(BackendStandIn.ERR_NOT_FOUND, "用户不存在");
            }
            Map<String, String> room = roomOf(anchor);
            Set<String> inRoom = room == null ? new HashSet<String>() : members.get(room.get("room_id"));
            Set<String> listed = new HashSet<String>();
            for (Map<String, String> order : server.store.orders.values()) {
                if ("guard".equals(order.get("kind")) && PayArea.PAID.equals(order.get("status"))
                        && anchor.equals(order.get("anotherid")) && listed.add(order.get("userid"))) {
                    BackendStore.User g = server.store.users.get(order.get("userid"));
                    (inRoom.contains(g.userid) ? online : offline).add(BackendStandIn.obj("user_id", g.userid,
                            "name", g.get("nickname"), "headpho", g.get("headpho"), "sex", g.get("sex"), "guard_bg", "",
                            "validity", value(order, "days")));
                    guards |= g == me;
                }
            }
            String product = "", name = "", hint = "";
            if (!server.store.guardProducts.isEmpty()) {
                product = value(server.store.guardProducts.get(0), "productid");
                name = value(server.store.guardProducts.get(0), "name");
            }
            for (Map<String, String> item : server.store.guardItems) {
                if (product.equals(item.get("productid"))) {
                    hint = value(item, "remark");
                    break;
                }
            }
            Map<String, String> latest = latestGuard(me, anchor);
            mine = BackendStandIn.obj("headpho", me.get("headpho"), "product_id", value(latest, "productid"),
                    "myguard", guards ? "1" : "0", "hit", hint, "button", "开通" + name, "validity", value(latest, "until"));
        }
        JsonObject d = new JsonObject();
        d.add("online", online);
        d.add("offline", offline);
        d.add("mydata", mine);
        if (online.size() + offline.size() == 0) {
            throw new BackendStandIn.Answer(-2, "", d);
        }
        return BackendStandIn.ok("", d);
    }

    /** The user's guard of the host while his paid guard order for her runs: its product (the badge), else "0". */
    private String guardOf(BackendStore.User u, String anchor) {
        Map<String, String> latest = latestGuard(u, anchor);
        return BackendStandIn.parseLong(value(latest, "until")) > System.currentTimeMillis() / 1000 ? latest.get("productid") : "0";
    }

    /** The user's paid guard order for the host that ends last (its "until"), or an empty one. */
    private Map<String, String> latestGuard(BackendStore.User u, String anchor) {
        Map<String, String> latest = new HashMap<String, String>();
        for (Map<String, String> order : server.store.orders.values()) {
            if ("guard".equals(order.get("kind")) && PayArea.PAID.equals(order.get("status"))
                    && anchor.equals(order.get("anotherid")) && u.userid.equals(order.get("userid"))
                    && BackendStandIn.parseLong(value(order, "until")) > BackendStandIn.parseLong(value(latest, "until"))) {
                latest = order;
            }
        }
        return latest;
    }

    /** /effects/name: an effect file the operator put up (BackendStore.effects), as a mount's svga_url names it. */
    static void effectFile(BackendStandIn server, HttpExchange exchange) throws IOException {
        byte[] bytes;
        synchronized (server.store) {
            bytes = server.store.effects.get(exchange.getRequestURI().getPath().substring("/effects/".length()));
        }
        BackendStandIn.sendFile(exchange, bytes);
    }

    // ---------------------------------------------------------------- helpers

    private Map<String, String> room(String roomId) {
        for (Map<String, String> room : server.store.liveRooms) {
            if (roomId.equals(room.get("room_id"))) {
                return room;
            }
        }
        return null;
    }

    private Map<String, String> roomOf(String anchor) {
        for (Map<String, String> room : server.store.liveRooms) {
            if (anchor.equals(room.get("anchor"))) {
                return room;
            }
        }
        return null;
    }

    private void close(Map<String, String> room) {
        server.store.liveRooms.remove(room);
        members.remove(room.get("room_id"));
        messages.remove(room.get("room_id"));
        looks.remove(room.get("room_id"));
    }

    private JsonObject share(BackendStore.User u) {
        return ProfileArea.share(server.store, u.get("nickname"), u.get("memotext"), u.get("headpho"));
    }

    private static String value(Map<String, String> m, String key) {
        String v = m.get(key);
        return v == null ? "" : v;
    }
}
