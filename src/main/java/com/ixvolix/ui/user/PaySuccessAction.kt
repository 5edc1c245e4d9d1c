/*
 * Confirm action for the payment-success dialog that sets paySuccess true on the shared event
 * model.
 */
package com.ixvolix.ui.user

import com.ixvolix.eventViewModel

internal object PaySuccessAction : () -> Unit {
    override fun invoke() {
        eventViewModel.paySuccess.value = true
    }
}
