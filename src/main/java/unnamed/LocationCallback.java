/*
 * Callback that receives a location status with latitude, longitude and address text.
 */
package unnamed;

public interface LocationCallback extends LiveCallback {
    void onLocationChanged(int locStatus, double latitude, double longitude, String address);
}
