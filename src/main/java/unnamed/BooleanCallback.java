/*
 * Callback interface that receives a single boolean on/off state.
 */
package unnamed;

public interface BooleanCallback {
    void onToggled(boolean on);
}
