/*
 * Factory function object that builds a new DramaDetailsBdListAdapter on every call.
 */
package com.ixvolix.ui.drama

import com.ixvolix.ui.adapter.DramaDetailsBdListAdapter

internal object DramaDetailsBdListAdapterFactory : () -> DramaDetailsBdListAdapter {
    override fun invoke(): DramaDetailsBdListAdapter {
        return DramaDetailsBdListAdapter()
    }
}
