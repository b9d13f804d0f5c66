package unnamed;

/** The page of the user info pager changed. */
public class PositionChangedEvent {
    private int position;

    public PositionChangedEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
