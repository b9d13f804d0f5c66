package unnamed;

/** Another name for the ClickFilter repeat-click guard. */
public class ClickUtils extends ClickFilter {
}
