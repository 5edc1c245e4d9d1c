package com.ixvolix.ui.fragment

import com.ixvolix.ui.adapter.DramaHorizontalAdapter

/**
 * Each call returns a distinct adapter, and no instance is kept here.
 */
internal val todayAdapterFactory: () -> DramaHorizontalAdapter = { DramaHorizontalAdapter() }
