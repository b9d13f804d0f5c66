package unnamed;

/**
 * Result of starting the one-key login SDK: 1022 when it is ready, another code and a message
 * when it is not.
 */
public interface OneKeyLoginListener {
    void onResult(int code, String result);
}
