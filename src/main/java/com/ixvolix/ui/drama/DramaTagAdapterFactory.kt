/*
 * Factory function object returning a new DramaDetailActivity.DramaTagAdapter each call.
 */
package com.ixvolix.ui.drama

internal object DramaTagAdapterFactory : () -> DramaDetailActivity.DramaTagAdapter {
    override fun invoke(): DramaDetailActivity.DramaTagAdapter {
        return DramaDetailActivity.DramaTagAdapter()
    }
}
