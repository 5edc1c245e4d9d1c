/*
 * Receives the error from a failed reply and takes no action on it.
 */
package com.ixvolix.ui.drama

import me.hgj.jetpackmvvm.network.AppException

/**
 * 回复失败观察者
 */
internal class ReplyErrorObserver : (AppException) -> Unit {
    override fun invoke(it: AppException) {
    }
}
