package unnamed;

/**
 * Delivers a result code and a readable message for that code.
 */
public interface ResultCallback2 {
    void onResult(String resultCode, String resultMsg);
}
