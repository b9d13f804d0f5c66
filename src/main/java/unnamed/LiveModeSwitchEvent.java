package unnamed;

/** The live room switched its mode. */
public class LiveModeSwitchEvent {
    public boolean flag;
}
