// Stands in for the app's HTTP backend (see BackendStandIn): its in-memory store.
// Users come only from registration (the device's profile, or a phone number that logs in by SMS code);
// devices and phone numbers point at users, and sessions remember a client's device, user and AES key.
// Nothing is stored on disk and nothing is put in at start: an empty store gives empty lists.
package com.mm.backendstub;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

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

        /** Years since the stored birthday (yyyy-MM-dd), or "" without one. */
        public String age() {
            String birthday = get("birthday");
            if (birthday.length() < 4) {
                return "";
            }
            try {
                int year = Integer.parseInt(birthday.substring(0, 4));
                return String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - year);
            } catch (NumberFormatException e) {
                return "";
            }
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

    private final SecureRandom random = new SecureRandom();
    public final Map<String, User> users = new LinkedHashMap<String, User>();
    public final Map<String, String> userByDevice = new HashMap<String, String>();
    public final Map<String, String> userByPhone = new HashMap<String, String>();
    public final Map<String, Session> sessions = new HashMap<String, Session>();
    /** Sessions by the RSA-wrapped AES key a client sends, for clients without the cookie. */
    public final Map<String, String> sessionBySecret = new HashMap<String, String>();
    /** A device's type (Build.BRAND + "_" + Build.DEVICE) by its udid, from the description the app sends at quick login. */
    public final Map<String, String> deviceTypes = new HashMap<String, String>();
    /** Trend posts and live rooms: filled by the endpoints that create them (none yet). */
    public final List<Map<String, String>> trends = new ArrayList<Map<String, String>>();
    public final List<Map<String, String>> liveRooms = new ArrayList<Map<String, String>>();
    public final List<Message> messages = new ArrayList<Message>();
    private int nextUser = 0;

    public synchronized void clear() {
        users.clear();
        userByDevice.clear();
        userByPhone.clear();
        sessions.clear();
        sessionBySecret.clear();
        deviceTypes.clear();
        trends.clear();
        liveRooms.clear();
        messages.clear();
        nextUser = 0;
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
