// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): makes danmaku items with the durations of the context.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {
    /** Time a scrolling item needs to cross the view at speed factor 1. */
    public static final long COMMON_DANMAKU_DURATION = 3800;
    /** Time a fixed item stays. */
    public static final long MIN_DANMAKU_DURATION = 4000;

    private float durationFactor = 1f;

    void updateDurationFactor(float factor) {
        durationFactor = factor;
    }

    /** A new item of the type, or null for a type this stand-in does not show. */
    public BaseDanmaku createDanmaku(int type) {
        switch (type) {
            case BaseDanmaku.TYPE_SCROLL_RL:
                return new BaseDanmaku(type, (long) (COMMON_DANMAKU_DURATION * durationFactor));
            case BaseDanmaku.TYPE_FIX_TOP:
                return new BaseDanmaku(type, MIN_DANMAKU_DURATION);
            default:
                return null;
        }
    }
}
