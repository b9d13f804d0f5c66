package unnamed;

import android.view.MotionEvent;

/**
 * Passes the MotionEvent itself, so the coordinates of the click stay available.
 */
public interface TouchClickListener {
    void onClick(MotionEvent event);
}
