package com.ixvolix.ui.fragment

import com.ixvolix.ui.adapter.DramaHorizontalAdapter

/**
 * A fresh adapter is made per call; none is pooled or reused.
 */
internal val rbbAdapterFactory: () -> DramaHorizontalAdapter = { DramaHorizontalAdapter() }
