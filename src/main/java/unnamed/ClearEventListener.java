/*
 * Receives notice when a clear gesture starts and when it ends.
 */
package unnamed;

public interface ClearEventListener {
    void onClearStart();
    void onClearEnd();
}
