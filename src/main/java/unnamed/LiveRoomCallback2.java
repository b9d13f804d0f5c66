/*
 * Callback contract for a live-room client, extending LiveCallback with room status and failure,
 * online-member requests and results, IM messages, notices, render completion, and group room
 * lifecycle events from creation and joining through member changes, disconnects, quitting and
 * disband.
 */
package unnamed;

import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntityReqParam;
import com.tencent.TIMMessage;
import com.tencent.av.sdk.AVView;

public interface LiveRoomCallback2 extends LiveCallback {

    void onRoomStatusChanged(int state, String description);

    void onRoomStatusFailed(int errorCode, String description);

    /**
     * Takes the same parameter type that onOnlineMembersLoaded delivers.
     */
    void requestOnlineMembers(LiveOnlineMemberEntityReqParam reqParam);

    void onMessageReceived(TIMMessage timMessage, ChatMessage msg);

    void onOnlineMemberUpdated(LiveOnlineMemberEntity onlineMemberList);

    /** One member's info as LiveHelper loaded it: the same as an updated online member. */
    default void onMemberInfoLoaded(LiveOnlineMemberEntity member) {
        // Overriding onOnlineMemberUpdated also changes how single-member loads are handled unless
        // this default is overridden as well.
        onOnlineMemberUpdated(member);
    }

    /** The online member list LiveHelper polls for, and its failure. */
    void onOnlineMembersLoaded(LiveOnlineMemberEntityReqParam members);

    void onOnlineMembersFailed(int errorCode, String message);
    /**
     * 通知
     */
    void onNoticeReceived(String businessType);

    /**
     * Render outcome: session ids and views arrive as two arrays, alongside two integer error
     * values and extra text.
     */
    void onComplete(String[] sessionId, AVView[] renderViews, int error, int errorInfo, String extraInfo);

    /**
     * 加入直播房间失败
     */
    void onJoinRoomFailed(int live2GroupId, String roomId, int errorCode, String description);

    /**
     * 加入群组直播房间成功
     */
    void onJoinRoomSuccess(int live2GroupId, String roomId);

    void onQuitRoomFailed(int live2GroupId, String roomId, int errorCode, String description);

    /**
     * 退出直播房间成功
     */
    void onQuitRoomSuccess(int live2GroupId, String roomId);

    /**
     * 房间成员进入
     */
    void onRoomMemberIn(int live2GroupId, String identifierList, String extra);

    /**
     * 房间成员退出
     */
    void onRoomMemberOut(int live2GroupId, String identifierList, String extra);

    /**
     * 异常错误
     */
    void onException(int live2GroupId, int exceptionId, String errorCode);

    /**
     * Carries an error code and description; onRoomDisconnect at the end passes only the group id
     * and room id.
     */
    void onRoomDisconnected(int live2GroupId, String roomId, int errorCode, String description);

    /**
     * 创建群组直播房间成功
     */
    void onCreateRoomSuccess(int live2GroupId, String roomId);

    void onCreateRoomFailed(int live2GroupId, String roomId, int errorCode, String description);

    /**
     * 解散群
     */
    void onGroupDisband(int live2GroupId, String roomId);

    void onRoomDisconnect(int live2GroupId, String roomId);
}
