/*
 * Wraps an optional callback; run invokes it, or does nothing when null.
 */
package com.ixvolix.ui.user

class CountDownOnFinish(
    private val onFinish: (() -> Unit)?
) {
    fun run() {
        onFinish?.invoke()
    }
}
