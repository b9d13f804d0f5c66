/*
 * Item description for text: white by default, with an optional back icon before the text.
 */
package unnamed;

import android.graphics.Color;

public class TextBarItem extends BarItem {
    public String text = null;
    public int textColor = Color.parseColor("#ffffff");
    public boolean showBackIcon = false;

    public TextBarItem() {
        super();
    }
}
