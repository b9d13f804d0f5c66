package unnamed;

/** The main tab changed; carries its key. */
public class LiveToMainTabEvent {
    private String position;

    public String getPosition() {
        return position;
    }
}
