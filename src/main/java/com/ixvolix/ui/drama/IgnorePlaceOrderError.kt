/*
 * Error callback that receives an AppException and ignores it with no feedback.
 */
package com.ixvolix.ui.drama

import me.hgj.jetpackmvvm.network.AppException

object IgnorePlaceOrderError : (AppException) -> Unit {
    override fun invoke(error: AppException) = Unit
}
