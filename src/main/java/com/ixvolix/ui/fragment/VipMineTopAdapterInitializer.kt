/*
 * Factory object that builds a new VipMineTopAdapter on each invoke.
 */
package com.ixvolix.ui.fragment

import com.ixvolix.ui.adapter.VipMineTopAdapter

object VipMineTopAdapterInitializer : () -> VipMineTopAdapter {
    override fun invoke() = VipMineTopAdapter()
}
