// Stands in for the app's HTTP backend (see BackendStandIn): the endpoints of editing one's profile (also the avatar
// upload and the voice signature), the me tab, settings, honors, share and report, and the operator's pages (help,
// agreements, the lucky wheel's rules at WheelArea.RULES_PATH). The me tab's menus (get_my_param.php's lists, added by
// menus()) are the server's configuration of that tab, like the bottom tabs of get_sys_param.php; everything else is
// answered from what the store keeps: the blacklist, the teen-mode password, reports (also those of the report page,
// which their sender may withdraw) and feedback, and the honors: the operator's medals, each earned by receiving enough
// of its gift; the voice signature, kept in the profile as "memosound"; the cover photos and the cover video
// (BackendStore.coverPhotos, coverVideos); the call prices a user may ask (BackendStore.callPrices).
package com.mm.backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cn.smssdk.SMSSDK;

class ProfileArea implements BackendStandIn.Area {

    private static final int PAGE_SIZE = 20;
    /** Where the operator's pages (page) are served: help, user agreement, privacy policy. */
    static final String HELP_PATH = "/web/help.php";
    static final String PROTOCOL_PATH = "/web/protocol.php";
    static final String PRIVACY_PATH = "/web/privacy.php";

    private final BackendStandIn server;

    ProfileArea(BackendStandIn server) {
        this.server = server;
    }

    @Override
    public JsonObject route(String path, BackendStandIn.Call c) throws BackendStandIn.Answer {
        if (path.equals("/friend/denial_user.php")) return denial(c, true);
        if (path.equals("/friend/revert_denial.php")) return denial(c, false);
        if (path.equals("/friend/get_denial_list.php")) return denialList(c);
        if (path.equals("/friend/accusation_data.php")) return report(c);
        if (path.equals("/friend/accusation_user.php")) return withdrawReport(c);
        if (path.equals("/userconfig/user_return.php")) return feedback(c);
        if (path.equals("/userconfig/get_user_config.php")) return userConfig(c);
        if (path.equals("/userconfig/set_user_config.php")) return setUserConfig(c);
        if (path.equals("/user/get_young_info.php")) return youngInfo(c);
        if (path.equals("/user/set_young_info.php")) return setYoungInfo(c);
        if (path.equals("/user/get_medals_byuser.php")) return medalsOfUser(c);
        if (path.equals("/user/set_user_medal.php")) return setMedal(c);
        if (path.equals("/file/upload.php")) return upload(c);
        if (path.equals("/user/get_anchor_talent.php")) return talent(c);
        if (path.equals("/file/upload_talent.php")) return uploadTalent(c);
        if (path.equals("/user/get_anchor_talent_delete.php")) return deleteTalent(c);
        if (path.equals("/user/get_cdr_price.php")) return callPrices(c);
        return null;
    }

    /** get_cdr_price.php (PriceSettingBean, "type" sound or video): the operator's call prices, the caller's own checked. */
    private JsonObject callPrices(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        String mine = me.get(c.param("type").equals("video") ? "videoprice" : "soundprice");
        JsonArray prices = new JsonArray();
        synchronized (server.store) {
            for (Map<String, String> p : server.store.callPrices) {
                if (p.get("type").equals(c.param("type"))) {
                    prices.add(BackendStandIn.obj("price", p.get("price"), "is_checked", p.get("price").equals(mine) ? "1" : "0",
                            "can_checked", "1", "desc", p.get("desc")));
                }
            }
        }
        JsonObject d = new JsonObject();
        d.add("prices", prices);
        return BackendStandIn.ok("", d);
    }

    /**
     * upload.php (FileUploadApi.uploadSmallPic, the avatar of the profile screens): the picture in "attachment" is kept
     * (TrendsArea.save) and answered at its URL as PhotoUrls2; no smaller copies are made and no reviewer holds it
     * back ("update_status" 1).
     */
    private JsonObject upload(BackendStandIn.Call c) throws BackendStandIn.Answer {
        c.user(true);
        String url = TrendsArea.save(TrendsArea.attachment(c, new HashMap<String, String>(), "请选择图片"));
        return BackendStandIn.ok("上传成功", BackendStandIn.obj("url", url, "smallurl", url, "midleurl", url,
                "thumburl", url, "update_status", "1"));
    }

