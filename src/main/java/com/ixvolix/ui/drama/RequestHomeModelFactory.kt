/*
 * Factory function object returning a new RequestHomeModel on each call.
 */
package com.ixvolix.ui.drama

import com.ixvolix.viewmodel.request.RequestHomeModel

internal object RequestHomeModelFactory : () -> RequestHomeModel {
    override fun invoke(): RequestHomeModel {
        return RequestHomeModel()
    }
}
