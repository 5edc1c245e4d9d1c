/*
 * Returns a fresh DramaSeriesAdapter on every call; no instance is cached.
 */
package com.ixvolix.ui.drama

import com.ixvolix.ui.adapter.DramaSeriesAdapter

internal object DramaSeriesAdapterProvider : () -> DramaSeriesAdapter {
    override fun invoke(): DramaSeriesAdapter {
        return DramaSeriesAdapter()
    }
}
