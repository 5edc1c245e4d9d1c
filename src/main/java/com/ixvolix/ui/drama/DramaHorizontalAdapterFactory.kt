/*
 * Factory function object returning a new DramaHorizontalAdapter on each call.
 */
package com.ixvolix.ui.drama

import com.ixvolix.ui.adapter.DramaHorizontalAdapter

internal object DramaHorizontalAdapterFactory : () -> DramaHorizontalAdapter {
    override fun invoke(): DramaHorizontalAdapter {
        return DramaHorizontalAdapter()
    }
}
