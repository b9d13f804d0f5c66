package unnamed;

import android.os.Bundle;

/** Events of a live player. */
public interface PlayerEventListener {
    void onPlayEvent(int event, Bundle param, int index);
}
