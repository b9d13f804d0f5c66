package unnamed;

/**
 * Told when a guide mask (GuideMaskBuilder) is shown and when it is removed.
 */
public interface GuideMaskListener {
    void onShowed(GuideMaskView maskView);

    void onRemoved(GuideMaskView maskView);
}
