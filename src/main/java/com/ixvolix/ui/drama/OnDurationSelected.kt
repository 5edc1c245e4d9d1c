/*
 * Receives a selected duration as an Int and takes no action.
 */
package com.ixvolix.ui.drama

internal object OnDurationSelected : (Int) -> Unit {
    override fun invoke(duration: Int) {
    }
}
