/*
 * Function object that creates a new VipQyAdapter on every invocation.
 */
package com.ixvolix.ui.user

import com.ixvolix.ui.adapter.VipQyAdapter

internal object VipBuyQyAdapterProvider : () -> VipQyAdapter {
    override fun invoke(): VipQyAdapter {
        return VipQyAdapter()
    }
}
