package unnamed;

/** A call ended; the one-on-one live (take two) starts again. */
public class AutoLiveTakeTwoEvent {
}
