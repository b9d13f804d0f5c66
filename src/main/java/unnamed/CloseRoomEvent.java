package unnamed;

/** The live room is closed: type "1" (suspended) or "0". */
public class CloseRoomEvent {
    private String type;

    public CloseRoomEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getCloseType() {
        return type;
    }
}
