package unnamed;

/**
 * Header of a list request of the marriage square.
 */
public class RequestHeader {

    public RequestHeader() {
    }
}
