/*
 * Ignores play list request errors, so nothing is saved or played.
 */
package com.ixvolix.ui.drama

import me.hgj.jetpackmvvm.network.AppException

object PlayListErrorObserver : (AppException) -> Unit{
    override fun invoke(it: AppException) {

    }
}
