package com.ixvolix.ui.drama

import com.ixvolix.view.pop.ShowShareImgPopup
import kotlin.jvm.internal.Ref

/** Dismisses the share popup. */
internal class DramaSeriesPlay2ActivitySharePopDismiss(
    private val showShareImgPopup: Ref.ObjectRef<ShowShareImgPopup>
) : Function0<Unit> {
    override fun invoke() {
      // Reads the ref when invoked, so the popup must be assigned by then.
      showShareImgPopup.element.dismiss()
    }
}
