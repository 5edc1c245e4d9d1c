/*
 * Forwards each received countdown value unchanged to the onTick callback.
 */
package com.ixvolix.ui.fragment

class CountDownOnTick(private val onTick: (currentTime: Int) -> Unit) : suspend (Int) -> Unit {
    override suspend fun invoke(value :Int) {
        onTick.invoke(value)
    }

}
