package unnamed;

/** Posted by HomeActivity with the key of the bottom tab that was selected. */
public class BusEvent {
    private String position;

    public BusEvent(String position) {
        this.position = position;
    }

    public String getPosition() {
        return position;
    }
}
