package unnamed;

/** A user was disconnected from a live room. */
public class RoomDisconnectEvent {
    public String userid;
    public String roomid;

    public RoomDisconnectEvent(String userid, String roomid) {
        this.userid = userid;
        this.roomid = roomid;
    }
}
