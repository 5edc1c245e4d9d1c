package com.ixvolix.ui.fragment

import com.ixvolix.ui.adapter.DramaHorizontalAdapter

/**
 * This yields a separate adapter per call, and nothing is reused between lists.
 */
internal val jdAdapterFactory: () -> DramaHorizontalAdapter = { DramaHorizontalAdapter() }
