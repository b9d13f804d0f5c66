/*
 * Callback that is told when recording starts and when it stops.
 */
package unnamed;

public interface RecordingCallback extends LiveCallback {
    void onRecordStarted();
    void onRecordStopped();
}
