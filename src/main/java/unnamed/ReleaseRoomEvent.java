package unnamed;

/** Asks the live room to release itself. */
public class ReleaseRoomEvent {
}
