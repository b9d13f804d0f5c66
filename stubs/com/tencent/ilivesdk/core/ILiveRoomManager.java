// Stand-in for Tencent iLive's com.tencent.ilivesdk.core.ILiveRoomManager: rooms kept in this process. A logged-in
// user creates or joins a room (joining needs a room someone created), quits it, and sends group messages to it
// through the IM stand-in (the room's IM group has the room id as its id). Results come on the main looper; a room
// that was never entered answers with the failure path. No camera or microphone is used.
package com.tencent.ilivesdk.core;

import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.listener.ILiveEventHandler;
import com.tencent.ilivesdk.tools.quality.ILiveQualityData;
import com.tencent.ilivesdk.view.AVRootView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ILiveRoomManager {
    public static final String MODULE = "ILiveRoom";
    public static final int ERR_NOT_LOGIN = 8002;
    public static final int ERR_ALREADY_IN_ROOM = 8001;
    public static final int ERR_NOT_IN_ROOM = 8006;
    public static final int ERR_ROOM_NOT_EXIST = 10010;

    private static final ILiveRoomManager INSTANCE = new ILiveRoomManager();
    /** room id -> host id, for every room created in this process */
    private static final Map<Integer, String> ROOM_HOSTS = new HashMap<>();
    /** room id -> users in it */
    private static final Map<Integer, Set<String>> ROOM_MEMBERS = new HashMap<>();

    private int roomId;
    private String hostId = "";
    private boolean inRoom;
    private AVRootView roomView;
    private int activeCameraId = -1;
    private int curCameraId;
    private boolean micOn;

    public static ILiveRoomManager getInstance() {
        return INSTANCE;
    }

    public int initAvRootView(AVRootView view) {
        roomView = view;
        if (view != null) view.initViews();
        return 0;
    }

    public AVRootView getRoomView() {
        return roomView;
    }

    public boolean isEnterRoom() {
        return inRoom;
    }

    public int getRoomId() {
        return inRoom ? roomId : 0;
    }

    public String getHostId() {
        return inRoom ? hostId : "";
    }

    public int createRoom(int id, ILiveRoomOption opt, ILiveCallBack cb) {
        return enter(id, opt, cb, true);
    }

    public int joinRoom(int id, ILiveRoomOption opt, ILiveCallBack cb) {
        return enter(id, opt, cb, false);
    }

    /** Leaves the current room and joins another. */
    public int switchRoom(int id, ILiveRoomOption opt, ILiveCallBack cb) {
        if (!inRoom) {
            fail(cb, ERR_NOT_IN_ROOM, "not in room");
            return ERR_NOT_IN_ROOM;
        }
        leave();
        return enter(id, opt, cb, false);
    }

    private int enter(final int id, ILiveRoomOption opt, final ILiveCallBack cb, final boolean create) {
        final String me = ILiveLoginManager.getInstance().getMyUserId();
        if (!ILiveLoginManager.getInstance().isLogin()) {
            failEnter(cb, id, create, ERR_NOT_LOGIN, "not logged in");
            return 0;
        }
        if (inRoom) {
            return ERR_ALREADY_IN_ROOM;
        }
        synchronized (ROOM_HOSTS) {
            if (create) {
                ROOM_HOSTS.put(id, opt != null && !opt.getHostId().isEmpty() ? opt.getHostId() : me);
            } else if (!ROOM_HOSTS.containsKey(id)) {
                failEnter(cb, id, false, ERR_ROOM_NOT_EXIST, "room " + id + " does not exist");
                return 0;
            }
            Set<String> members = ROOM_MEMBERS.get(id);
            if (members == null) ROOM_MEMBERS.put(id, members = new HashSet<>());
            members.add(me);
            hostId = ROOM_HOSTS.get(id);
        }
        // Joining the room's IM group: messages of the room reach the user through it.
        TIMManager.getInstance().getConversation(TIMConversationType.Group, String.valueOf(id));
        roomId = id;
        inRoom = true;
        if (opt != null) {
            curCameraId = opt.getCameraId();
            if (opt.isAutoCamera()) activeCameraId = curCameraId;
            micOn = opt.isAutoMic();
        }
        ILiveSDK.runOnMain(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                if (cb != null) cb.onSuccess(0);
                for (ILiveEventHandler h : ILiveSDK.getInstance().getEventHandlers()) {
                    if (create) h.onCreateRoomSuccess(id, String.valueOf(id));
                    else h.onJoinRoomSuccess(id, String.valueOf(id));
                }
            }
        });
        return 0;
    }

    private void failEnter(final ILiveCallBack cb, final int id, final boolean create, final int code, final String msg) {
        ILiveSDK.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (cb != null) cb.onError(MODULE, code, msg);
                for (ILiveEventHandler h : ILiveSDK.getInstance().getEventHandlers()) {
                    if (create) h.onCreateRoomFailed(id, MODULE, code, msg);
                    else h.onJoinRoomFailed(id, MODULE, code, msg);
                }
            }
        });
    }

    private static void fail(final ILiveCallBack cb, final int code, final String msg) {
        ILiveSDK.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (cb != null) cb.onError(MODULE, code, msg);
            }
        });
    }

    private void leave() {
        synchronized (ROOM_HOSTS) {
            Set<String> members = ROOM_MEMBERS.get(roomId);
            if (members != null) {
                members.remove(ILiveLoginManager.getInstance().getMyUserId());
                if (members.isEmpty()) {
                    ROOM_MEMBERS.remove(roomId);
                    ROOM_HOSTS.remove(roomId);
                }
            }
        }
        inRoom = false;
        activeCameraId = -1;
        micOn = false;
        if (roomView != null) roomView.clearUserView(false);
    }

    public int quitRoom(final ILiveCallBack cb) {
        if (!inRoom) {
            ILiveSDK.runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (cb != null) cb.onError(MODULE, ERR_NOT_IN_ROOM, "not in room");
                    for (ILiveEventHandler h : ILiveSDK.getInstance().getEventHandlers()) {
                        h.onQuitRoomFailed(roomId, MODULE, ERR_NOT_IN_ROOM, "not in room");
                    }
                }
            });
            return ERR_NOT_IN_ROOM;
        }
        final int id = roomId;
        leave();
        ILiveSDK.runOnMain(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                if (cb != null) cb.onSuccess(0);
                for (ILiveEventHandler h : ILiveSDK.getInstance().getEventHandlers()) {
                    h.onQuitRoomSuccess(id, String.valueOf(id));
                }
            }
        });
        return 0;
    }

    public int sendGroupMessage(TIMMessage msg, final ILiveCallBack<TIMMessage> cb) {
        if (!inRoom) {
            fail(cb, ERR_NOT_IN_ROOM, "not in room");
            return ERR_NOT_IN_ROOM;
        }
        TIMConversation c = TIMManager.getInstance().getConversation(TIMConversationType.Group, String.valueOf(roomId));
        c.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                if (cb != null) cb.onError("IMSDK", code, desc);
            }

            @Override
            public void onSuccess(TIMMessage m) {
                if (cb != null) cb.onSuccess(m);
            }
        });
        return 0;
    }

    /** Turns the (absent) camera on or off; -1 means the camera in use. */
    public int enableCamera(int cameraId, boolean enable) {
        if (!inRoom) return ERR_NOT_IN_ROOM;
        int id = cameraId < 0 ? curCameraId : cameraId;
        curCameraId = id;
        activeCameraId = enable ? id : -1;
        if (enable && roomView != null) {
            roomView.renderVideoView(true, ILiveLoginManager.getInstance().getMyUserId(), 1, true);
        }
        return 0;
    }

    public int enableMic(boolean enable) {
        if (!inRoom) return ERR_NOT_IN_ROOM;
        micOn = enable;
        return 0;
    }

    public int switchCamera(int cameraId) {
        if (!inRoom) return ERR_NOT_IN_ROOM;
        curCameraId = cameraId;
        if (activeCameraId >= 0) activeCameraId = cameraId;
        return 0;
    }

    /** The camera now on, or -1. */
    public int getActiveCameraId() {
        return activeCameraId;
    }

    public int getCurCameraId() {
        return curCameraId;
    }

    /** Quality of the (media-less) link: nothing is sent or received. */
    public ILiveQualityData getQualityData() {
        if (!inRoom) return null;
        return new ILiveQualityData(0, 0, 0, 0, 0, 0, 0);
    }

    public void onResume() {
    }
}
