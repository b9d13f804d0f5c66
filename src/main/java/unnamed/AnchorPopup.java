package unnamed;

import android.content.Context;

import razerdp.basepopup.BasePopupWindow;

/**
 * A PopupBuilder popup shown at once beside its anchor, with the names the red-envelope dialog
 * uses.
 */
public class AnchorPopup extends SimplePopup {

    public AnchorPopup(Context context, int layoutRes, PopupConfig config, int width, int height) {
        super(context, layoutRes, config, width, height);
    }

    public void setDismissOnOutsideTouch(boolean dismiss) {
        setAllowDismissWhenTouchOutside(dismiss);
    }

    public void setAnchorGravity(BasePopupWindow.GravityMode mode, int gravity) {
        setPopupGravity(mode, gravity);
    }
}
