package com.ixvolix.ui.drama

private object DramaTagAdapterFactory : () -> DramaSeriesPlayActivity.DramaTagAdapter {
    /**
     * Builds a fresh tag adapter on every call.
     */
    override fun invoke(): DramaSeriesPlayActivity.DramaTagAdapter {
        return DramaSeriesPlayActivity.DramaTagAdapter()
    }
}
