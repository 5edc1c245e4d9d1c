package com.ixvolix.ui.drama

import me.hgj.jetpackmvvm.network.AppException

/**
 * 下单失败观察者
 */
internal class PlaceOrderErrorObserver : (AppException) -> Unit {
    /**
     * A failed order is ignored here.
     */
    override fun invoke(it: AppException) {
    }
}
