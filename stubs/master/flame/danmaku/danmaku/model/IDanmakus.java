// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): a group of danmaku items.
package master.flame.danmaku.danmaku.model;

import java.util.List;

public interface IDanmakus {

    /** The last item, or null when there is none. */
    BaseDanmaku last();

    /** A copy of the items in order. */
    List<BaseDanmaku> items();
}
