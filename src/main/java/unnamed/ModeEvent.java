package unnamed;

/** The password screens tell each other their mode ("forget", "setcomplete"). */
public class ModeEvent {
    private String mode;

    public ModeEvent(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }
}
