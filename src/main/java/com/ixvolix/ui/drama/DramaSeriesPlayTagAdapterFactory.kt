/*
 * Creates a new DramaTagAdapter on every call, for code that expects a no-argument factory.
 */
package com.ixvolix.ui.drama

internal object DramaSeriesPlayTagAdapterFactory : () -> DramaSeriesPlayActivity.DramaTagAdapter {
    override fun invoke(): DramaSeriesPlayActivity.DramaTagAdapter {
        return DramaSeriesPlayActivity.DramaTagAdapter()
    }
}
