package com.mm.michat.zego;

import com.mm.backendstub.BackendStore;
import com.mm.michat.JobScreens;
import com.mm.michat.Shown;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.constants.ZegoConstants;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoUserState;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;


/**
 * Another user's phone hosting a live room, as the host's own app does it: the live SDK logged into the host's room
 * (room and stream id = the host's user id, as ZegoLiveActivity names them) publishing, and the host's start_live.php
 * and end_live.php calls to the backend with the host's credentials. It hears what is said in its room.
 */
public final class HostPhone {

    final BackendStore.User user;
    final ZegoLiveRoom zego = new ZegoLiveRoom();
    /** Room messages and joins/leaves (user id) heard by the host. */
    final List<ZegoRoomMessage> heard = new ArrayList<>();
    final List<String> joined = new ArrayList<>();
    final List<String> left = new ArrayList<>();

    private HostPhone(BackendStore.User user) {
        this.user = user;
    }

    /** A registered woman who opens her live room now. */
    static HostPhone opensRoom(String nickname) throws Exception {
        HostPhone host = new HostPhone(Shown.registered("2", nickname));
        ZegoLiveRoom.setUser(host.user.userid, nickname);
        host.zego.initSDK(1, new byte[]{1});
        host.zego.setZegoIMCallback(host.listener);
        host.zego.loginRoom(host.roomId(), ZegoConstants.RoomRole.Anchor, null);
        host.zego.startPublishing(host.roomId(), "", 0);
        host.call("/livecase/start_live.php", "room_id", host.roomId(), "stream_id", host.roomId());
        return host;
    }

    String roomId() {
        return user.userid;
    }

    /** The host ends the live: the stream stops, the SDK leaves the room and the backend closes it. */
    void endsLive() throws Exception {
        zego.logoutRoom();
        call("/livecase/end_live.php", "anchor", user.userid, "room_id", roomId());
    }

    /** A POST of the host's app to the backend stand-in; returns the reply's body. */
    String call(String path, String... kv) throws Exception {
        return post(user, path, kv);
    }

    /** A POST of another user's app to the backend stand-in, with that user's credentials; returns the reply's body. */
    public static String post(BackendStore.User user, String path, String... kv) throws Exception {
        HttpURLConnection http = JobScreens.post(user, path, "application/x-www-form-urlencoded");
        StringBuilder form = new StringBuilder();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            form.append(form.length() == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            return new String(JobScreens.readAll(in), StandardCharsets.UTF_8);
        }
    }

    private final IZegoIMCallback listener = new IZegoIMCallback() {
        @Override
        public void onUserUpdate(ZegoUserState[] users, int type) {
            for (ZegoUserState u : users) {
                (u.updateFlag == ZegoConstants.UserUpdateFlag.Added ? joined : left).add(u.userID);
            }
        }

        @Override
        public void onRecvRoomMessage(String roomId, ZegoRoomMessage[] messages) {
            for (ZegoRoomMessage m : messages) {
                heard.add(m);
            }
        }

        @Override
        public void onUpdateOnlineCount(String roomId, int count) {
        }

        @Override
        public void onRecvBigRoomMessage(String roomId, ZegoBigRoomMessage[] messages) {
        }
    };
}
