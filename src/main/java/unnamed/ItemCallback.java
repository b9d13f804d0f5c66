/*
 * Reports an int state for an ImMessage, and separately that it is done for a target user id.
 */
package unnamed;

public interface ItemCallback {
    void onItemResult(int itemState, ImMessage item);
    void onItemDone(ImMessage item, String targetUserId);
}
