/*
 * Callback pair for being told the camera was turned on or off.
 */
package unnamed;

public interface CameraStateListener {
    void onCameraEnabled();
    void onCameraDisabled();
}
