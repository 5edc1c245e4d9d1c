package com.ixvolix.ui.drama

import com.ixvolix.ui.adapter.DramaHorizontalAdapter

/**
 * Builds a fresh horizontal adapter on every call.
 */
private object DramaHorizontalAdapterFactory: ()->DramaHorizontalAdapter{
    override fun invoke(): DramaHorizontalAdapter {
        return DramaHorizontalAdapter()
    }
}
