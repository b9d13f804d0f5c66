package unnamed;

/** Another name for the ClickFilter repeat-click guard. */
public class ClickThrottleUtil extends ClickFilter {
}
