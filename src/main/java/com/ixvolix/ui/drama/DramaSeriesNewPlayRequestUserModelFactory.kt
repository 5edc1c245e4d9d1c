/*
 * Builds a new RequestUserModel on each call, for use as a creator lambda.
 */
package com.ixvolix.ui.drama

import com.ixvolix.viewmodel.request.RequestUserModel

internal object DramaSeriesNewPlayRequestUserModelFactory : () -> RequestUserModel {
    override fun invoke(): RequestUserModel {
        return RequestUserModel()
    }
}
