/*
 * Relays live-room callbacks from ILiveEventHandler to at most one RoomEventCallback. Each
 * overridden callback checks whether a listener is set and, if so, passes its arguments through
 * unchanged; otherwise the event is dropped. A single shared instance comes from getInstance, and
 * screens set or clear the listener on it, so a later setListener replaces any earlier one.
 */
package unnamed;

import android.util.Log;

import com.tencent.ilivesdk.listener.ILiveEventHandler;

/**
 * 直播间回调管理类
 */
public class RoomEventDispatcher extends ILiveEventHandler {
    public static RoomEventDispatcher instance;
    /**
     * TAG is taken from the runtime class name, so a subclass would log under its own name.
     */
    String TAG = getClass().getSimpleName();
    RoomEventCallback listener;

    /**
     * Creates the instance on the first call, with no locking, and returns that same object on
     * later calls; the public instance field can also be read or assigned directly.
     */
    public static RoomEventDispatcher getInstance() {
        if (instance == null) {
            instance = new RoomEventDispatcher();
        }
        return instance;
    }

    /**
     * 设置监听器
     *
     * @param eventCallback 直播间回调
     */
    public void setListener(RoomEventCallback eventCallback) {
        // Only one listener is kept. A new one replaces the old, and callbacks after this point
        // reach only the new listener.
        this.listener = eventCallback;
    }

    /**
     * 清空监听器
     */
    public void clearListener() {
        // Once the listener is cleared, every callback is ignored until setListener is called
        // again.
        if (listener != null) listener = null;
    }

    @Override
    public void onCreateRoomSuccess(int roomId, String identifier) {
        if (listener != null) {
            listener.onCreateRoomSuccess(roomId, identifier);
        }
        // This is the only callback that is logged. Logging happens after forwarding, so the line
        // appears whether or not a listener is set.
        Log.i(TAG, "onCreateRoomSuccess roomId|" + roomId + "|" + identifier);
    }

    @Override
    public void onCreateRoomFailed(int roomId, String identifier, int errCode, String errMsg) {
        if (listener != null) {
            listener.onCreateRoomFailed(roomId, identifier, errCode, errMsg);
        }
    }

    @Override
    public void onJoinRoomSuccess(int roomId, String groupId) {
        if (listener != null) {
            listener.onJoinRoomSuccess(roomId, groupId);
        }
    }

    @Override
    public void onJoinRoomFailed(int roomId, String groupId, int errCode, String errMsg) {
        if (listener != null) {
            listener.onJoinRoomFailed(roomId, groupId, errCode, errMsg);
        }
    }

    @Override
    public void onRoomMemberIn(int errCode, String errMsg, String identifier) {
        if (listener != null) {
            listener.onRoomMemberIn(errCode, errMsg, identifier);
        }
    }

    @Override
    public void onRoomMemberOut(int errCode, String errMsg, String identifier) {
        if (listener != null) {
            listener.onRoomMemberOut(errCode, errMsg, identifier);
        }
    }

    /**
     * Unlike onQuitRoomFailed, this callback carries no room or group id, only the error code and
     * message.
     */
    @Override
    public void onQuitRoomSuccess(int errCode, String errMsg) {
        if (listener != null) {
            listener.onQuitRoomSuccess(errCode, errMsg);
        }
    }

    @Override
    public void onQuitRoomFailed(int roomId, String groupId, int errCode, String errMsg) {
        if (listener != null) {
            listener.onQuitRoomFailed(roomId, groupId, errCode, errMsg);
        }
    }

    @Override
    public void onRoomDisconnected(int roomId, String groupId, int errCode, String errMsg) {
        if (listener != null) {
            listener.onRoomDisconnected(roomId, groupId, errCode, errMsg);
        }
    }

    @Override
    public void onGroupDisband(int errCode, String errMsg) {
        if (listener != null) {
            listener.onGroupDisband(errCode, errMsg);
        }
    }
}
