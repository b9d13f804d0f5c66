package unnamed;

/** Another name for ActivityHelper's status bar helpers. */
public class ScreenHelper extends ActivityHelper {
}
