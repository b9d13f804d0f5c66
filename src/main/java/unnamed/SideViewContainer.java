/*
 * Contract for a container that a CleanScreenController drives: it accepts a clear side, child
 * views, and position and clear-event callbacks.
 */
package unnamed;

import android.view.View;

import com.mm.michat.zego.widgets.cleanscreen.View.Constants;

public interface SideViewContainer {
    void setClearSide(Constants.Orientation clear_side);

    void addView(View view, int index);

    void setIPositionCallBack(PositionCallback positionCallback);

    void setIClearEvent(ClearEventListener clearListener);
}
