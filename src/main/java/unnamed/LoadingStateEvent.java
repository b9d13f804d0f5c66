package unnamed;

/** Loading of the live follow list started (true) or ended (false). */
public class LoadingStateEvent {
    public boolean loading;

    public LoadingStateEvent(boolean loading) {
        this.loading = loading;
    }
}