    /** The operator's text over the voice signature's recorder (SelfCoverlInfo.voiceRequest; "\\n" parts its lines). */
    private static final String VOICE_REQUEST = "录制一段5秒以上的语音，介绍一下自己\\n声音清晰、无杂音的签名更容易获得关注";

    /**
     * get_anchor_talent.php (SelfCoverlInfo) of type "3", the voice signature SeSelfMemosoundActivity records: the one
     * the caller uploaded ("voice_url", the profile's "memosound"; "" while she has none).
     */
    private JsonObject voiceSignature(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        voiceType(c.param("type"));
        synchronized (server.store) {
            return BackendStandIn.ok("", BackendStandIn.obj("voice_url", me.get("memosound"), "voice_request", VOICE_REQUEST));
        }
    }

    /**
     * upload_talent.php of type "3" (FileUploadApi.uploadTalentFileWithTime): the voice in "attachment" is kept
     * (TrendsArea.save) as the caller's signature, in place of any earlier one, with the length she sent
     * ("memomemotime"); answered as TalentMedia.
     */
    private JsonObject uploadVoiceSignature(BackendStandIn.Call c, Map<String, String> form, List<TrendsArea.Part> files)
            throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        TrendsArea.Part voice = TrendsArea.attachment(files, "语音签名为空，请录制后提交", false);
        voiceType(form.containsKey("type") ? form.get("type") : "");
        String url = TrendsArea.save(voice);
        synchronized (server.store) {
            me.profile.put("memosound", url);
            me.profile.put("memomemotime", form.containsKey("memomemotime") ? form.get("memomemotime") : "");
        }
        return BackendStandIn.ok("上传成功", BackendStandIn.obj("url", url));
    }

    /** get_anchor_talent_delete.php of type "3" (UserApi2.uploadHeartInfo): the caller's voice signature is gone. */
    private JsonObject deleteVoiceSignature(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        voiceType(c.param("type"));
        synchronized (server.store) {
            if (me.get("memosound").isEmpty()) {
                throw new BackendStandIn.Answer(BackendStandIn.ERR_NOT_FOUND, "还没有语音签名");
            }
            me.profile.remove("memosound");
            me.profile.remove("memomemotime");
        }
        return BackendStandIn.ok("语音签名已删除", null);
    }

    /** The operator's texts over the cover photos (SetCoverPhoActivity) and the cover video (SetCoverVideoActivity). */
    private static final String COVER_REQUEST = "请上传本人清晰的照片，第一张为头像\\n不得上传他人照片或含联系方式的图片";
    private static final String VIDEO_REQUEST = "录制一段本人出镜的才艺视频，20M、3分钟以内\\n不得含联系方式或广告";

    private int nextCover = 0;

    /** get_anchor_talent.php by "type": 1 the cover photos, 2 the cover video, else the voice signature. */
    private JsonObject talent(BackendStandIn.Call c) throws BackendStandIn.Answer {
        String type = c.param("type");
        return type.equals("1") ? coverPhotos(c) : type.equals("2") ? coverVideo(c) : voiceSignature(c);
    }

    /** upload_talent.php by the multipart's "type", as talent(); the body is read once and handed on. */
    private JsonObject uploadTalent(BackendStandIn.Call c) throws BackendStandIn.Answer {
        Map<String, String> form = new HashMap<String, String>();
        List<TrendsArea.Part> files = TrendsArea.multipart(c, form);
        String type = form.containsKey("type") ? form.get("type") : "";
        return type.equals("1") ? uploadCoverPhoto(c, form, files) : type.equals("2") ? uploadCoverVideo(c, files)
                : uploadVoiceSignature(c, form, files);
    }

    /** get_anchor_talent_delete.php by "type", as talent(). */
    private JsonObject deleteTalent(BackendStandIn.Call c) throws BackendStandIn.Answer {
        String type = c.param("type");
        return type.equals("1") ? deleteCoverPhoto(c) : type.equals("2") ? deleteCoverVideo(c) : deleteVoiceSignature(c);
    }

    /**
     * Type "1" (SelfCoverlInfo.coverList): the caller's head photo first, as the screen's first slot holds it, then the
     * cover photos she uploaded.
     */
    private JsonObject coverPhotos(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        JsonObject info = BackendStandIn.obj("coverexample_url", "", "cover_request", COVER_REQUEST);
        synchronized (server.store) {
            info.add("cover_list", coverList(server.store, me));
        }
        return BackendStandIn.ok("", info);
    }

    /** The user's head photo, then the cover photos she uploaded (cover_id, cover_url; the caller holds the store's lock). */
    static JsonArray coverList(BackendStore store, BackendStore.User u) {
        JsonArray list = new JsonArray();
        if (!u.get("headpho").isEmpty()) {
            list.add(BackendStandIn.obj("cover_id", "headpho", "cover_url", u.get("headpho")));
        }
        List<Map<String, String>> covers = store.coverPhotos.get(u.userid);
        for (Map<String, String> cover : covers == null ? new ArrayList<Map<String, String>>() : covers) {
            list.add(BackendStandIn.obj("cover_id", cover.get("cover_id"), "cover_url", cover.get("cover_url")));
        }
        return list;
    }

    /**
     * upload_talent.php of type "1" (FileUploadApi.uploadTalentFile*): the picture in "attachment" is kept
     * (TrendsArea.save) as a new cover, or in place of the cover "talent_id" when "is_replace" is "1"; answered as
     * TalentMedia.
     */
    private JsonObject uploadCoverPhoto(BackendStandIn.Call c, Map<String, String> form, List<TrendsArea.Part> files)
            throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        String url = TrendsArea.save(TrendsArea.attachment(files, "请选择图片", false));
        synchronized (server.store) {
            Map<String, String> cover;
            if ("1".equals(form.get("is_replace"))) {
                cover = cover(me.userid, form.get("talent_id"));
            } else {
                cover = entry("cover_id", me.userid + "_" + (++nextCover));
                covers(me.userid).add(cover);
            }
            cover.put("cover_url", url);
            return BackendStandIn.ok("上传成功", BackendStandIn.obj("talent_id", cover.get("cover_id"), "url", url, "thumburl", url));
        }
    }

    /** get_anchor_talent_delete.php of type "1": the caller's cover "talent_id" is gone. */
    private JsonObject deleteCoverPhoto(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        String id = c.require("talent_id");
        synchronized (server.store) {
            covers(me.userid).remove(cover(me.userid, id));
        }
        return BackendStandIn.ok("封面照已删除", null);
    }

    /** The user's cover photos, made on first need (the caller holds the store's lock). */
    private List<Map<String, String>> covers(String userid) {
        List<Map<String, String>> covers = server.store.coverPhotos.get(userid);
        if (covers == null) {
            covers = new ArrayList<Map<String, String>>();
            server.store.coverPhotos.put(userid, covers);
        }
        return covers;
    }

    private Map<String, String> cover(String userid, String id) throws BackendStandIn.Answer {
        for (Map<String, String> cover : covers(userid)) {
            if (cover.get("cover_id").equals(id)) {
                return cover;
            }
        }
        throw new BackendStandIn.Answer(BackendStandIn.ERR_NOT_FOUND, "封面照不存在");
    }

    /** Type "2": the caller's cover video (SelfCoverlInfo's video fields and "cover_id"; all "" while she has none). */
    private JsonObject coverVideo(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        synchronized (server.store) {
            Map<String, String> video = server.store.coverVideos.get(me.userid);
            return BackendStandIn.ok("", BackendStandIn.obj("video_request", VIDEO_REQUEST, "videoexample_url", "",
                    "videoexample_imgurl", "", "video_status", "1",
                    "cover_id", video == null ? "" : video.get("cover_id"),
                    "video_url", video == null ? "" : video.get("video_url"),
                    "video_imgurl", video == null ? "" : video.get("video_imgurl")));
        }
    }

    /**
     * upload_talent.php of type "2" (FileUploadApi.uploadConverFiles): the video in "attachment[]" and its cover picture
     * in "converfiles" are kept (TrendsArea.save) as the caller's cover video, in place of any earlier one.
     */
    private JsonObject uploadCoverVideo(BackendStandIn.Call c, List<TrendsArea.Part> files) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        TrendsArea.Part video = null;
        TrendsArea.Part picture = null;
        for (TrendsArea.Part p : files) {
            if (p.name.equals("attachment[]") && p.data.length > 0) {
                video = p;
            } else if (p.name.equals("converfiles") && p.data.length > 0) {
                picture = p;
            }
        }
        if (video == null || picture == null) {
            throw new BackendStandIn.Answer(BackendStandIn.ERR_FIELD, "请选择视频");
        }
        String videoUrl = TrendsArea.save(video);
        String pictureUrl = TrendsArea.save(picture);
        synchronized (server.store) {
            String id = me.userid + "_" + (++nextCover);
            server.store.coverVideos.put(me.userid, entry("cover_id", id, "video_url", videoUrl, "video_imgurl", pictureUrl));
            return BackendStandIn.ok("上传成功", BackendStandIn.obj("talent_id", id, "url", videoUrl, "thumburl", pictureUrl));
        }
    }

    /** get_anchor_talent_delete.php of type "2": the caller's cover video "talent_id" is gone. */
    private JsonObject deleteCoverVideo(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        String id = c.require("talent_id");
        synchronized (server.store) {
            Map<String, String> video = server.store.coverVideos.get(me.userid);
            if (video == null || !video.get("cover_id").equals(id)) {
                throw new BackendStandIn.Answer(BackendStandIn.ERR_NOT_FOUND, "视频不存在");
            }
            server.store.coverVideos.remove(me.userid);
        }
        return BackendStandIn.ok("视频已删除", null);
    }

    private static void voiceType(String type) throws BackendStandIn.Answer {
        if (!type.equals("3")) {
            throw new BackendStandIn.Answer(BackendStandIn.ERR_FIELD, "不支持的类型");
        }
    }

    /**
     * get_my_param.php's menu lists (PersonalListBean.LineMenuItem), read from the top level of the reply like the
     * system parameters: each row opens its link through ActivityLauncher.handleLink.
     */
    static JsonObject menus(JsonObject myParam) {
        JsonArray lineOne = new JsonArray();
        lineOne.add(BackendStandIn.obj("id", "setmyinfo", "name", "编辑资料", "img", "", "hint", "", "url", "in://setmyinfo"));
        lineOne.add(BackendStandIn.obj("id", "myphotos", "name", "我的相册", "img", "", "hint", "", "url", "in://myphotos"));
        lineOne.add(BackendStandIn.obj("id", "beautysetting", "name", "美颜设置", "img", "", "hint", "", "url", "in://beautysetting"));
        lineOne.add(BackendStandIn.obj("id", "ranking", "name", "排行榜", "img", "", "hint", "", "url", "in://ranking"));
        myParam.add("lineone", lineOne);
        JsonArray lineTwo = new JsonArray();
        lineTwo.add(BackendStandIn.obj("id", "lockaccount", "name", "账号锁", "img", "", "hint", "", "url", "in://lockaccount"));
        lineTwo.add(BackendStandIn.obj("id", "feedback", "name", "意见反馈", "img", "", "hint", "", "url", "in://feedback"));
        lineTwo.add(BackendStandIn.obj("id", "settings", "name", "设置", "img", "", "hint", "", "url", "in://settings"));
        myParam.add("linetwo", lineTwo);
        JsonArray lineThree = new JsonArray();
        lineThree.add(BackendStandIn.obj("id", "setselfcoverpho", "name", "封面照", "img", "", "hint", "", "url", "in://setselfcoverpho"));
        lineThree.add(BackendStandIn.obj("id", "setselfcovervideo", "name", "才艺视频", "img", "", "hint", "", "url", "in://setselfcovervideo"));
        myParam.add("linethr", lineThree);
        return myParam;
    }

    /** denial_user.php / revert_denial.php: the caller blacklists the user "userid", or takes them off the list. */
    private JsonObject denial(BackendStandIn.Call c, boolean add) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        String userid = c.require("userid");
        synchronized (server.store) {
            if (!server.store.users.containsKey(userid) || userid.equals(me.userid)) {
                throw new BackendStandIn.Answer(BackendStandIn.ERR_NOT_FOUND, "用户不存在");
            }
            if (add) {
                me.denials.add(userid);
                return BackendStandIn.ok("已加入黑名单", null);
            }
            if (!me.denials.remove(userid)) {
                throw new BackendStandIn.Answer(BackendStandIn.ERR_NOT_FOUND, "该用户不在黑名单中");
            }
            return BackendStandIn.ok("已移出黑名单", null);
        }
    }

    /** get_denial_list.php (UserInfo2 list): the users the caller blacklisted, one page of them. */
    private JsonObject denialList(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        int page = (int) BackendStandIn.parseLong(c.param("pagenum"));
        JsonArray list = new JsonArray();
        synchronized (server.store) {
            List<String> ids = new ArrayList<String>(me.denials);
            for (int i = Math.max(0, page) * PAGE_SIZE; i < ids.size() && list.size() < PAGE_SIZE; i++) {
                BackendStore.User u = server.store.users.get(ids.get(i));
                if (u != null) {
                    list.add(BackendStandIn.obj("userid", u.userid, "usernum", u.usernum, "nickname", u.get("nickname"),
                            "sex", u.get("sex"), "age", u.age(), "headpho", u.get("headpho"),
                            "smallheadpho", u.get("smallheadpho"), "memotext", u.get("memotext")));
                }
            }
        }
        JsonObject o = BackendStandIn.ok("", list);
        o.addProperty("lasttime", page);
        return o;
    }

    /** accusation_data.php: a report of a user's data (type 1 photo, 2 trend, 3 short video) with the reason picked. */
    private JsonObject report(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        String userid = c.require("userid");
        String type = c.require("type");
        String dataid = c.require("dataid");
        String content = c.require("content");
        synchronized (server.store) {
            if (!server.store.users.containsKey(userid)) {
                throw new BackendStandIn.Answer(BackendStandIn.ERR_NOT_FOUND, "用户不存在");
            }
            server.store.reports.add(entry("from", me.userid, "userid", userid, "type", type, "dataid", dataid, "content", content));
        }
        return BackendStandIn.ok("举报成功，我们会尽快处理", null);
    }

    /**
     * accusation_user.php with cancel_report 1 (a profile's 撤销举报): the caller's reports of that user (the report
     * page's) are withdrawn.
     */
    private JsonObject withdrawReport(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        String userid = c.require("userid");
        synchronized (server.store) {
            if (!reported(server.store, me, userid)) {
                throw new BackendStandIn.Answer(BackendStandIn.ERR_NOT_FOUND, "没有可撤销的举报");
            }
            for (Map<String, String> r = reportOf(server.store, me, userid); r != null; r = reportOf(server.store, me, userid)) {
                server.store.reports.remove(r);
            }
        }
        return BackendStandIn.ok("已撤销", null);
    }

    /** Whether me reported that user on the report page (get_user_info.php's cancel_report). */
    static boolean reported(BackendStore store, BackendStore.User me, String userid) {
        return reportOf(store, me, userid) != null;
    }

    /** me's first report of that user from the report page, or null. */
    private static Map<String, String> reportOf(BackendStore store, BackendStore.User me, String userid) {
        for (Map<String, String> r : store.reports) {
            if (me != null && me.userid.equals(r.get("from")) && userid.equals(r.get("userid")) && "user".equals(r.get("type"))) {
                return r;
            }
        }
        return null;
    }

    /** user_return.php: the feedback text and the contact the user left. */
    private JsonObject feedback(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        String memo = c.require("memo");
        synchronized (server.store) {
            server.store.feedbacks.add(entry("from", me.userid, "link", c.param("link"), "memo", memo));
        }
        return BackendStandIn.ok("感谢您的反馈", null);
    }

    /** The switches of the settings page (UserConfigInfo.NewListparamBean): key, name, description; all start off ("0"). */
    private static final String[][] CONFIG_SWITCHES = {
            {"not_disturb_enable", "消息免打扰", "开启后不再接收新消息提醒"},
            {"follow_disturb", "关注的人上线提醒", "你关注的人上线时提醒你"},
            {"popup_notice", "弹窗通知", "在其他页面时弹窗提示新消息"}};

    /** The do-not-disturb period of the notice settings (UserConfigInfo), each an hour as "HH:MM"; "" while never set. */
    private static final String[] DISTURB_PERIOD = {"not_disturb_starttime", "not_disturb_endtime"};

    /**
     * get_user_config.php (UserConfigInfo): the caller's switches with their values and the phone binding, then the
     * operator's rows (BackendStore.settingRows).
     */
    private JsonObject userConfig(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        JsonObject d = new JsonObject();
        JsonArray rows = new JsonArray();
        synchronized (server.store) {
            d.addProperty("bindstr", me.phone == null ? "未绑定手机" : "已绑定手机");
            for (String[] s : CONFIG_SWITCHES) {
                String value = me.configs.containsKey(s[0]) ? me.configs.get(s[0]) : "0";
                d.addProperty(s[0], value);
                rows.add(BackendStandIn.obj("key", s[0], "name", s[1], "desc", s[2], "value", value, "type", "button", "viplevle", "0"));
            }
            for (String key : DISTURB_PERIOD) {
                d.addProperty(key, me.configs.containsKey(key) ? me.configs.get(key) : "");
            }
            rows.addAll(settingRows(me, null));
        }
        d.add("new_listparam", rows);
        d.add("listparam", new JsonArray());
        d.addProperty("destoryUrl", "");
        return BackendStandIn.ok("", d);
    }

    /** The operator's rows on the page with this key (null: the settings page); a page row holds its rows in "lists". */
    private JsonArray settingRows(BackendStore.User me, String page) {
        JsonArray rows = new JsonArray();
        for (Map<String, String> r : server.store.settingRows) {
            if (page == null ? r.get("page") != null : !page.equals(r.get("page"))) {
                continue;
            }
            String key = r.get("key");
            JsonObject row = BackendStandIn.obj("key", key, "name", r.get("name"), "desc", r.get("desc"),
                    "type", r.get("type"), "viplevle", r.get("viplevle"),
                    "value", me.configs.containsKey(key) ? me.configs.get(key) : "0");
            if ("page".equals(r.get("type"))) {
                row.add("lists", settingRows(me, key));
            }
            rows.add(row);
        }
        return rows;
    }

    /**
     * set_user_config.php: one switch of the settings page or of the operator's rows, sent as key=value ("0" or "1"), or
     * one end of the do-not-disturb period (an hour "HH:MM").
     */
    private JsonObject setUserConfig(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        synchronized (server.store) {
            for (String[] s : CONFIG_SWITCHES) {
                if (setSwitch(c, me, s[0], "0")) {
                    return BackendStandIn.ok("设置成功", null);
                }
            }
            for (Map<String, String> r : server.store.settingRows) {
                if ("button".equals(r.get("type")) && setSwitch(c, me, r.get("key"), r.get("viplevle"))) {
                    return BackendStandIn.ok("设置成功", null);
                }
            }
            for (String key : DISTURB_PERIOD) {
                if (!c.param(key).isEmpty()) {
                    me.configs.put(key, c.param(key));
                    return BackendStandIn.ok("设置成功", null);
                }
            }
        }
        throw new BackendStandIn.Answer(BackendStandIn.ERR_FIELD, "没有要保存的设置");
    }

    /** Keeps the value ("0" or "1") the request sends for this switch; a switch with a VIP level only while the user's VIP runs. */
    private static boolean setSwitch(BackendStandIn.Call c, BackendStore.User me, String key, String viplevle) throws BackendStandIn.Answer {
        String value = c.param(key);
        if (!value.equals("0") && !value.equals("1")) {
            return false;
        }
        if (viplevle != null && !viplevle.isEmpty() && !viplevle.equals("0") && me.vipUntil <= System.currentTimeMillis() / 1000) {
            throw new BackendStandIn.Answer(BackendStandIn.ERR_FIELD, "您还未开通该VIP特权，无法设置该选项");
        }
        me.configs.put(key, value);
        return true;
    }

    /** get_young_info.php (AdolescentStatusBean): the teen mode's state; the bound phone and the password go AES-encrypted. */
    private JsonObject youngInfo(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        String key = c.session().aesKey;
        JsonObject d;
        synchronized (server.store) {
            d = BackendStandIn.obj("status", me.youngPwd == null ? "0" : "1",
                    "mobile", me.phone == null || key == null ? "" : BackendStandIn.aesEncrypt(me.phone, key),
                    "pwd", me.youngPwd == null || key == null ? "" : BackendStandIn.aesEncrypt(me.youngPwd, key));
        }
        d.add("content", BackendStandIn.strings("开启青少年模式后，将自动为您开启时间锁，每日使用时长不超过40分钟。",
                "青少年模式下，无法进行充值、打赏、直播和私聊等操作。", "关闭青少年模式需要输入您设置的密码。"));
        return BackendStandIn.ok("", d);
    }

    /**
     * set_young_info.php: mode "1" with a password turns the teen mode on; mode "0" turns it off with the same
     * password. With is_verifycode=1 the SMS code sent to the bound phone (t, encrypted) turns it off instead.
     */
    private JsonObject setYoungInfo(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        if (c.param("is_verifycode").equals("1")) {
            String code = c.require("code");
            String t = c.require("t");
            String key = c.session().aesKey;
            String phone = t.matches("\\d{5,15}") ? t : (key == null ? null : BackendStandIn.aesDecrypt(t, key));
            synchronized (server.store) {
                if (phone == null || me.phone == null || !me.phone.equals(phone.trim())) {
                    throw new BackendStandIn.Answer(BackendStandIn.ERR_FIELD, "请使用绑定的手机号");
                }
                if (!SMSSDK.checkCode(c.param("zone"), me.phone, code)) {
                    throw new BackendStandIn.Answer(BackendStandIn.ERR_WRONG_CODE, "验证码错误");
                }
                me.youngPwd = null;
            }
            return BackendStandIn.ok("青少年模式已关闭", null);
        }
        String mode = c.require("mode");
        String pwd = c.require("pwd");
        synchronized (server.store) {
            if (mode.equals("1")) {
                if (me.youngPwd != null) {
                    throw new BackendStandIn.Answer(BackendStandIn.ERR_FIELD, "青少年模式已开启");
                }
                me.youngPwd = pwd;
                return BackendStandIn.ok("青少年模式已开启", null);
            }
            if (me.youngPwd == null) {
                throw new BackendStandIn.Answer(BackendStandIn.ERR_FIELD, "青少年模式未开启");
            }
            if (!me.youngPwd.equals(pwd)) {
                throw new BackendStandIn.Answer(BackendStandIn.ERR_FIELD, "密码错误，请重新输入");
            }
            me.youngPwd = null;
            return BackendStandIn.ok("青少年模式已关闭", null);
        }
    }

    /**
     * The operator's medals (medalid: that one) as OtherUserInfoHonors reads them, for the user u: a medal is hers
     * ("is_own") from the time she had received "needcount" (at least 1) of its gift; its giftinfo counts them
     * ("usercount", up to "needcount"); ownedOnly leaves out the others.
     */
    static JsonArray medals(BackendStore store, BackendStore.User u, String medalid, boolean ownedOnly) {
        JsonArray list = new JsonArray();
        Set<String> hidden = store.hiddenMedals.containsKey(u.userid) ? store.hiddenMedals.get(u.userid) : new HashSet<String>();
        for (Map<String, String> m : store.medals) {
            long since = 0;
            long need = Math.max(1, BackendStandIn.parseLong(m.containsKey("needcount") ? m.get("needcount") : ""));
            long got = 0;
            for (BackendStore.Gift g : store.gifts) { // oldest first
                if (got < need && g.toid.equals(u.userid) && g.giftid.equals(m.get("giftid"))) {
                    got = Math.min(need, got + g.count);
                    since = got == need ? g.time : 0;
                }
            }
            if ((!medalid.isEmpty() && !medalid.equals(m.get("id"))) || (ownedOnly && since == 0)) {
                continue;
            }
            JsonObject o = BackendStandIn.obj("id", m.get("id"), "name", m.get("name"), "desc", m.get("desc"),
                    "reward_explain", m.get("reward_explain"), "image", m.get("image"), "image_owner", m.get("image_owner"),
                    "is_own", since > 0 ? "1" : "0", "ishide", hidden.contains(m.get("id")) ? "1" : "0",
                    "starttime", since > 0 ? new SimpleDateFormat("yyyy-MM-dd").format(new Date(since * 1000)) : "",
                    "endtime", "", "expirytime", "", "keep_time", "", "reward", "");
            JsonArray gifts = new JsonArray();
            for (Map<String, String> g : store.giftCatalog) {
                if (g.get("id").equals(m.get("giftid"))) {
                    JsonObject gift = BackendStandIn.obj("id", g.get("id"), "name", g.get("name"), "price", g.get("price"), "url", g.get("url"));
                    gift.addProperty("usercount", got);
                    gift.addProperty("needcount", need);
                    gifts.add(gift);
                }
            }
            o.add("giftinfo", gifts);
            list.add(o);
        }
        return list;
    }

    /** get_medals_byuser.php: every medal (or "medalid") with whether the user "userid" has it. */
    private JsonObject medalsOfUser(BackendStandIn.Call c) throws BackendStandIn.Answer {
        c.user(true);
        synchronized (server.store) {
            BackendStore.User u = server.store.users.get(c.require("userid"));
            if (u == null) {
                throw new BackendStandIn.Answer(BackendStandIn.ERR_NOT_FOUND, "用户不存在");
            }
            return BackendStandIn.ok("", medals(server.store, u, c.param("medalid"), false));
        }
    }

    /** set_user_medal.php: the caller hides ("ishide" 1) one of her medals from others, or shows it again. */
    private JsonObject setMedal(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        String medalid = c.require("medalid");
        synchronized (server.store) {
            if (!c.require("userid").equals(me.userid) || medals(server.store, me, medalid, true).size() == 0) {
                throw new BackendStandIn.Answer(BackendStandIn.ERR_NOT_FOUND, "没有这枚勋章");
            }
            if (!server.store.hiddenMedals.containsKey(me.userid)) {
                server.store.hiddenMedals.put(me.userid, new HashSet<String>());
            }
            if (c.param("ishide").equals("1")) {
                server.store.hiddenMedals.get(me.userid).add(medalid);
            } else {
                server.store.hiddenMedals.get(me.userid).remove(medalid);
            }
            return BackendStandIn.ok("设置成功", null);
        }
    }

    /**
     * What a profile, a trend or a room shares (ShareInfo): the WeChat and QQ app ids of the operator's share config
     * (BackendStore.shareConfig); their keys are not the server's to give.
     */
    static JsonObject share(BackendStore store, String title, String body, String imgurl) {
        Map<String, String> ids = store.shareConfig;
        return BackendStandIn.obj("title", title, "body", body, "imgurl", imgurl, "url", "",
                "wx_shareappid", ids.get("wx_shareappid"), "wx_shareapp_key", "", "qq_shareappid", ids.get("qq_shareappid"),
                "qq_shareapp_key", "");
    }

    /**
     * The report page (the system parameters' report_url, opened with "fromid" and "toid" in WebActivity): a form of
     * the reasons, and its answer, which keeps the report as accusation_data.php does.
     */
    static void reportPage(BackendStandIn server, BackendStandIn.Call c) throws IOException {
        String page;
        synchronized (server.store) {
            BackendStore.User from = server.store.users.get(c.param("fromid"));
            BackendStore.User to = server.store.users.get(c.param("toid"));
            if (from == null || to == null) {
                page = "<p>用户不存在</p>";
            } else if (!c.param("content").isEmpty()) {
                server.store.reports.add(entry("from", from.userid, "userid", to.userid, "type", c.param("type"), "dataid", "",
                        "content", c.param("content")));
                page = "<p>举报成功，我们会尽快处理</p>";
            } else {
                StringBuilder form = new StringBuilder("<form method=\"post\"><p>举报 " + to.get("nickname") + "</p>");
                for (String reason : new String[]{"色情低俗", "骚扰广告", "诈骗", "其他"}) {
                    form.append("<label><input type=\"radio\" name=\"content\" value=\"").append(reason).append("\">")
                            .append(reason).append("</label><br>");
                }
                page = form.append("<input type=\"submit\" value=\"提交\"></form>").toString();
            }
        }
        html(c.exchange, page);
    }

    /**
     * The operator's page at the path (HELP_PATH, PROTOCOL_PATH, PRIVACY_PATH or WheelArea.RULES_PATH): 帮助中心, which the
     * settings and the about page open in WebActivity, the agreements that the privacy alert, the login screens and the
     * about page link to, and the lucky wheel's rules (show_page's help_content).
     */
    static void page(BackendStandIn server, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String text;
        synchronized (server.store) {
            text = path.equals(PROTOCOL_PATH) ? server.store.protocolText : path.equals(PRIVACY_PATH) ? server.store.privacyText
                    : path.equals(WheelArea.RULES_PATH) ? server.store.wheelRules : server.store.helpText;
        }
        html(exchange, "<p>" + text + "</p>");
    }

    /** Answers an HTML page of that body. */
    private static void html(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static Map<String, String> entry(String... kv) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }
}
