// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): display constants.
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {
    /** Text drawn with an outline in the shadow colour; the style value is the outline width. */
    int DANMAKU_STYLE_STROKEN = 2;
}
