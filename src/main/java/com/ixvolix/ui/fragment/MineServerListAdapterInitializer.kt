/*
 * Factory object that builds a new MineServerListAdapter on each invoke.
 */
package com.ixvolix.ui.fragment

import com.ixvolix.ui.adapter.MineServerListAdapter

object MineServerListAdapterInitializer : () -> MineServerListAdapter {
    override fun invoke() = MineServerListAdapter()
}
