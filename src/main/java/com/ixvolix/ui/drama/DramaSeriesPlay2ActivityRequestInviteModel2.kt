/*
 * Stateless singleton factory for the invite request view model.
 */
package com.ixvolix.ui.drama

import com.ixvolix.viewmodel.request.RequestInviteModel

/** Creates the RequestInviteModel. */
internal object DramaSeriesPlay2ActivityRequestInviteModel2 : Function0<RequestInviteModel> {
    /**
     * Each call builds a new instance and no caching happens here.
     */
    override fun invoke(): RequestInviteModel = RequestInviteModel()
}
