package unnamed;

/** Asks HomeActivity to reload the user config. */
public class UserConfigRefreshEvent {
}
