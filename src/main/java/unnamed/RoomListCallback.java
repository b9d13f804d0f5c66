package unnamed;

import com.mm.michat.liveroom.model.RoomInfoJson;

import java.util.ArrayList;

/**
 * 房间列表回调
 */
public interface RoomListCallback extends LiveCallback {

    /**
     * 房间列表回调
     * @param roomList 房间列表实体
     */
    void onRoomListReceived(LiveRoomRepository.RoomListResult roomList, ArrayList<RoomInfoJson> list);
}
