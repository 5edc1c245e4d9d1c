/*
 * Each invoke returns a new DramaSeriesAdapter built with no arguments, and no instance is cached.
 */
package com.ixvolix.ui.drama

import com.ixvolix.ui.adapter.DramaSeriesAdapter

/** Creates the DramaSeriesAdapter. */
internal object DramaSeriesPlay2ActivityDramaSeriesAdapterFactory : Function0<DramaSeriesAdapter> {
    override fun invoke(): DramaSeriesAdapter = DramaSeriesAdapter()
}
