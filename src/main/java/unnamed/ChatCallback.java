/*
 * Callbacks that a Zego live-room session reports to its owner. Anchor and audience logins each
 * have a success and a failure call that carry a code and the room's stream list. The other calls
 * cover connection events (temporary break, disconnect, reconnect, kick-out), publish-state
 * changes with an info map, incoming room and big-room messages, and user-list updates.
 */
package unnamed;

import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUserState;

import java.util.HashMap;

public interface ChatCallback {

    void onAnchorLoginSuccess(int code, final ZegoStreamInfo[] streamList);

    void onAnchorLoginFailed(int code, final ZegoStreamInfo[] streamList);

    void onAudienceLoginSuccess(int code, final ZegoStreamInfo[] streamList);

    void onAudienceLoginFailed(int code, final ZegoStreamInfo[] streamList);

    void onDisconnect(int errorCode, String roomID);

    void onKickOut(int reason, String roomID);

    void onPublishStateUpdate(int stateCode, String streamID, HashMap<String, Object> infoMap);

    void onReconnect(int errorCode, String roomID);

    void onRecvBigRoomMessage(String roomID, ZegoBigRoomMessage[] bigRoomMessageList);

    void onRecvRoomMessage(String roomID, ZegoRoomMessage[] roomMessageList);

    /**
     * 房间即将断开回调
     *
     * @params errorCode:错误码
     * @params roomID:房间id
     */
    void onTempBroken(int errorCode, String roomID);

    /**
     * 用户更新回调函数
     *
     * @params userList:用户信息ZegoUserState[]
     * @params updateType:更新类型（新增或者删除）
     */
    void onUserUpdate(ZegoUserState[] userList, int updateType);

}
