/*
 * Wraps an optional callback; run invokes it, or does nothing when null.
 */
package com.ixvolix.ui.user

class CountDownOnStart(
    private val onStart: (() -> Unit)?
) {
    fun run() {
        onStart?.invoke()
    }
}
