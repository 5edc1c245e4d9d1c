/*
 * Function object that returns a new PayChannelListAdapter instance on each invocation rather than
 * a shared one.
 */
package com.ixvolix.ui.user

import com.ixvolix.ui.adapter.PayChannelListAdapter

internal object VipBuyPayChannelListAdapterProvider : () -> PayChannelListAdapter {
    override fun invoke(): PayChannelListAdapter {
        return PayChannelListAdapter()
    }
}
