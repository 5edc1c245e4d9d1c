/*
 * Factory object that builds a new RequestHomeModel on each invoke.
 */
package com.ixvolix.ui.fragment

import com.ixvolix.viewmodel.request.RequestHomeModel

object RequestHomeModelInitializer : () -> RequestHomeModel {
    override fun invoke() = RequestHomeModel()
}
