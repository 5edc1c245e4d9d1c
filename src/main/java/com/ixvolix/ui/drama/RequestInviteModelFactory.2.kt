package com.ixvolix.ui.drama

import com.ixvolix.viewmodel.request.RequestInviteModel

/**
 * Returns a new RequestInviteModel on every call; nothing is shared.
 */
private object RequestInviteModelFactory : () -> RequestInviteModel {
    override fun invoke(): RequestInviteModel {
        return RequestInviteModel()
    }
}
