package com.ixvolix.ui.drama

import com.ixvolix.ui.adapter.DramaSeriesAdapter

/**
 * Builds a fresh series adapter on every call.
 */
private object DramaSeriesAdapterFactory : ()->DramaSeriesAdapter {
    override fun invoke(): DramaSeriesAdapter {
        return DramaSeriesAdapter()
    }
}
