/*
 * Ignores poster errors, so the share popup is not shown.
 */
package com.ixvolix.ui.drama

import me.hgj.jetpackmvvm.network.AppException

object SharePosterErrorObserver : (AppException) -> Unit {
    override fun invoke(it: AppException) {

    }
}
