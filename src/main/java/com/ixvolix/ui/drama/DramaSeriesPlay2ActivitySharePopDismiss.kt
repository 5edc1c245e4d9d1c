/*
 * Callback that closes the given share image popup each time it is invoked.
 */
package com.ixvolix.ui.drama

import com.ixvolix.view.pop.ShowShareImgPopup

/** Dismisses the share popup. */
internal class DramaSeriesPlay2ActivitySharePopDismiss(
    private val showShareImgPopup: ShowShareImgPopup
) : Function0<Unit> {
    override fun invoke() {
      showShareImgPopup.dismiss()
    }
}
