package unnamed;

/** Shows the live (introduce) id in the room; a null key with exit true hides it. */
public class LiveIdEvent {
    public String key;
    public boolean exit;

    public LiveIdEvent(String key, boolean exit) {
        this.key = key;
        this.exit = exit;
    }
}
