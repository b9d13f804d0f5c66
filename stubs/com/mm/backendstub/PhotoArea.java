// Stands in for the app's HTTP backend (see BackendStandIn): the album endpoints (/photo/, PhotoUrls), which MyPhotoActivity,
// PhotoPreViewActivity2, the profile's add-photo and its photo page (BlinddatePersonalPhotoFragment) call.
// Each user's album is BackendStore.photos (newest first, as PhotoModel reads it): add_photo.php keeps the picture of its
// "attachment" (TrendsArea.save) and no reviewer holds it back (verify "1"); the owner lists, reorders and deletes them,
// other users list them and rate them. Covers and unlocking (cover_photo.php, unlock_photo.php) aren't answered: no
// served screen calls them.
package com.mm.backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class PhotoArea implements BackendStandIn.Area {

    private final BackendStandIn server;
    private int nextId = 0;

    PhotoArea(BackendStandIn server) {
        this.server = server;
    }

    @Override
    public JsonObject route(String path, BackendStandIn.Call c) throws BackendStandIn.Answer {
        if (path.equals("/photo/add_photo.php")) return add(c);
        if (path.equals("/photo/get_photo_list.php")) return list(c);
        if (path.equals("/photo/delete_photo.php")) return delete(c);
        if (path.equals("/photo/set_photo_order.php")) return order(c);
        if (path.equals("/photo/evaluation_photo.php")) return evaluate(c);
        return null;
    }

    /** The user's album, made on first need (the caller holds the store's lock). */
    static List<Map<String, String>> album(BackendStore store, String userid) {
        List<Map<String, String>> album = store.photos.get(userid);
        if (album == null) {
            album = new ArrayList<Map<String, String>>();
            store.photos.put(userid, album);
        }
        return album;
    }

    /** add_photo.php (UserApi2.uploadFile/uploadFileWithProgress): the picture in "attachment", locked when islock is "Y"; answered as PhotoInfo. */
    private JsonObject add(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        Map<String, String> form = new HashMap<String, String>();
        String url = TrendsArea.save(TrendsArea.attachment(c, form, "请选择图片"));
        synchronized (server.store) {
            Map<String, String> photo = new LinkedHashMap<String, String>();
            photo.put("id", me.userid + "_" + (++nextId));
            photo.put("url", url);
            photo.put("converurl", url);
            photo.put("islock", "Y".equals(form.get("islock")) ? "Y" : "N");
            photo.put("verify", "1");
            photo.put("iscover", "0");
            photo.put("evaluationok", "0");
            photo.put("evaluationno", "0");
            photo.put("dateline", String.valueOf(System.currentTimeMillis() / 1000));
            album(server.store, me.userid).add(0, photo);
            return BackendStandIn.ok("上传成功", json(photo));
        }
    }

    /** get_photo_list.php (PhotoModel list): the album of "userid", the caller's own without one. */
    private JsonObject list(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(false);
        String userid = c.param("userid").isEmpty() && me != null ? me.userid : c.require("userid");
        synchronized (server.store) {
            if (!server.store.users.containsKey(userid)) {
                throw new BackendStandIn.Answer(BackendStandIn.ERR_NOT_FOUND, "用户不存在");
            }
            JsonArray list = new JsonArray();
            for (Map<String, String> photo : album(server.store, userid)) {
                list.add(json(photo));
            }
            return BackendStandIn.ok("", list);
        }
    }

    /** delete_photo.php (UserApi2.deletePhotos): the caller's photos of "ids", comma-joined. */
    private JsonObject delete(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        List<String> ids = Arrays.asList(c.require("ids").split(","));
        synchronized (server.store) {
            List<Map<String, String>> album = album(server.store, me.userid);
            List<Map<String, String>> gone = new ArrayList<Map<String, String>>();
            for (String id : ids) {
                gone.add(own(album, id));
            }
            album.removeAll(gone);
            return BackendStandIn.ok("删除成功", null);
        }
    }

    /** set_photo_order.php (UserApi2.setPhotoAsCover, MyPhotoActivity's 移动): the photos of the JSON array "photoid" go first, in its order. */
    private JsonObject order(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        JsonElement ids;
        try {
            ids = new JsonParser().parse(c.require("photoid"));
        } catch (RuntimeException e) {
            throw new BackendStandIn.Answer(BackendStandIn.ERR_FIELD, "参数错误");
        }
        if (!ids.isJsonArray()) {
            throw new BackendStandIn.Answer(BackendStandIn.ERR_FIELD, "参数错误");
        }
        synchronized (server.store) {
            List<Map<String, String>> album = album(server.store, me.userid);
            List<Map<String, String>> first = new ArrayList<Map<String, String>>();
            for (JsonElement id : ids.getAsJsonArray()) {
                first.add(own(album, id.getAsString()));
            }
            album.removeAll(first);
            album.addAll(0, first);
            return BackendStandIn.ok("移动成功", null);
        }
    }

    /** evaluation_photo.php (UserApi2.setPhotoCmd): cmd "Y" rates a photo up, "N" down. */
    private JsonObject evaluate(BackendStandIn.Call c) throws BackendStandIn.Answer {
        c.user(true);
        String cmd = c.require("cmd");
        String id = c.require("photoid");
        String key = cmd.equals("Y") ? "evaluationok" : cmd.equals("N") ? "evaluationno" : null;
        if (key == null) {
            throw new BackendStandIn.Answer(BackendStandIn.ERR_FIELD, "参数错误");
        }
        synchronized (server.store) {
            for (List<Map<String, String>> album : server.store.photos.values()) {
                for (Map<String, String> photo : album) {
                    if (photo.get("id").equals(id)) {
                        photo.put(key, String.valueOf(BackendStandIn.parseLong(photo.get(key)) + 1));
                        return BackendStandIn.ok("", BackendStandIn.obj(key, photo.get(key)));
                    }
                }
            }
            throw new BackendStandIn.Answer(BackendStandIn.ERR_NOT_FOUND, "照片不存在");
        }
    }

    /** The photo id of the caller's album; one not in it is an error. */
    private static Map<String, String> own(List<Map<String, String>> album, String id) throws BackendStandIn.Answer {
        for (Map<String, String> photo : album) {
            if (photo.get("id").equals(id)) {
                return photo;
            }
        }
        throw new BackendStandIn.Answer(BackendStandIn.ERR_NOT_FOUND, "照片不存在");
    }

    private static JsonObject json(Map<String, String> photo) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : photo.entrySet()) {
            o.addProperty(e.getKey(), e.getValue());
        }
        return o;
    }
}
