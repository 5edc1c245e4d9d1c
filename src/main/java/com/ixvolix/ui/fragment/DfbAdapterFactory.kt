/*
 * Each call builds a new DramaHorizontalAdapter, so no caller shares an instance.
 */
package com.ixvolix.ui.fragment

import com.ixvolix.ui.adapter.DramaHorizontalAdapter

internal val dfbAdapterFactory: () -> DramaHorizontalAdapter = { DramaHorizontalAdapter() }
