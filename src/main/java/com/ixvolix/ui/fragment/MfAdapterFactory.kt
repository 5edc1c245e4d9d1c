package com.ixvolix.ui.fragment

import com.ixvolix.ui.adapter.DramaVerticalAdapter1

/**
 * Each call creates a new vertical adapter, unconnected to any other list.
 */
internal val mfAdapterFactory: () -> DramaVerticalAdapter1 = { DramaVerticalAdapter1() }
