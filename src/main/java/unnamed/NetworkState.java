/*
 * Holds one connectivity flag, set by the constructor and read through isConnected().
 */
package unnamed;

public class NetworkState {

    boolean isConnected;

    public boolean isConnected() {
        return isConnected;
    }

    public NetworkState(boolean isConnected) {
        this.isConnected = isConnected;
    }
}
