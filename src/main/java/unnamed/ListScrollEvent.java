package unnamed;

/** A trend video list started (true) or stopped (false) scrolling. */
public class ListScrollEvent {
    public boolean scrolling;

    public ListScrollEvent(boolean scrolling) {
        this.scrolling = scrolling;
    }
}
