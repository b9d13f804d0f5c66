/*
 * Pairs a room id with one ENUM_LIVE_TAKE_TWO_CLOSE_TYPE value; both fields are public and set by
 * the constructor.
 */
package unnamed;

import com.mm.michat.liveroom.constants.LiveConstants;

public class CloseTypeHolder {
    public LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE closeType;
    public String roomId;

    public CloseTypeHolder(String roomId, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE closeType) {
        this.roomId = roomId;
        this.closeType = closeType;
    }
}
