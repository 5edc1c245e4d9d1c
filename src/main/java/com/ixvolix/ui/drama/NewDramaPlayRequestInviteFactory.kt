/*
 * Factory lambda that builds a new RequestInviteModel on each call.
 */
package com.ixvolix.ui.drama

import com.ixvolix.viewmodel.request.RequestInviteModel

internal object NewDramaPlayRequestInviteFactory : () -> RequestInviteModel {
    override fun invoke(): RequestInviteModel = RequestInviteModel()
}
