package unnamed;

/** Network status of the IM connection. */
public class NetworkStatusEvent {
    private int status;

    public int getStatus() {
        return status;
    }
}
