package com.ixvolix.ui.drama

import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser

/** Danmaku parser that starts with an empty collection. */
class DramaSeriesPlay2ActivityEmptyDanmakuParser : BaseDanmakuParser() {
    /**
     * Returns a new empty collection, so no danmaku exist until some are added.
     */
    override fun parse(): IDanmakus = Danmakus()
}
