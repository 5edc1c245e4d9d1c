/*
 * Builds a new RequestHomeModel on every call; instances are never shared.
 */
package com.ixvolix.ui.drama

import com.ixvolix.viewmodel.request.RequestHomeModel

internal object RequestHomeModelProvider : () -> RequestHomeModel {
    override fun invoke(): RequestHomeModel {
        return RequestHomeModel()
    }
}
