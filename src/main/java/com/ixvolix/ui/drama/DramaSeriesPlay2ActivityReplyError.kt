/*
 * Failure callback for posting a reply, which leaves the current comment's replyList untouched.
 */
package com.ixvolix.ui.drama

import me.hgj.jetpackmvvm.network.AppException

/** Reply errors are ignored. */
internal object DramaSeriesPlay2ActivityReplyError : Function1<AppException, Unit> {
    override fun invoke(it: AppException) {
    }
}
