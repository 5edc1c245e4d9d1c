/*
 * Wraps a required tick callback; run forwards the given count to it.
 */
package com.ixvolix.ui.user

class CountDownOnTick(
    private val onTick: (Int) -> Unit
) {
    fun run(count: Int) {
        onTick.invoke(count)
    }
}
