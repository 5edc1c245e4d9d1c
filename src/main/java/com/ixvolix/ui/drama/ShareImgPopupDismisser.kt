/*
 * Wraps a share-image popup as a no-argument function that dismisses it.
 */
package com.ixvolix.ui.drama

import com.ixvolix.view.pop.ShowShareImgPopup

internal class ShareImgPopupDismisser(
    private val showShareImgPopup: ShowShareImgPopup
) : () -> Unit {

    override fun invoke() {
        showShareImgPopup.dismiss()
    }
}
