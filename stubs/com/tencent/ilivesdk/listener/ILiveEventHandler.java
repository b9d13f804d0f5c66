// Stand-in for Tencent iLive's com.tencent.ilivesdk.listener.ILiveEventHandler: room events, each a no-op by default.
package com.tencent.ilivesdk.listener;

public class ILiveEventHandler {
    public void onCreateRoomSuccess(int roomId, String groupId) {
    }

    public void onCreateRoomFailed(int roomId, String module, int errCode, String errMsg) {
    }

    public void onJoinRoomSuccess(int roomId, String groupId) {
    }

    public void onJoinRoomFailed(int roomId, String module, int errCode, String errMsg) {
    }

    public void onRoomMemberIn(int roomId, String groupId, String userId) {
    }

    public void onRoomMemberOut(int roomId, String groupId, String userId) {
    }

    public void onQuitRoomSuccess(int roomId, String groupId) {
    }

    public void onQuitRoomFailed(int roomId, String module, int errCode, String errMsg) {
    }

    public void onRoomDisconnected(int roomId, String module, int errCode, String errMsg) {
    }

    public void onGroupDisband(int roomId, String groupId) {
    }
}
