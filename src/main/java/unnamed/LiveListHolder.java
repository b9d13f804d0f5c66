/*
 * Wraps a list of live-room entries and returns the same list reference it was given, without
 * copying.
 */
package unnamed;

import com.mm.michat.liveroom.model.LiveListInfo;

import java.util.List;

public class LiveListHolder {
    private List<LiveListInfo> liveList;

    public LiveListHolder(List<LiveListInfo> liveList) {
        this.liveList = liveList;
    }

    public List<LiveListInfo> getLiveList() {
        return liveList;
    }
}
