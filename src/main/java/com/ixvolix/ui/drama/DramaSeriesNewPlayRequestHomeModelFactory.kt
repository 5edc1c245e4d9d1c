/*
 * Builds a new RequestHomeModel on each call, for use as a creator lambda.
 */
package com.ixvolix.ui.drama

import com.ixvolix.viewmodel.request.RequestHomeModel

internal object DramaSeriesNewPlayRequestHomeModelFactory : () -> RequestHomeModel {
    override fun invoke(): RequestHomeModel {
        return RequestHomeModel()
    }
}
