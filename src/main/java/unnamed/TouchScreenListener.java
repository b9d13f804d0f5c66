package unnamed;

import android.view.MotionEvent;

/** A touch on the screen. */
public interface TouchScreenListener {
    void onClick(MotionEvent event);
}
