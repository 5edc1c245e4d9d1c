/*
 * Dismisses the popup held in a shared Ref, reading it only when invoked, so the Ref may be filled
 * after construction.
 */
package com.ixvolix.ui.drama

import com.ixvolix.view.pop.ShowShareImgPopup
import kotlin.jvm.internal.Ref

internal class ShareImgPopupDismisser(
    private val showShareImgPopup: Ref.ObjectRef<ShowShareImgPopup>
) : () -> Unit {

    override fun invoke() {
        showShareImgPopup.element.dismiss()
    }
}
