/*
 * Accepts an AppException and takes no action; one shared object instance serves every use.
 */
package com.ixvolix.ui.fragment

import me.hgj.jetpackmvvm.network.AppException

object SignErrorObserver : (AppException) -> Unit {
    override fun invoke(it: AppException) {
    }

}
