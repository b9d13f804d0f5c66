/*
 * Integer codes 1 to 6 for message states, stored in the status column by MessageSyncHelper.
 */
package unnamed;

public class MessageStatus {
    public static int STATUS_SENDING = 1;//发送中
    public static int STATUS_SEND_SUCCESS = 2;//发送成功
    public static int STATUS_SEND_FAIL = 3;//发送失败
    public static int STATUS_DELETED = 4;//已删除
    public static int STATUS_UNKNOWN = 5;//未知状态
    public static int STATUS_REVOKED = 6;//已撤回
}
