/*
 * Danmaku parser whose parse always returns a new empty collection, so the danmaku view begins
 * with no items.
 */
package com.ixvolix.ui.drama

import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser

class NewDramaPlayParser : BaseDanmakuParser() {
    override fun parse(): IDanmakus {
        return Danmakus()
    }
}
