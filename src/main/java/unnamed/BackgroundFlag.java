/*
 * Wraps a single public boolean, set from the constructor's isBackground argument.
 */
package unnamed;

public class BackgroundFlag {
    public boolean background;

    public BackgroundFlag(boolean isBackground) {
        this.background = isBackground;
    }
}
