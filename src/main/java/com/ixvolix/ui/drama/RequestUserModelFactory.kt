/*
 * Factory function object returning a new RequestUserModel on each call.
 */
package com.ixvolix.ui.drama

import com.ixvolix.viewmodel.request.RequestUserModel

internal object RequestUserModelFactory : () -> RequestUserModel {
    override fun invoke(): RequestUserModel {
        return RequestUserModel()
    }
}
