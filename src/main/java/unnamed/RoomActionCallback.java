/*
 * Callback for an action's result message, type and group id, and for the room closing.
 */
package unnamed;

public interface RoomActionCallback extends LiveCallback {
    void onActionResult(String message, int type, String groupId);

    void onRoomClosed();
}
