package unnamed;

import android.content.Context;
import android.view.View;

import razerdp.basepopup.BasePopupWindow;

/**
 * A PopupBuilder popup that is attached to its anchor first and shown later with showAt.
 */
public class PopupHandle extends SimplePopup {
    private final View anchor;

    public PopupHandle(Context context, int layoutRes, PopupConfig config, int width, int height, View anchor) {
        super(context, layoutRes, config, width, height);
        this.anchor = anchor;
    }

    public void setOutsideTouchable(boolean touchable) {
        setAllowDismissWhenTouchOutside(touchable);
    }

    /** Shows the popup on the given side of its anchor. */
    public void showAt(BasePopupWindow.GravityMode mode, int gravity) {
        setPopupGravity(mode, gravity);
        showPopupWindow(anchor);
    }
}
