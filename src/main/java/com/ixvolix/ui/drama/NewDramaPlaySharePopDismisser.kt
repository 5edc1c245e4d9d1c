/*
 * Closes the share image popup held in a shared reference; the reference must be filled before
 * invocation, or the !! throws.
 */
package com.ixvolix.ui.drama

import com.ixvolix.view.pop.ShowShareImgPopup
import kotlin.jvm.internal.Ref

internal class NewDramaPlaySharePopDismisser(private val showShareImgPopup: Ref.ObjectRef<ShowShareImgPopup?>) : () -> Unit {
    override fun invoke() {
        showShareImgPopup.element!!.dismiss()
    }
}
