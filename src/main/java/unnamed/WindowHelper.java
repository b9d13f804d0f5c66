package unnamed;

/** Another name for ActivityHelper's status bar helpers. */
public class WindowHelper extends ActivityHelper {
}
