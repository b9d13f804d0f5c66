package unnamed;

/** Asks the match call settings to reload. */
public class RefreshEvent {
}
