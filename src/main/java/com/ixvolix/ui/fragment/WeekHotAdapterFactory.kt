package com.ixvolix.ui.fragment

import com.ixvolix.ui.adapter.DramaVerticalAdapter1

/**
 * Callers get a separate adapter per invocation and must keep it themselves.
 */
internal val weekHotAdapterFactory: () -> DramaVerticalAdapter1 = { DramaVerticalAdapter1() }
