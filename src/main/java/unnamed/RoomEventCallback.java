package unnamed;

/**
 * 房间事件回调接口
 * 用于接收直播房间相关的事件通知
 *
 */
public interface RoomEventCallback {
    /**
     * Called once the user has left the room. The id is the message id and the identifier is the
     * user who left.
     */
    void onQuitRoomSuccess(int id, String identifier);

    /**
     * 退出房间失败回调
     * @param id 消息ID
     * @param identifier 用户标识
     * @param errorCode 错误码
     * @param errorMsg 错误描述
     */
    void onQuitRoomFailed(int id, String identifier, int errorCode, String errorMsg);

    /**
     * 加入房间成功回调
     * @param id 消息ID
     * @param identifier 用户标识
     */
    void onJoinRoomSuccess(int id, String identifier);

    /**
     * 加入房间失败回调
     * @param id 消息ID
     * @param identifier 用户标识
     * @param errorCode 错误码
     * @param errorMsg 错误描述
     */
    void onJoinRoomFailed(int id, String identifier, int errorCode, String errorMsg);

    /**
     * 房间成员进入事件通知
     * @param id 消息ID
     * @param identifier 用户标识
     * @param info 附加信息
     */
    void onRoomMemberIn(int id, String identifier, String info);

    /**
     * 创建房间失败回调
     * @param id 消息ID
     * @param identifier 房主标识
     * @param errorCode 错误码
     * @param errorMsg 错误描述
     */
    void onCreateRoomFailed(int id, String identifier, int errorCode, String errorMsg);

    /**
     * 房间成员离开事件通知
     * @param id 消息ID
     * @param identifier 用户标识
     * @param info 附加信息
     */
    void onRoomMemberOut(int id, String identifier, String info);

    /**
     * 房间连接断开事件通知
     * @param id 消息ID
     * @param identifier 用户标识
     * @param errorCode 错误码
     * @param errorMsg 错误描述
     */
    void onRoomDisconnected(int id, String identifier, int errorCode, String errorMsg);

    /**
     * 房主解散群组事件通知
     * @param id 消息ID
     * @param identifier 房主标识
     */
    void onGroupDisband(int id, String identifier);

    /**
     * 创建房间成功回调
     * @param id 消息ID
     * @param creatorId 房主ID
     */
    void onCreateRoomSuccess(int id, String creatorId);
}
