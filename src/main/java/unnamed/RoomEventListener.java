/*
 * Listener for room outcomes; LiveRoomController reports creation, quit and disconnect results
 * through it.
 */
package unnamed;

import com.tencent.ilivesdk.data.ILivePushRes;

public interface RoomEventListener {

    void onPushResult(ILivePushRes iLivePushRes);

    void onCreateRoomResult(int errCode, boolean succ, long liveTakeTwoRoomId);

    void onRoomEntered();

    void onRoomDisconnect(int errcode, String errMsg);

    void onQuitRoomResult(int liveTakeTwoRoomType, boolean succ);
}
