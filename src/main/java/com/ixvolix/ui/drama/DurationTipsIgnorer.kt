/*
 * Callback that takes an Int and does nothing with it.
 */
package com.ixvolix.ui.drama

internal object DurationTipsIgnorer : (Int) -> Unit {
    override fun invoke(it: Int) {}
}
