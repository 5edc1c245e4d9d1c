/*
 * Confirm action for the order-not-paid dialog; confirming it does nothing further.
 */
package com.ixvolix.ui.user

internal object PayNotSuccessAction : () -> Unit {
    override fun invoke() {}
}
