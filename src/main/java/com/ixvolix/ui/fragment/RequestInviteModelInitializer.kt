/*
 * Factory object that builds a new RequestInviteModel on each invoke.
 */
package com.ixvolix.ui.fragment

import com.ixvolix.viewmodel.request.RequestInviteModel

object RequestInviteModelInitializer : () -> RequestInviteModel {
    override fun invoke() = RequestInviteModel()
}
