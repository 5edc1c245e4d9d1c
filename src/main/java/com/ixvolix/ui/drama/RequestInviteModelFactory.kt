/*
 * Factory function object returning a new RequestInviteModel on each call.
 */
package com.ixvolix.ui.drama

import com.ixvolix.viewmodel.request.RequestInviteModel

internal object RequestInviteModelFactory : () -> RequestInviteModel {
    override fun invoke(): RequestInviteModel {
        return RequestInviteModel()
    }
}
