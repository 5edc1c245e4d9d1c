/*
 * Callback taking no arguments that does nothing when invoked.
 */
package com.ixvolix.ui.drama

internal object SeriesPopDismissNoop : () -> Unit {
    override fun invoke() {}
}
