package unnamed;

/**
 * Told when the share bottom sheet has sent a share.
 */
public interface ShareCallback {
    void onSuccess();
}
