/*
 * Factory object that builds a new RequestWelfareModel on each invoke.
 */
package com.ixvolix.ui.fragment

import com.ixvolix.viewmodel.request.RequestWelfareModel

object RequestWelfareModelInitializer : () -> RequestWelfareModel {
    override fun invoke() = RequestWelfareModel()
}
