package com.ixvolix.ui.fragment

import com.ixvolix.ui.adapter.DramaVerticalAdapter1

/**
 * A new vertical adapter is produced on each call, never a shared one.
 */
internal val vipAdapterFactory: () -> DramaVerticalAdapter1 = { DramaVerticalAdapter1() }
