/*
 * View contract for a live room screen. It decides whether a group may be joined, and it receives
 * users, members, notices, tips and warnings. Admin, mute and ban changes arrive per group, each
 * as an add and remove pair. It also gets push stream results with stop, pause and resume notices,
 * plus live info and live state updates.
 */
package unnamed;

import com.mm.michat.liveroom.model.LiveInfoJson;
import com.mm.michat.liveroom.model.MemberID;
import com.tencent.ilivesdk.data.ILivePushRes;

import java.util.ArrayList;
import java.util.List;

public interface LiveRoomView extends LiveCallback {
    /**
     * Returns whether the group with this id may be joined; the rule is left to the implementing
     * view.
     */
    boolean canJoin(String groupId);

    void onUsersResult(boolean success, List<String> users);

    void setMicEnabled(boolean enable);

    void setCameraEnabled(boolean enable);

    void onTipReceived(String info);

    void onWarningReceived(String warning);

    //房间公告
    void onNoticeReceived(String notice);

    void onMembersLoaded(ArrayList<MemberID> infoArrayList);
    //会话被关闭
    void onSessionClosed();
    //管理员数值更新
    void onAdminAdded(String groupId, String operator);

    void onAdminRemoved(String groupId, String operator);

    //禁言数值更新
    void onMuteSet(String groupId, String user);

    void onMuteCleared(String groupId, String user);

    //拉黑数值更新
    void onBanSet(String groupId, String user);

    void onBanCleared(String groupId, String user);

    //获取流链接 跟 推流状态
    void onPushResponse(ILivePushRes iLivePushRes);

    // 停止推流
    void onPushStopped();
    // 暂停推流
    void onPushPaused();
    // 恢复推流
    void onPushResumed();

    /**
     * Same signature as the info update in LiveRoomCallback, so a class implementing both needs
     * only one method for it.
     */
    void onLiveInfoUpdated(int useCount, boolean state, LiveInfoJson liveInfoJson);

    void onLiveStateChanged(int state, boolean isExist);
}
