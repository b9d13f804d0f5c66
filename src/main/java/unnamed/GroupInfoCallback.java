/*
 * Callback that delivers a group's anchor id, name and face value.
 */
package unnamed;

public interface GroupInfoCallback {
    void onGroupInfoReceived(String anchorId, String anchorName, String anchorFace);
}
