// Stands in for the app's HTTP backend (see BackendStandIn): the endpoints of trends and short videos.
// A trend is what its user posted (add_trend.php, a multipart upload): its fields in BackendStore.trends, its pictures in
// trendPictures, its likes in trendLikes, its comments in trendComments. Short videos come from upload_short_video.php
// (BackendStore.shortVideos); update_short_video.php likes one or takes the like back (videoLikes), deletes one of the
// caller's own or counts a share. Uploaded files are kept in a temporary folder of this server and served over http at
// /files/name (file()), with the operator's pictures (BackendStore.pictures). Only a trend's own user may delete it; an
// unknown id is an error.
package com.mm.backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class TrendsArea implements BackendStandIn.Area {

    private static final int PAGE_SIZE = 20;

    private final BackendStandIn server;
    private static File uploads;
    private static int nextUpload = 0;
    private int nextId = 0;

    TrendsArea(BackendStandIn server) {
        this.server = server;
    }

    @Override
    public JsonObject route(String path, BackendStandIn.Call c) throws BackendStandIn.Answer {
        if (path.equals("/trends/add_trend.php")) return addTrend(c);
        if (path.equals("/trends/get_trends_list.php")) return trendsList(c);
        if (path.equals("/trends/get_trends_byuser.php")) return trendsOfUser(c);
        if (path.equals("/trends/get_trends_info.php")) return trendInfo(c);
        if (path.equals("/trends/evaluation_trend.php")) return like(c);
        if (path.equals("/trends/delete_trend.php")) return delete(c);
        if (path.equals("/operation/add_blog_comment.php")) return addComment(c);
        if (path.equals("/operation/get_blog_comment.php")) return comments(c);
        if (path.equals("/file/upload_short_video.php")) return uploadShortVideo(c);
        if (path.equals("/short_video/get_short_video_list.php")) return shortVideoList(c);
        if (path.equals("/short_video/short_video_user.php")) return shortVideosOfUser(c);
        if (path.equals("/short_video/update_short_video.php")) return updateShortVideo(c);
        return null;
    }

    // ---------------------------------------------------------------- trends

    /** add_trend.php (UserApi2.publishTrend): title, viewmode, price and the pictures in "attachment[]". */
    private JsonObject addTrend(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        Map<String, String> form = new LinkedHashMap<String, String>();
        List<Part> files = multipart(c, form);
        String title = form.containsKey("title") ? form.get("title").trim() : "";
        if (title.isEmpty()) {
            throw new BackendStandIn.Answer(BackendStandIn.ERR_FIELD, "请填写您的标题");
        }
        List<Map<String, String>> pictures = new ArrayList<Map<String, String>>();
        for (Part p : files) {
            if (p.name.startsWith("attachment")) {
                Map<String, String> pic = new LinkedHashMap<String, String>();
                pic.put("url", save(p));
                pic.put("converurl", pic.get("url"));
                pic.put("isvideo", "0");
                pictures.add(pic);
            }
        }
        if (pictures.isEmpty()) {
            throw new BackendStandIn.Answer(BackendStandIn.ERR_FIELD, "请添加视频或照片");
        }
        long now = System.currentTimeMillis() / 1000;
        synchronized (server.store) {
            Map<String, String> t = new LinkedHashMap<String, String>();
            t.put("trendid", me.userid + "_" + (++nextId));
            t.put("userid", me.userid);
            t.put("title", title);
            t.put("viewmode", form.containsKey("viewmode") ? form.get("viewmode") : "public");
            t.put("price", form.containsKey("price") ? form.get("price") : "0");
            t.put("dateline", String.valueOf(now));
            server.store.trends.add(t);
            server.store.trendPictures.put(t.get("trendid"), pictures);
            return BackendStandIn.ok("发布成功", BackendStandIn.obj("trendid", t.get("trendid"), "dateline", t.get("dateline")));
        }
    }

    /** get_trends_list.php (TrendsModel list): the trends the caller may see, newest first; "follow": of whom it follows. */
    private JsonObject trendsList(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(false);
        boolean followed = c.param("type").equals("follow");
        int page = (int) BackendStandIn.parseLong(c.param("pagenum"));
        List<Map<String, String>> found = new ArrayList<Map<String, String>>();
        synchronized (server.store) {
            for (int i = server.store.trends.size() - 1; i >= 0; i--) {
                Map<String, String> t = server.store.trends.get(i);
                if (visible(t, me) && (!followed || (me != null && me.follows.contains(t.get("userid"))))) {
                    found.add(t);
                }
            }
            JsonObject o = BackendStandIn.ok("", page(found, page, me));
            o.addProperty("pagenum", page);
            return o;
        }
    }

    /** get_trends_byuser.php: one user's trends that the caller may see, newest first. */
    private JsonObject trendsOfUser(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(false);
        String userid = c.param("userid").isEmpty() && me != null ? me.userid : c.param("userid");
        int page = (int) BackendStandIn.parseLong(c.param("pagenum"));
        List<Map<String, String>> found = new ArrayList<Map<String, String>>();
        synchronized (server.store) {
            for (int i = server.store.trends.size() - 1; i >= 0; i--) {
                Map<String, String> t = server.store.trends.get(i);
                if (t.get("userid").equals(userid) && visible(t, me)) {
                    found.add(t);
                }
            }
            return BackendStandIn.ok("", page(found, page, me));
        }
    }

    /** get_trends_info.php (AnchorVerifyManager.getTrendsInfo, "blogid"): one trend. */
    private JsonObject trendInfo(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(false);
        String id = c.param("blogid").isEmpty() ? c.require("trendid") : c.param("blogid");
        synchronized (server.store) {
            Map<String, String> t = trend(id);
            if (!visible(t, me)) {
                throw new BackendStandIn.Answer(BackendStandIn.ERR_NOT_FOUND, "动态不存在");
            }
            return BackendStandIn.ok("", json(t, me));
        }
    }

    /** evaluation_trend.php (UserApi2.setTrendCmd): cmd "Y" likes the trend, "N" takes the like back. */
    private JsonObject like(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        String cmd = c.require("cmd");
        synchronized (server.store) {
            Map<String, String> t = trend(c.require("trendid"));
            Set<String> likes = likes(t.get("trendid"));
            if (cmd.equals("Y")) {
                likes.add(me.userid);
            } else if (cmd.equals("N")) {
                likes.remove(me.userid);
            } else {
                throw new BackendStandIn.Answer(BackendStandIn.ERR_FIELD, "参数错误");
            }
            return BackendStandIn.ok("", BackendStandIn.obj("evaluationok", String.valueOf(likes.size())));
        }
    }

    /** delete_trend.php (UserApi2.likeTrend): the caller deletes one of its own trends. */
    private JsonObject delete(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        synchronized (server.store) {
            Map<String, String> t = trend(c.require("trendid"));
            if (!t.get("userid").equals(me.userid)) {
                throw new BackendStandIn.Answer(BackendStandIn.ERR_FIELD, "只能删除自己的动态");
            }
            server.store.trends.remove(t);
            server.store.trendPictures.remove(t.get("trendid"));
            server.store.trendLikes.remove(t.get("trendid"));
            return BackendStandIn.ok("删除成功", new JsonObject());
        }
    }

    /** add_blog_comment.php (blogId, textContent): the caller comments on a trend. */
    private JsonObject addComment(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        String content = c.require("textContent");
        synchronized (server.store) {
            Map<String, String> t = trend(c.require("blogId"));
            Map<String, String> comment = new LinkedHashMap<String, String>();
            comment.put("id", String.valueOf(++nextId));
            comment.put("blogid", t.get("trendid"));
            comment.put("userid", me.userid);
            comment.put("content", content);
            comment.put("time", String.valueOf(System.currentTimeMillis() / 1000));
            server.store.trendComments.add(comment);
            return BackendStandIn.ok("评论成功", new JsonObject());
        }
    }

    /**
     * get_blog_comment.php (TrendDetailEntity): a trend's comments after cid (the last one the app holds; all without
     * it), oldest first, each with its writer (replyto_userid), and the number of all its comments (discussCount).
     */
    private JsonObject comments(BackendStandIn.Call c) throws BackendStandIn.Answer {
        c.user(false);
        long cid = BackendStandIn.parseLong(c.param("cid"));
        synchronized (server.store) {
            Map<String, String> t = trend(c.require("blogId"));
            JsonArray list = new JsonArray();
            int count = 0;
            for (Map<String, String> m : server.store.trendComments) {
                if (!m.get("blogid").equals(t.get("trendid"))) {
                    continue;
                }
                count++;
                if (BackendStandIn.parseLong(m.get("id")) > cid) {
                    BackendStore.User u = server.store.users.get(m.get("userid"));
                    list.add(BackendStandIn.obj("id", m.get("id"), "replyto_userid", m.get("userid"), "content", m.get("content"),
                            "user_name", u == null ? "" : u.get("nickname"), "user_head", u == null ? "" : u.get("headpho"),
                            "user_sex", u == null ? "" : u.get("sex"), "user_age", u == null ? "" : u.age(),
                            "discuss_time", time(BackendStandIn.parseLong(m.get("time")))));
                }
            }
            JsonObject o = BackendStandIn.ok("", list);
            o.addProperty("discussCount", count);
            return o;
        }
    }

    private Map<String, String> trend(String id) throws BackendStandIn.Answer {
        for (Map<String, String> t : server.store.trends) {
            if (t.get("trendid").equals(id)) {
                return t;
            }
        }
        throw new BackendStandIn.Answer(BackendStandIn.ERR_NOT_FOUND, "动态不存在");
    }

    private Set<String> likes(String trendid) {
        Set<String> likes = server.store.trendLikes.get(trendid);
        if (likes == null) {
            likes = new LinkedHashSet<String>();
            server.store.trendLikes.put(trendid, likes);
        }
        return likes;
    }

    /** Public trends to all; "follower" ones to whom their user follows, "chatters" ones to its friends; all to itself. */
    private boolean visible(Map<String, String> t, BackendStore.User me) {
        return visible(server.store, t, me);
    }

    static boolean visible(BackendStore store, Map<String, String> t, BackendStore.User me) {
        String mode = t.get("viewmode");
        if (mode.equals("public") || (me != null && me.userid.equals(t.get("userid")))) {
            return true;
        }
        BackendStore.User owner = store.users.get(t.get("userid"));
        if (me == null || owner == null || !owner.follows.contains(me.userid)) {
            return false;
        }
        return mode.equals("follower") || me.follows.contains(owner.userid);
    }

    private JsonArray page(List<Map<String, String>> found, int page, BackendStore.User me) {
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, page) * PAGE_SIZE; i < found.size() && list.size() < PAGE_SIZE; i++) {
            list.add(json(found.get(i), me));
        }
        return list;
    }

    /** A trend as TrendsModel reads it, for the caller me (whether it liked the trend, whether it follows the user). */
    private JsonObject json(Map<String, String> t, BackendStore.User me) {
        BackendStore.User u = server.store.users.get(t.get("userid"));
        Set<String> likes = likes(t.get("trendid"));
        int comments = 0;
        for (Map<String, String> m : server.store.trendComments) {
            if (m.get("blogid").equals(t.get("trendid"))) {
                comments++;
            }
        }
        JsonObject o = BackendStandIn.obj("trendid", t.get("trendid"), "userid", t.get("userid"),
                "usernum", u == null ? "" : u.usernum, "nickname", u == null ? "" : u.get("nickname"),
                "smallheadpho", u == null ? "" : u.get("smallheadpho"), "gender", u == null ? "" : u.get("sex"),
                "age", u == null ? "" : u.age(), "title", t.get("title"), "viewmode", t.get("viewmode"),
                "price", t.get("price"), "islock", "0", "isvideo", "0", "itemtype", "0", "status", "1",
                "is_up", me != null && likes.contains(me.userid) ? "1" : "0", "is_down", "0",
                "evaluationok", String.valueOf(likes.size()), "evaluationno", "0", "comments", String.valueOf(comments),
                "dateline", t.get("dateline"), "timedes", time(BackendStandIn.parseLong(t.get("dateline"))),
                "isfollow", me != null && me.follows.contains(t.get("userid")) ? "Y" : "N");
        List<Map<String, String>> pictures = server.store.trendPictures.get(t.get("trendid"));
        o.add("pictures", server.gson.toJsonTree(pictures));
        o.add("share", ProfileArea.share(server.store, t.get("title"), u == null ? "" : u.get("nickname"),
                pictures == null || pictures.isEmpty() ? "" : pictures.get(0).get("url")));
        return o;
    }

    // ---------------------------------------------------------------- short videos

    /** upload_short_video.php (FileUploadApi.uploadSceneFiles): the video in "attachment", its cover in "converfiles". */
    private JsonObject uploadShortVideo(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        Map<String, String> form = new LinkedHashMap<String, String>();
        Part video = null;
        Part cover = null;
        for (Part p : multipart(c, form)) {
            if (p.name.equals("attachment")) {
                video = p;
            } else if (p.name.equals("converfiles")) {
                cover = p;
            }
        }
        if (video == null || video.data.length == 0 || cover == null) {
            throw new BackendStandIn.Answer(BackendStandIn.ERR_FIELD, "上传失败，请选择视频");
        }
        String url = save(video);
        String thumb = save(cover);
        synchronized (server.store) {
            Map<String, String> v = new LinkedHashMap<String, String>();
            v.put("video_id", String.valueOf(++nextId));
            v.put("userid", me.userid);
            v.put("video_url", url);
            v.put("video_imgurl", thumb);
            v.put("scene", form.containsKey("scene") ? form.get("scene") : "");
            v.put("time", String.valueOf(System.currentTimeMillis() / 1000));
            server.store.shortVideos.add(v);
            return BackendStandIn.ok("上传成功", BackendStandIn.obj("url", url, "thumburl", thumb, "talent_id", v.get("video_id")));
        }
    }

    /**
     * get_short_video_list.php (ShortVideoModel list): the stored short videos, newest first, a page ("pagesize",
     * default 20); videotype "follow" (a page of BlinddateShortVideoActivity) only those of whom the caller follows.
     */
    private JsonObject shortVideoList(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(false);
        int page = (int) BackendStandIn.parseLong(c.param("pagenum"));
        int size = c.param("pagesize").isEmpty() ? PAGE_SIZE : (int) BackendStandIn.parseLong(c.param("pagesize"));
        JsonArray list = new JsonArray();
        synchronized (server.store) {
            List<Map<String, String>> all = new ArrayList<Map<String, String>>();
            for (Map<String, String> v : server.store.shortVideos) {
                if (!c.param("videotype").equals("follow") || (me != null && me.follows.contains(v.get("userid")))) {
                    all.add(v);
                }
            }
            for (int i = all.size() - 1 - Math.max(0, page) * size, n = 0; i >= 0 && n < size; i--, n++) {
                list.add(video(all.get(i), me));
            }
        }
        return BackendStandIn.ok("", list);
    }

    /**
     * short_video_user.php: with "type", a page of userid's videos (type "all") or of the videos userid liked (type
     * "like"); without, the tabs of MyShortVideoActivity (UserShortVideoModel) with their counts.
     */
    private JsonObject shortVideosOfUser(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        String userid = c.param("userid").isEmpty() ? me.userid : c.param("userid");
        String type = c.param("type");
        List<Map<String, String>> own = new ArrayList<Map<String, String>>();
        List<Map<String, String>> liked = new ArrayList<Map<String, String>>();
        synchronized (server.store) {
            for (int i = server.store.shortVideos.size() - 1; i >= 0; i--) {
                Map<String, String> v = server.store.shortVideos.get(i);
                if (v.get("userid").equals(userid)) {
                    own.add(v);
                }
                Set<String> likes = server.store.videoLikes.get(v.get("video_id"));
                if (likes != null && likes.contains(userid)) {
                    liked.add(v);
                }
            }
            if (type.isEmpty()) {
                JsonArray tabs = new JsonArray();
                JsonObject all = BackendStandIn.obj("name", "视频", "type", "all");
                all.addProperty("count", own.size());
                JsonObject likedTab = BackendStandIn.obj("name", "喜欢", "type", "like");
                likedTab.addProperty("count", liked.size());
                tabs.add(all);
                tabs.add(likedTab);
                JsonObject d = BackendStandIn.obj("video_count", String.valueOf(own.size()));
                d.add("video_title", tabs);
                return BackendStandIn.ok("", d);
            }
            JsonArray list = new JsonArray();
            int page = (int) BackendStandIn.parseLong(c.param("pagenum"));
            List<Map<String, String>> listed = type.equals("all") ? own : type.equals("like") ? liked : new ArrayList<Map<String, String>>();
            for (int i = Math.max(0, page) * PAGE_SIZE; i < listed.size() && list.size() < PAGE_SIZE; i++) {
                list.add(video(listed.get(i), me));
            }
            return BackendStandIn.ok("", list);
        }
    }

    /**
     * update_short_video.php (UserApi2.updateVideoField): field "praise" with value 1 likes video_id, 2 takes the like
     * back; "delete" deletes one of the caller's own videos; "shares" counts a share.
     */
    private JsonObject updateShortVideo(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        String field = c.require("field");
        synchronized (server.store) {
            Map<String, String> v = null;
            for (Map<String, String> each : server.store.shortVideos) {
                v = each.get("video_id").equals(c.param("video_id")) ? each : v;
            }
            if (v == null) {
                throw new BackendStandIn.Answer(BackendStandIn.ERR_NOT_FOUND, "视频不存在");
            }
            Set<String> likes = server.store.videoLikes.get(v.get("video_id"));
            if (likes == null) {
                likes = new LinkedHashSet<String>();
                server.store.videoLikes.put(v.get("video_id"), likes);
            }
            if (field.equals("praise") && c.param("value").equals("1")) {
                likes.add(me.userid);
                return BackendStandIn.ok("点赞成功", new JsonObject());
            } else if (field.equals("praise") && c.param("value").equals("2")) {
                likes.remove(me.userid);
                return BackendStandIn.ok("取消点赞", new JsonObject());
            } else if (field.equals("delete") && v.get("userid").equals(me.userid)) {
                server.store.shortVideos.remove(v);
                server.store.videoLikes.remove(v.get("video_id"));
                return BackendStandIn.ok("删除成功", new JsonObject());
            } else if (field.equals("shares")) {
                v.put("shares", String.valueOf(BackendStandIn.parseLong(v.containsKey("shares") ? v.get("shares") : "") + 1));
                return BackendStandIn.ok("", new JsonObject());
            }
            throw new BackendStandIn.Answer(BackendStandIn.ERR_FIELD, "参数错误");
        }
    }

    private JsonObject video(Map<String, String> v, BackendStore.User me) {
        BackendStore.User u = server.store.users.get(v.get("userid"));
        JsonObject o = BackendStandIn.obj("video_id", v.get("video_id"), "video_url", v.get("video_url"),
                "video_imgurl", v.get("video_imgurl"), "userid", v.get("userid"), "usernum", u == null ? "" : u.usernum,
                "nickname", u == null ? "" : u.get("nickname"), "smallheadpho", u == null ? "" : u.get("smallheadpho"),
                "gender", u == null ? "" : u.get("sex"), "title", "", "status", "1",
                "isfollow", me != null && me.follows.contains(v.get("userid")) ? "Y" : "N");
        Set<String> likes = server.store.videoLikes.get(v.get("video_id"));
        o.addProperty("praise", likes == null ? 0 : likes.size());
        o.addProperty("is_up", me != null && likes != null && likes.contains(me.userid) ? "Y" : "N");
        o.addProperty("shares", BackendStandIn.parseLong(v.containsKey("shares") ? v.get("shares") : ""));
        o.add("share", ProfileArea.share(server.store, "", u == null ? "" : u.get("nickname"), v.get("video_imgurl")));
        return o;
    }

    // ---------------------------------------------------------------- uploads

    /** One part of a multipart/form-data body. */
    static final class Part {
        String name;
        String filename;
        byte[] data;
    }

    /** The request's non-empty "attachment" file, its plain fields going into form; without one, missing is the answer. */
    static Part attachment(BackendStandIn.Call c, Map<String, String> form, String missing) throws BackendStandIn.Answer {
        return attachment(c, form, missing, false);
    }

    /** As attachment(c, form, missing), an empty file counting too when empty is true (a chat message's file as recorded). */
    static Part attachment(BackendStandIn.Call c, Map<String, String> form, String missing, boolean empty) throws BackendStandIn.Answer {
        return attachment(multipart(c, form), missing, empty);
    }

    /** The non-empty (or, when empty is true, any) "attachment" of files already read; without one, missing is the answer. */
    static Part attachment(List<Part> files, String missing, boolean empty) throws BackendStandIn.Answer {
        Part found = null;
        for (Part p : files) {
            if (p.name.equals("attachment") && (empty || p.data.length > 0)) {
                found = p;
            }
        }
        if (found == null) {
            throw new BackendStandIn.Answer(BackendStandIn.ERR_FIELD, missing);
        }
        return found;
    }

    /** The parts of the request's multipart body: plain fields go into form, file parts are returned. */
    static List<Part> multipart(BackendStandIn.Call c, Map<String, String> form) throws BackendStandIn.Answer {
        String type = c.header("Content-Type");
        int b = type.indexOf("boundary=");
        if (!type.startsWith("multipart/") || b < 0) {
            form.putAll(c.params);
            return new ArrayList<Part>();
        }
        byte[] boundary = ("--" + type.substring(b + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = c.body;
        List<Part> files = new ArrayList<Part>();
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headerStart = start + boundary.length + 2; // past the boundary and its CRLF
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int next = indexOf(body, boundary, headerStart);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            Part p = new Part();
            p.name = headerValue(headers, "name");
            p.filename = headerValue(headers, "filename");
            int dataEnd = next - 2; // the CRLF before the next boundary
            p.data = new byte[Math.max(0, dataEnd - (headerEnd + 4))];
            System.arraycopy(body, headerEnd + 4, p.data, 0, p.data.length);
            if (p.name != null && p.filename == null) {
                form.put(p.name, new String(p.data, StandardCharsets.UTF_8));
            } else if (p.name != null) {
                files.add(p);
            }
            start = next;
        }
        return files;
    }

    private static String headerValue(String headers, String key) {
        String marker = key + "=\"";
        for (String part : headers.split(";")) {
            String s = part.trim();
            if (s.startsWith(marker)) {
                return s.substring(marker.length(), s.indexOf('"', marker.length()));
            }
            int cd = s.indexOf(marker);
            if (cd > 0 && s.charAt(cd - 1) == ' ') {
                return s.substring(cd + marker.length(), s.indexOf('"', cd + marker.length()));
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Keeps an uploaded file and answers the URL it is read back at (served by file()). */
    static synchronized String save(Part p) throws BackendStandIn.Answer {
        try {
            if (uploads == null) {
                uploads = Files.createTempDirectory("backendstub-uploads").toFile();
                uploads.deleteOnExit();
            }
            String name = p.filename == null ? "" : new File(p.filename).getName();
            File f = new File(uploads, (++nextUpload) + "_" + (name.isEmpty() ? "upload" : name));
            Files.write(f.toPath(), p.data);
            f.deleteOnExit();
            return fileUrl(f.getName());
        } catch (IOException e) {
            throw new BackendStandIn.Answer(BackendStandIn.ERR_SERVICE, "上传失败");
        }
    }

    /** The URL a file kept under name (an upload, or an operator's picture) is served at. */
    static String fileUrl(String name) {
        return BackendStandIn.site() + "/files/" + name;
    }

    /** GET /files/name: an operator's picture of that name, else the upload kept under it; 404 for neither. */
    static void file(BackendStandIn server, HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        byte[] bytes;
        synchronized (server.store) {
            bytes = server.store.pictures.get(name);
        }
        File f;
        synchronized (TrendsArea.class) {
            f = uploads == null || name.contains("/") ? null : new File(uploads, name);
        }
        if (bytes == null && f != null && f.isFile()) {
            bytes = Files.readAllBytes(f.toPath());
        }
        BackendStandIn.sendFile(exchange, bytes);
    }

    private static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }
}
