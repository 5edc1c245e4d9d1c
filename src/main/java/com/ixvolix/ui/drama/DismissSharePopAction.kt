/*
 * Function object that dismisses the held share-image popup when invoked.
 */
package com.ixvolix.ui.drama

import com.ixvolix.view.pop.ShowShareImgPopup

internal class DismissSharePopAction(private val showShareImgPopup: ShowShareImgPopup) : () -> Unit{
    override fun invoke() {
        showShareImgPopup.dismiss()

    }
}
