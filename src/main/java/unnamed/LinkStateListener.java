/*
 * Notified when link state changes; isLinkActive reports the current state.
 */
package unnamed;

public interface LinkStateListener {

    /**
     * 连麦状态发生改变
     */
    void onLinkStateChanged();

    boolean isLinkActive();

}
