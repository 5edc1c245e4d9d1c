/*
 * Builds a new DramaSeriesNewAdapter with no arguments each time it is invoked.
 */
package com.ixvolix.ui.drama

import com.ixvolix.ui.adapter.DramaSeriesNewAdapter

internal object DramaSeriesNewPlayDramaSeriesAdapterFactory :
    () -> DramaSeriesNewAdapter {

    override fun invoke(): DramaSeriesNewAdapter {
        return DramaSeriesNewAdapter()
    }
}
