package unnamed;

/** The match call started (true) or stopped (false). */
public class MatchCallEvent {
    public boolean matching;

    public MatchCallEvent(boolean matching) {
        this.matching = matching;
    }
}
