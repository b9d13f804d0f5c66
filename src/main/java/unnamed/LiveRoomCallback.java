/*
 * Callback for a live room's status, its viewer count and info, and its admin, mute and ban lists.
 */
package unnamed;

import com.mm.michat.liveroom.model.LiveInfoJson;

public interface LiveRoomCallback extends LiveCallback {
    void onLiveStatusChanged(int status, boolean open);
    void onLiveInfoUpdated(int usercount, boolean rank, LiveInfoJson liveInfoJson);

    /**
     * The admin, muted and banned users each arrive as a String array.
     */
    void onAdminsUpdated(String[] admins);
    void onMutedUsersUpdated(String[] mutedUsers);
    void onBannedUsersUpdated(String[] bannedUsers);
}
