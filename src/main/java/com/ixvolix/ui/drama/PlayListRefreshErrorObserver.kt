/*
 * Ignores refresh errors, so no new play list request is made.
 */
package com.ixvolix.ui.drama

import me.hgj.jetpackmvvm.network.AppException

object PlayListRefreshErrorObserver : (AppException) -> Unit {
    override fun invoke(it: AppException) {

    }
}
