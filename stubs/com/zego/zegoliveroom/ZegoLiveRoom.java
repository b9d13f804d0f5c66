// Stand-in for the Zego live SDK (com.zego.zegoliveroom.ZegoLiveRoom): rooms kept in this process. Each instance is
// one side: after initSDK it logs into a room as the user set with setUser, publishes and plays streams, and sends
// room messages. The other instances in the same room hear of users, streams and messages through their callbacks;
// everything is reported on the main looper. A room never logged into answers with the failure path, and so does an
// audience login to a room nobody is in when the audience may not create rooms (setRoomConfig). No media flows.
package com.zego.zegoliveroom;

import android.app.Application;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.zego.zegoavkit2.ZegoStreamExtraPlayInfo;
import com.zego.zegoliveroom.callback.IZegoEndJoinLiveCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLogHookCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.im.IZegoBigRoomMessageCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.callback.im.IZegoRoomMessageCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.constants.ZegoConstants;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUserState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class ZegoLiveRoom {
    public static final int ERR_NOT_INIT = 10000105;
    public static final int ERR_NOT_LOGIN = 10000106;
    public static final int ERR_STREAM_NOT_EXIST = 12301011;
    public static final int ERR_USER_NOT_IN_ROOM = 12301012;
    public static final int ERR_ROOM_NOT_EXIST = 12301013;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, Room> ROOMS = new HashMap<>();
    private static final AtomicLong MESSAGE_ID = new AtomicLong();

    private static String sUserId = "";
    private static String sUserName = "";

    private static class Room {
        final String id;
        final Map<ZegoLiveRoom, Integer> members = new LinkedHashMap<>();
        final Map<String, ZegoStreamInfo> streams = new LinkedHashMap<>();

        Room(String id) {
            this.id = id;
        }
    }

    private boolean initialized;
    private String roomId;
    private String userId = "";
    private String userName = "";
    private int role;
    private String publishingStream;
    private final Map<String, View> playing = new HashMap<>();
    private View previewView;
    /** Whether an audience member's login may open a room nobody is in (setRoomConfig). */
    private boolean audienceCreateRoom = true;
    private IZegoRoomCallback roomCallback;
    private IZegoIMCallback imCallback;
    private IZegoLivePlayerCallback playerCallback;
    private IZegoLivePublisherCallback publisherCallback;

    public interface SDKContextEx {
        String getSoFullPath();

        String getLogPath();

        String getSubLogFolder();

        IZegoLogHookCallback getLogHookCallback();

        long getLogFileSize();

        Application getAppContext();
    }

    // ---- process-wide settings ----

    public static void setUser(String userId, String userName) {
        sUserId = userId == null ? "" : userId;
        sUserName = userName == null ? "" : userName;
    }

    public static void setTestEnv(boolean test) {
    }

    public static void setSDKContext(SDKContextEx ctx) {
    }

    public static void setBusinessType(int type) {
    }

    public static void requireHardwareEncoder(boolean b) {
    }

    public static void requireHardwareDecoder(boolean b) {
    }

    public static void setWaterMarkImagePath(String path) {
    }

    public static void setPreviewWaterMarkRect(Rect r) {
    }

    public static void setPublishWaterMarkRect(Rect r) {
    }

    /** Whether a stream with this id is published in some room of this process. */
    public static boolean isStreamPublished(String streamId) {
        synchronized (ROOMS) {
            for (Room r : ROOMS.values()) {
                if (r.streams.containsKey(streamId)) return true;
            }
        }
        return false;
    }

    // ---- SDK ----

    public boolean initSDK(long appId, byte[] signKey) {
        if (appId == 0 || signKey == null || signKey.length == 0) return false;
        initialized = true;
        return true;
    }

    public boolean unInitSDK() {
        if (roomId != null) logoutRoom();
        initialized = false;
        return true;
    }

    public String version() {
        return "stand-in";
    }

    public String version2() {
        return "stand-in";
    }

    public void setConfig(String config) {
    }

    public void setLatencyMode(int mode) {
    }

    public boolean setAVConfig(ZegoAvConfig config) {
        return config != null;
    }

    public void setRoomConfig(boolean audienceCreateRoom, boolean userStateUpdate) {
        this.audienceCreateRoom = audienceCreateRoom;
    }

    public void setZegoRoomCallback(IZegoRoomCallback cb) {
        roomCallback = cb;
    }

    public void setZegoIMCallback(IZegoIMCallback cb) {
        imCallback = cb;
    }

    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback cb) {
        playerCallback = cb;
    }

    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback cb) {
        publisherCallback = cb;
    }

    // ---- room ----

    private ZegoUserState state(int flag) {
        ZegoUserState s = new ZegoUserState();
        s.userID = userId;
        s.userName = userName;
        s.roomRole = role;
        s.updateFlag = flag;
        return s;
    }

    public boolean loginRoom(final String room, int role, final IZegoLoginCompletionCallback cb) {
        if (!initialized || room == null || room.isEmpty()) {
            final int code = initialized ? ERR_NOT_LOGIN : ERR_NOT_INIT;
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    if (cb != null) cb.onLoginCompletion(code, new ZegoStreamInfo[0]);
                }
            });
            return false;
        }
        final boolean closed;
        synchronized (ROOMS) {
            closed = role == ZegoConstants.RoomRole.Audience && !audienceCreateRoom && !ROOMS.containsKey(room);
        }
        if (closed) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    if (cb != null) cb.onLoginCompletion(ERR_ROOM_NOT_EXIST, new ZegoStreamInfo[0]);
                }
            });
            return true;
        }
        if (roomId != null) logoutRoom();
        userId = sUserId;
        userName = sUserName;
        this.role = role;
        final List<ZegoLiveRoom> others;
        final ZegoStreamInfo[] streams;
        final int count;
        synchronized (ROOMS) {
            Room r = ROOMS.get(room);
            if (r == null) ROOMS.put(room, r = new Room(room));
            others = new ArrayList<>(r.members.keySet());
            r.members.put(this, role);
            streams = r.streams.values().toArray(new ZegoStreamInfo[0]);
            count = r.members.size();
        }
        roomId = room;
        final ZegoUserState[] me = {state(ZegoConstants.UserUpdateFlag.Added)};
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (cb != null) cb.onLoginCompletion(0, streams);
                for (ZegoLiveRoom o : others) {
                    IZegoIMCallback im = o.imCallback; // a listener may clear itself while it hears this
                    if (im != null) {
                        im.onUserUpdate(me, ZegoConstants.UserUpdateType.Increase);
                        im.onUpdateOnlineCount(room, count);
                    }
                }
                if (imCallback != null) imCallback.onUpdateOnlineCount(room, count);
            }
        });
        return true;
    }

    public boolean logoutRoom() {
        if (roomId == null) return false;
        if (publishingStream != null) stopPublishing();
        for (String s : new ArrayList<>(playing.keySet())) stopPlayingStream(s);
        final String room = roomId;
        final List<ZegoLiveRoom> others;
        final int count;
        synchronized (ROOMS) {
            Room r = ROOMS.get(room);
            if (r == null) {
                others = new ArrayList<>();
                count = 0;
            } else {
                r.members.remove(this);
                others = new ArrayList<>(r.members.keySet());
                count = r.members.size();
                if (r.members.isEmpty()) ROOMS.remove(room);
            }
        }
        roomId = null;
        final ZegoUserState[] me = {state(ZegoConstants.UserUpdateFlag.Deleted)};
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (ZegoLiveRoom o : others) {
                    IZegoIMCallback im = o.imCallback; // a listener may clear itself while it hears this
                    if (im != null) {
                        im.onUserUpdate(me, ZegoConstants.UserUpdateType.Increase);
                        im.onUpdateOnlineCount(room, count);
                    }
                }
            }
        });
        return true;
    }

    private List<ZegoLiveRoom> othersInRoom() {
        synchronized (ROOMS) {
            Room r = roomId == null ? null : ROOMS.get(roomId);
            List<ZegoLiveRoom> out = new ArrayList<>();
            if (r != null) {
                for (ZegoLiveRoom o : r.members.keySet()) if (o != this) out.add(o);
            }
            return out;
        }
    }

    // ---- publishing ----

    public boolean startPublishing(final String streamId, String title, int flag) {
        if (roomId == null || streamId == null || streamId.isEmpty()) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    if (publisherCallback != null) {
                        publisherCallback.onPublishStateUpdate(ERR_NOT_LOGIN, streamId, new HashMap<String, Object>());
                    }
                }
            });
            return false;
        }
        final ZegoStreamInfo info = new ZegoStreamInfo();
        info.userID = userId;
        info.userName = userName;
        info.streamID = streamId;
        info.extraInfo = title == null ? "" : title;
        synchronized (ROOMS) {
            ROOMS.get(roomId).streams.put(streamId, info);
        }
        publishingStream = streamId;
        final String room = roomId;
        final List<ZegoLiveRoom> others = othersInRoom();
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> m = new HashMap<>();
                m.put("streamID", streamId);
                m.put("title", info.extraInfo);
                if (publisherCallback != null) publisherCallback.onPublishStateUpdate(0, streamId, m);
                for (ZegoLiveRoom o : others) {
                    if (o.roomCallback != null) {
                        o.roomCallback.onStreamUpdated(ZegoConstants.StreamUpdateType.Added, new ZegoStreamInfo[]{info}, room);
                    }
                }
            }
        });
        return true;
    }

    public boolean stopPublishing() {
        if (publishingStream == null || roomId == null) return false;
        final ZegoStreamInfo info;
        synchronized (ROOMS) {
            info = ROOMS.get(roomId).streams.remove(publishingStream);
        }
        publishingStream = null;
        final String room = roomId;
        final List<ZegoLiveRoom> others = othersInRoom();
        if (info != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    for (ZegoLiveRoom o : others) {
                        if (o.roomCallback != null) {
                            o.roomCallback.onStreamUpdated(ZegoConstants.StreamUpdateType.Deleted, new ZegoStreamInfo[]{info}, room);
                        }
                        if (o.playing.containsKey(info.streamID) && o.playerCallback != null) {
                            o.playerCallback.onPlayStateUpdate(ERR_STREAM_NOT_EXIST, info.streamID);
                        }
                    }
                }
            });
        }
        return true;
    }

    // ---- playing ----

    public boolean startPlayingStream(String streamId, View view) {
        return startPlayingStream(streamId, view, null);
    }

    public boolean startPlayingStream(final String streamId, View view, ZegoStreamExtraPlayInfo extra) {
        if (roomId == null || streamId == null || streamId.isEmpty()) return false;
        final boolean exists;
        synchronized (ROOMS) {
            exists = ROOMS.get(roomId).streams.containsKey(streamId);
        }
        if (exists) playing.put(streamId, view);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (playerCallback != null) playerCallback.onPlayStateUpdate(exists ? 0 : ERR_STREAM_NOT_EXIST, streamId);
            }
        });
        return true;
    }

    public boolean stopPlayingStream(String streamId) {
        return playing.remove(streamId) != null;
    }

    public boolean updatePlayView(String streamId, View view) {
        if (!playing.containsKey(streamId)) return false;
        playing.put(streamId, view);
        return true;
    }

    public boolean isPlaying(String streamId) {
        return playing.containsKey(streamId);
    }

    /** Ends a co-host's joining: the user's instance in the room hears of it through its player callback. */
    public boolean endJoinLive(final String userId, final IZegoEndJoinLiveCallback cb) {
        final String room = roomId;
        ZegoLiveRoom target = null;
        for (ZegoLiveRoom o : othersInRoom()) {
            if (o.userId.equals(userId)) target = o;
        }
        final ZegoLiveRoom t = target;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (t == null) {
                    if (cb != null) cb.onEndJoinLive(room == null ? ERR_NOT_LOGIN : ERR_USER_NOT_IN_ROOM, room);
                    return;
                }
                if (t.playerCallback != null) t.playerCallback.onRecvEndJoinLiveCommand(ZegoLiveRoom.this.userId, userName, room);
                if (cb != null) cb.onEndJoinLive(0, room);
            }
        });
        return room != null;
    }

    // ---- messages ----

    public boolean sendRoomMessage(int type, int category, String content, final IZegoRoomMessageCallback cb) {
        final String room = roomId;
        final long id = MESSAGE_ID.incrementAndGet();
        if (room == null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    if (cb != null) cb.onSendRoomMessage(ERR_NOT_LOGIN, null, 0);
                }
            });
            return false;
        }
        final ZegoRoomMessage m = new ZegoRoomMessage();
        m.userID = userId;
        m.userName = userName;
        m.roomRole = role;
        m.content = content == null ? "" : content;
        m.messageID = id;
        m.messageType = type;
        m.messageCategory = category;
        final List<ZegoLiveRoom> others = othersInRoom();
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (ZegoLiveRoom o : others) {
                    if (o.imCallback != null) o.imCallback.onRecvRoomMessage(room, new ZegoRoomMessage[]{m});
                }
                if (cb != null) cb.onSendRoomMessage(0, room, id);
            }
        });
        return true;
    }

    public boolean sendBigRoomMessage(int type, int category, String content, final IZegoBigRoomMessageCallback cb) {
        final String room = roomId;
        final String id = String.valueOf(MESSAGE_ID.incrementAndGet());
        if (room == null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    if (cb != null) cb.onSendBigRoomMessage(ERR_NOT_LOGIN, null, null);
                }
            });
            return false;
        }
        final ZegoBigRoomMessage m = new ZegoBigRoomMessage();
        m.userID = userId;
        m.userName = userName;
        m.roomRole = role;
        m.content = content == null ? "" : content;
        m.messageID = id;
        m.messageType = type;
        m.messageCategory = category;
        final List<ZegoLiveRoom> others = othersInRoom();
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (ZegoLiveRoom o : others) {
                    if (o.imCallback != null) o.imCallback.onRecvBigRoomMessage(room, new ZegoBigRoomMessage[]{m});
                }
                if (cb != null) cb.onSendBigRoomMessage(0, room, id);
            }
        });
        return true;
    }

    // ---- capture and preview (no device: a preview starts when a view is set) ----

    public boolean setPreviewView(View view) {
        previewView = view;
        return true;
    }

    public boolean startPreview() {
        return previewView != null;
    }

    public boolean stopPreview() {
        return true;
    }

    public boolean setPreviewViewMode(int mode) {
        return true;
    }

    public boolean setViewMode(int mode, String streamId) {
        return playing.containsKey(streamId);
    }

    public boolean setViewRotation(int rotation, String streamId) {
        return playing.containsKey(streamId);
    }

    public boolean setAppOrientation(int orientation) {
        return true;
    }

    public boolean setVideoMirrorMode(int mode, int channel) {
        return true;
    }

    public boolean enableCamera(boolean enable) {
        return true;
    }

    public boolean setFrontCam(boolean front) {
        return true;
    }

    public boolean enableMic(boolean enable) {
        return true;
    }

    public void setCaptureVolume(int volume) {
    }

    public void setAudioChannelCount(int count) {
    }

    public int muteAudioPublish(boolean mute) {
        return 0;
    }

    public int muteVideoPublish(boolean mute) {
        return 0;
    }

    public void enableTrafficControl(int properties, boolean enable) {
    }

    public void enableRateControl(boolean enable) {
    }

    public void pauseModule(int type) {
    }

    public void resumeModule(int type) {
    }
}
