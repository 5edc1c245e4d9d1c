/*
 * Sets the shared paySuccess flag on eventViewModel to true when invoked.
 */
package com.ixvolix.ui.user

import com.ixvolix.eventViewModel

internal object VipBuyPaySuccessSetter : () -> Unit {
    override fun invoke() {
        eventViewModel.paySuccess.value = true
    }
}
