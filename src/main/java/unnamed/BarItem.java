/*
 * Plain data describing one title-bar item: its kind, its position, whether it reacts to clicks,
 * and its assigned view id.
 */
package unnamed;

import com.mm.framework.titlebar.barHelper.BarPosition;
import com.mm.framework.titlebar.barHelper.BarType;

public class BarItem {
    public BarType type = BarType.TImageView;
    public BarPosition position = null;
    public boolean clickable = true;
    public int id;

    public BarItem(){
        type = BarType.TImageView;
    }
}
