/*
 * Item description that carries a caller-supplied view to place in the bar.
 */
package unnamed;

import android.view.View;

public class CustomBarItem extends BarItem {

    public View view;

    public CustomBarItem(){
        super();
    }
}
