package unnamed;

/**
 * Whether the one-key login authorization page opened: 1000 when it did, another code and a
 * message when it did not.
 */
public interface AuthPageListener {
    void onPageStatus(int code, String msg);
}
