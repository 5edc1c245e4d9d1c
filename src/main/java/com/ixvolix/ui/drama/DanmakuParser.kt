/*
 * parse always returns a new empty collection, so the danmaku view starts with nothing loaded.
 */
package com.ixvolix.ui.drama

import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser

class DanmakuParser : BaseDanmakuParser() {

    override fun parse(): IDanmakus {
        return Danmakus()
    }
}
