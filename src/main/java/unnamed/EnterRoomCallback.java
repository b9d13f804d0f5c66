package unnamed;

/**
 * Result of reporting a room entry to the server (LiveRoomController.reportEntryRoom).
 */
public interface EnterRoomCallback {
    void onEnterRoomSuccess(int code);

    void onEnterRoomFailed(int code, String message);
}
