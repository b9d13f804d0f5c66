/*
 * Callback that receives horizontal and vertical offsets in pixels.
 */
package unnamed;

public interface PositionCallback {
    void onPositionChanged(int offsetX, int offsetY);
}
