package unnamed;

/** The floating call window was closed. */
public class FloatWindowClosedEvent {
}
