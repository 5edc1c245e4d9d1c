/*
 * Each call builds a new DramaTagSubAdapter, so no caller shares an instance.
 */
package com.ixvolix.ui.fragment

import com.ixvolix.ui.adapter.DramaTagSubAdapter

internal val dramaTagSubAdapterFactory: () -> DramaTagSubAdapter = { DramaTagSubAdapter() }
