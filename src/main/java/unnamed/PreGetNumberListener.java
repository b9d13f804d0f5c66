package unnamed;

/**
 * Result of prefetching the phone number for one-key login: 1022 when a number is ready.
 */
public interface PreGetNumberListener {
    void onPreGetNumber(int code, String msg);
}
