/*
 * Each invoke constructs a new RequestHomeModel with no arguments, and no instance is cached or
 * shared.
 */
package com.ixvolix.ui.drama

import com.ixvolix.viewmodel.request.RequestHomeModel

/** Creates the RequestHomeModel. */
internal object DramaSeriesPlay2ActivityRequestHomeModelFactory : Function0<RequestHomeModel> {
    override fun invoke(): RequestHomeModel = RequestHomeModel()
}
