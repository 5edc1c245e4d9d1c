package com.ixvolix.ui.fragment

import com.ixvolix.ui.adapter.DramaHorizontalAdapter

/**
 * Every invocation constructs its own adapter, so callers must hold onto the result.
 */
internal val likeAdapterFactory: () -> DramaHorizontalAdapter = { DramaHorizontalAdapter() }
