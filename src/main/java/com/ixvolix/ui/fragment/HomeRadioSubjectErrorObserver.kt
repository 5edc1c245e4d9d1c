/*
 * Receives an AppException through invoke and takes no action on it.
 */
package com.ixvolix.ui.fragment

import me.hgj.jetpackmvvm.network.AppException

internal object HomeRadioSubjectErrorObserver : Function1<AppException,Unit> {
    override fun invoke(it: AppException) {

    }
}
