package unnamed;

import com.mm.michat.liveroom.model.RecordInfo;
import com.mm.michat.liveroom.model.RoomInfoJson;

import java.util.ArrayList;

/**
 * Blocking look-ups of the room list, the link signature and the recorded lives, run by the list
 * helpers on their AsyncTasks. None of these has a script in the app's URL classes, so each
 * reports failure the way its helper expects: no result (null), and an empty room list state.
 */
public class LiveRoomRepository {

    private static volatile LiveRoomRepository instance;

    /** The rooms of the last room list that was read; empty until one is. */
    private final ArrayList<RoomInfoJson> roomListState = new ArrayList<>();

    public static LiveRoomRepository getInstance() {
        if (instance == null) {
            synchronized (LiveRoomRepository.class) {
                if (instance == null) {
                    instance = new LiveRoomRepository();
                }
            }
        }
        return instance;
    }

    /** The signature for linking customId into roomId, or null when none can be had. */
    public String getLinkSign(String customId, String roomId) {
        Logger.d("getLinkSign: no endpoint, id=" + customId + " room=" + roomId);
        return null;
    }

    /** The room list, or null when none can be had. */
    public RoomListResult queryRoomList() {
        Logger.d("queryRoomList: no endpoint");
        return null;
    }

    public ArrayList<RoomInfoJson> getRoomListState() {
        return roomListState;
    }

    /** One page of recorded lives of the given id, or null when none can be had. */
    public ArrayList<RecordInfo> queryRecordList(Integer page, Integer pageSize, String id) {
        Logger.d("queryRecordList: no endpoint, page=" + page + " size=" + pageSize + " id=" + id);
        return null;
    }

    /** A room list reply. */
    public static class RoomListResult {
    }
}
