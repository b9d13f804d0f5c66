/*
 * Text item holding a primary and a secondary line, which MainSubItemView shows one above the
 * other.
 */
package unnamed;

public class MainSubBarItem extends TextBarItem {
    public String primaryText;
    public String secondaryText;

    public MainSubBarItem(){
        super();
    }
}
