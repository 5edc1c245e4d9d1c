package com.ixvolix.ui.fragment

import com.ixvolix.ui.adapter.DramaHorizontalZjAdapter

/**
 * Each call creates a new adapter; callers keep their own reference.
 */
internal val zjAdapterFactory: () -> DramaHorizontalZjAdapter = { DramaHorizontalZjAdapter() }
