/*
 * Factory function object returning a new DramaSeriesAdapter on each call.
 */
package com.ixvolix.ui.drama

import com.ixvolix.ui.adapter.DramaSeriesAdapter

internal object DramaSeriesAdapterFactory : () -> DramaSeriesAdapter {
    override fun invoke(): DramaSeriesAdapter {
        return DramaSeriesAdapter()
    }
}
