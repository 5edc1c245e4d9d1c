/*
 * Comment callback that takes a DramaCommentBean and ignores it.
 */
package com.ixvolix.ui.drama

import com.ixvolix.bean.DramaCommentBean

internal object DramaCommentIgnorer : (DramaCommentBean) -> Unit {
    override fun invoke(it: DramaCommentBean) {}
}
