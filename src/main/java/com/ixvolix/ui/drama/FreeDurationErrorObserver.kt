/*
 * Ignores free duration errors, so member identity and hasDuration keep their earlier values.
 */
package com.ixvolix.ui.drama

import me.hgj.jetpackmvvm.network.AppException

object FreeDurationErrorObserver : (AppException) -> Unit {
    override fun invoke(it: AppException) {

    }
}
