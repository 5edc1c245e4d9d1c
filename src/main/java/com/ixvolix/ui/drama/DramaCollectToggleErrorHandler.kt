/*
 * Ignores failures of the collect toggle request, so the button keeps its current look.
 */
package com.ixvolix.ui.drama

import me.hgj.jetpackmvvm.network.AppException

object DramaCollectToggleErrorHandler : (AppException) -> Unit { override fun invoke(it: AppException) {} }
