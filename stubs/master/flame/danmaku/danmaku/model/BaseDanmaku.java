// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): one danmaku (bullet comment) item.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    /** Scrolls from right to left. */
    public static final int TYPE_SCROLL_RL = 1;
    /** Stands still, centred at the top. */
    public static final int TYPE_FIX_TOP = 5;

    private final int type;
    private long time;
    /** How long it stays on screen, in milliseconds. */
    public long duration;

    public CharSequence text;
    public int textColor;
    public int textShadowColor;
    public float textSize = -1;
    public int padding;
    public byte priority;
    public boolean isLive;
    public Object tag;

    /** Size measured by the cache stuffer, in pixels. */
    public float paintWidth = -1;
    public float paintHeight = -1;

    public BaseDanmaku(int type, long duration) {
        this.type = type;
        this.duration = duration;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
