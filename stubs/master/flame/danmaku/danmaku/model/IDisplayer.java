// Stand-in for DanmakuFlameMaster (not served by any registry): the text styles a danmaku is drawn in.
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {
    /** Text drawn with an outline; the style value is the outline width. */
    int DANMAKU_STYLE_STROKEN = 2;
}
