/*
 * Each invoke constructs a new RequestInviteModel with no arguments, and no instance is cached or
 * shared.
 */
package com.ixvolix.ui.drama

import com.ixvolix.viewmodel.request.RequestInviteModel

/** Creates the RequestInviteModel. */
internal object DramaSeriesPlay2ActivityRequestInviteModelFactory : Function0<RequestInviteModel> {
    override fun invoke(): RequestInviteModel = RequestInviteModel()
}
