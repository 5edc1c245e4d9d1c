/*
 * Each invoke builds a new DramaHorizontalAdapter with no arguments, and the object keeps no
 * state, so calls share nothing.
 */
package com.ixvolix.ui.drama

import com.ixvolix.ui.adapter.DramaHorizontalAdapter

/** Creates the DramaHorizontalAdapter. */
internal object DramaSeriesPlay2ActivityDramaHorizontalAdapterFactory : Function0<DramaHorizontalAdapter> {
    override fun invoke(): DramaHorizontalAdapter = DramaHorizontalAdapter()
}
