/*
 * Dismisses whichever popup the shared Ref holds when invoked, so the popup can be assigned after
 * this action is built.
 */
package com.ixvolix.ui.drama

import com.ixvolix.view.pop.ShowShareImgPopup
import kotlin.jvm.internal.Ref

internal class DismissSharePopAction(private val showShareImgPopup:Ref.ObjectRef<ShowShareImgPopup>) : () -> Unit{
    override fun invoke() {
        showShareImgPopup.element.dismiss()

    }
}
