package unnamed;

/** A single action to run. */
public interface ActionCallback {
    void onAction();
}
