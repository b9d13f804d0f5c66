package unnamed;

/** Loading of a list page started (true) or ended (false). */
public class LoadStateEvent {
    public boolean loading;

    public LoadStateEvent(boolean loading) {
        this.loading = loading;
    }
}
