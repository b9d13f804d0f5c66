package unnamed;

/**
 * The status bar helper under the name the lady match-call settings screen uses.
 */
public class StatusBarTinter extends StatusBarHelper {
}
