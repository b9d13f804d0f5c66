package unnamed;

/** Audio mode changes (headset plugged or not). */
public interface ModeListener {
    void setMode(int mode);
}
