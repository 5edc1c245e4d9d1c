/*
 * Gives the danmaku engine a parser whose parse returns a new empty Danmakus, so parsing loads no
 * items.
 */
package com.ixvolix.ui.drama

import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser

internal class DramaSeriesNewPlayDanmakuParser : BaseDanmakuParser() {
    override fun parse(): IDanmakus {
        return Danmakus()
    }
}
