// Stand-in for DanmakuFlameMaster (not served by any registry): gives a DanmakuView its starting items.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDanmakus;

public abstract class BaseDanmakuParser {
    protected abstract IDanmakus parse();

    /** What DanmakuView.prepare loads; parse() stays protected as subclasses declare it. */
    public IDanmakus getDanmakus() {
        return parse();
    }
}
