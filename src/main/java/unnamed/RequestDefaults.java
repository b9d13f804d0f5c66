package unnamed;

/**
 * What Request2.applyDefaults puts in a new request: no extra headers and no body.
 */
public class RequestDefaults {

    public static final String[] DEFAULT_HEADERS = new String[0];

    public static final byte[] DEFAULT_BODY = null;
}
