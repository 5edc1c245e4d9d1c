/*
 * Function object that builds a new VipBuyAdapter each time it is invoked.
 */
package com.ixvolix.ui.user

import com.ixvolix.ui.adapter.VipBuyAdapter

internal object VipBuyAdapterProvider : () -> VipBuyAdapter {
    override fun invoke(): VipBuyAdapter {
        return VipBuyAdapter()
    }
}
