package unnamed;

/**
 * Result of a one-key login: 1000 and the login token JSON, or another code.
 */
public interface TokenCallback {
    void onTokenResult(int code, String token);
}
