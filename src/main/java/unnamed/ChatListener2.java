package unnamed;

/**
 * A single completion callback fired once room entry finishes.
 */
public interface ChatListener2 {
    /***
     * 进房回调结束
     */
    void onComplete();

    /** The room list was slid past its last anchor. */
    void slideLastHost();
}
