package unnamed;

import com.mm.michat.chat.model.MissCallRecordBean;

/**
 * A tapped row of the missed-call list, handed to the screen or popup that shows it.
 */
public interface MissCallListener {
    void onMissCall(MissCallRecordBean bean);
}
