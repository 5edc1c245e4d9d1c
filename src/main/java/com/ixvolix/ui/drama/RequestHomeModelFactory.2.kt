package com.ixvolix.ui.drama

import com.ixvolix.viewmodel.request.RequestHomeModel

/**
 * Returns a new RequestHomeModel on every call; nothing is shared.
 */
private object RequestHomeModelFactory: () -> RequestHomeModel {
    override fun invoke(): RequestHomeModel {
        return RequestHomeModel()
    }
}
